/*
 * Plain holder for update-check data, filled by CheckUpdate from the reply's result after "@" is
 * stripped from its keys.
 */
package com.branorex.services;

public class AppUpdateInfo {
	public String app_id;
	public String app_name;
	public String agentcode;
	public String update_flag;
	public String update_uri;
	public String update_memo;
	public String current_ver;
	public String min_ver;
	public String latest_ver;
	public String file_size;
}
