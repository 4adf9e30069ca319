/*
 * Holds one article's data as public strings. Each field starts as an empty string rather than
 * null, so a field that is never filled in still reads as "".
 */
package com.branorex.bean;

public class BranorexArticleBean {

	public String newstitle = "";  //新闻标题
	public String newsfrom = "";// 来源
	public String tuijian1 = "";
	public String newspicture = "";
	public String newsinfo = "";
	public String newsid = "";
	public String tuijian2 = "";
	public String top = "";
	public String newstime = "";
	public String newscontent = "";
	public String newsumary = "";
	public String smallclassid = "";
	public String bigclassid = "";
	public String author = "";
}
