/*
 * Plain article record; PubDate starts as a fresh Time, so it is non-null from construction.
 */
package com.branorex.services;

import android.text.format.Time;

public class Article {
	public String ID;
	public String Title;
	public String Link;
	public Time PubDate = new Time();
	public String ContentBody;
	public String Description;
	public String Category;
	public String Author;
}
