package com.branorex.news.entity;

import com.branorex.services.Article;
import com.branorex.services.JsonUtils;
import com.branorex.utils.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One article as the news lists, the article screens and the favourites table use it. Its JSON
 * form (getJsonStr) is what a favourite stores, and setJsonStr reads it back.
 */
public class ArticleVO {
	private String Number;
	private String Title;
	private String Date;
	private String Author;
	private String From;
	private String Content;
	private String Category;
	private String SimpleContent;

	public ArticleVO() {
	}

	public ArticleVO(Article article) {
		Number = article.ID;
		Title = article.Title;
		Date = utils.timeToStrYmD(article.PubDate);
		Author = article.Author;
		From = article.Author;
		Content = article.ContentBody;
		Category = article.Category;
		SimpleContent = article.Description;
	}

	/**
	 * Only number, title and summary are set; the other getters return null for an article built
	 * this way.
	 */
	public ArticleVO(String articleID, String title, String simpleContent) {
		Number = articleID;
		Title = title;
		SimpleContent = simpleContent;
	}

	/**
	 * Appends the articles of one fetched page, converted, to the list an adapter shows.
	 */
	public static void copyArticleList(List<Article> articles, List<ArticleVO> list) {
		// Entries already in the list are kept and the new ones follow in page order.
		for (Article article : articles) {
			list.add(new ArticleVO(article));
		}
	}

	public String getNumber() {
		return Number;
	}

	public String getTitle() {
		return Title;
	}

	public String getDate() {
		return Date;
	}

	public String getAuthor() {
		return Author;
	}

	public String getFrom() {
		return From;
	}

	public String getContent() {
		return Content;
	}

	public String getCategory() {
		return Category;
	}

	public String getSimpleContent() {
		return SimpleContent;
	}

	/**
	 * Returns null when the conversion throws; the error is only printed. The result is a bare
	 * "ArticleVO":{...} pair, not a whole object.
	 */
	public String getJsonStr() {
		String stemp = null;
		try {
			stemp = JsonUtils.cxmGetRoJsonStr(this, "ArticleVO");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stemp;
	}

	/**
	 * Reads the "ArticleVO":{...} pair that getJsonStr writes.
	 */
	public void setJsonStr(String json) {
		// Null input leaves every field as it was; a failure below is only printed.
		if (json != null)
			try {
				// The braces turn the bare pair into a parseable object, so a string that is
				// already a whole object fails here.
				JSONObject jo = new JSONObject("{" + json + "}").getJSONObject("ArticleVO");
				JsonUtils.cxmJoToObject(this, jo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
	}
}
