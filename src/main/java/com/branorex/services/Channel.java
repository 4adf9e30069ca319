/*
 * Data holder with public ID, Title and Description strings and no behaviour.
 */
package com.branorex.services;

public class Channel {
	public String ID;
	public String Title;
	public String Description;

}
