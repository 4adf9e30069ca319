/*
 * Static application settings, defaulted to empty strings, zero or a 480 by 320 screen size, plus
 * fixed Chinese text for dialogs, loading states and feedback.
 */
package com.branorex.utils;

import android.content.Context;

public class HpConstantInfo {
	//程序版本基本信息
	public static int app_id = 0;		// 要初始化
	public static int app_ver_code = 0;		// 要初始化
	public static String app_ver_name = "";	// 要初始化
	public static String apk_name = "";		// 要初始化
	/**
	 * HpFlurryUtils skips all analytics only when this equals "0"; with the default "", events are
	 * sent.
	 */
	public static String apk_tag = "";		// 要初始化

	//程序文件信息
	public static String app_name = "";		// 要初始化
	public static String app_db_name = "";		// 要初始化

	//系统数据
	public static String log_tag = "";		// 要初始化
	public static String flurry_key ="";		// 要初始化
	/**
	 * The defaults describe a 320 wide by 480 high screen until other values are assigned.
	 */
	public static float screen_height = 480;		// 要初始化
	public static float screen_weight = 320;		// 要初始化

	//提示操作
	public static final String cs_hint = "提示信息";
	public static final String cs_title_download = "下载程序";
	public static final String cs_exit_hint = "确认退出";
	public static final String cs_cancle = "取消";
	public static final String cs_sure = "确定";

	//状态显示
	public static final String cs_process_get = "正在获取数据...";
	public static final String cs_process_set = "正在提交数据...";
	public static final String cs_process_get_error = "获取数据失败, 请检查网络连接!";
	public static final String cs_process_set_error = "提交数据失败, 请检查网络连接!";
	public static final String cs_more_record = "获取下十条";
	public static final String cs_more_record_process = "正在获取中...";
	/**
	 * %s is filled with the number of loaded records.
	 */
	public static final String cs_more_record_loadcount = "已加载 %s 条数据";
	public static final String cs_more_record_over = "数据全部加载完毕";

	//注释留言
	public static final String cs_answer_username = "客服：";
	public static final String cs_ask_name = "游客";
	public static final String cs_no_answer = "暂未回复";
	public static final String cs_feedback_ok = "留言成功，谢谢!";
	public static final String cs_feedback_null = "留言内容为空，请输入您的留言!";
	/**
	 * Message text for feedback over 500 characters.
	 */
	public static final String cs_feedback_max = "留言内容请在500字以内!";

	public static void init(Context context) {
		//读取程序信息数据
		context.getApplicationInfo();
	}
}
