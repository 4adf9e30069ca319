/*
 * Bridge object that a WebView page calls to run HTTP requests, show toasts and start the app
 * download. doGet and doPost take headers packed into one string and split them with splite. They
 * return either the whole response body or the first regex match, and an empty string otherwise.
 * The download size is set through setBitFileSize before the page calls doUpdate, which passes it
 * with the URL to UpdateTask.
 */
package com.branorex.widget.update;

import android.content.Context;
import android.widget.Toast;

import com.branorex.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class JavaScriptInterface {
	Context mContext;
	/**
	 * When true, each result doGet or doPost returns is also shown as a toast.
	 */
	private boolean debug = false;
	/**
	 * Download size used by doUpdate; stays 0 until setBitFileSize is called.
	 */
	private long BitFileSize;

	JavaScriptInterface(Context c) {
		mContext = c;
	}

	/**
	 * Splits on a literal delimiter and keeps empty fields: ("a##b", "#") gives a, empty, b, and
	 * ("a#", "#") gives a and a trailing empty string; null or empty input gives one empty string,
	 * and input shorter than the delimiter comes back whole.
	 */
	public static String[] splite(String source, String delimiter) {
		ArrayList<String> as = new ArrayList<String>();
		if (source == null || source.equals("")) {
			as.add("");
		} else {
			int msourceLen = source.length();
			int mdelimiterLen = delimiter.length();
			int mLastIndex = msourceLen - mdelimiterLen;
			if (mLastIndex >= 0) {
				int mBef = 0;
				// Slides one character at a time; on a match it jumps past the delimiter and
				// starts the next field there, so overlapping delimiters are not matched twice.
				for (int mSPos = 0; mSPos <= mLastIndex;) {
					int mEPos = mSPos + mdelimiterLen;
					String tmp = source.substring(mSPos, mEPos);
					if (tmp.equals(delimiter)) {
						if (mBef == mSPos)
							as.add("");
						else
							as.add(source.substring(mBef, mSPos));
						mSPos += mdelimiterLen;
						mBef = mSPos;
					} else
						mSPos++;
				}
				// A delimiter at the very end leaves mBef equal to the length, which adds the
				// trailing empty field.
				if (mBef == msourceLen)
					as.add("");
				else if (mBef < msourceLen)
					as.add(source.substring(mBef));
			} else
				as.add(source);
		}
		String[] rs = as.toArray(new String[0]);
		return rs;
	}

	public void showToast(String toast) {
		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	}

	public String doGet(String uri, String header, String regStr) {
		// Headers arrive as Name:Value pairs joined by #; entries with no colon are skipped.
		String[] header_array = splite(header, "#");
		HttpClient httpclient = HttpUtils.getHttpClient();
		HttpGet httpget = new HttpGet(uri);
		for (int i = 0; i < header_array.length; i++) {
			// Split at the first ':' only, so a value such as a URL keeps its own colons.
			String[] header_row = header_array[i].split(":", 2);
			if (header_row.length > 1) {
				httpget.setHeader(header_row[0], header_row[1]);
			}
		}
		try {
			HttpResponse httpresponse = httpclient.execute(httpget);
			// Any status other than 200 falls through to the empty-string return, as do a missed
			// regex match and transport errors, so callers cannot tell these cases apart.
			if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(httpresponse.getEntity());
				// An empty pattern returns the whole body; otherwise only the first match of
				// regStr is returned.
				if (regStr.equals("")) {
					if (debug)
						showToast(result);
					return result;
				} else {
					Pattern p = Pattern.compile(regStr);
					Matcher m = p.matcher(result);
					if (m.find()) {
						result = m.group();
						if (debug)
							showToast(result);
						return result;
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String doPost(String uri, String header, String body, String regStr) {
		String[] header_array = splite(header, "#");
		HttpClient httpclient = HttpUtils.getHttpClient();
		HttpPost httppost = new HttpPost(uri);
		for (int i = 0; i < header_array.length; i++) {
			// Split at the first ':' only, so a value such as a URL keeps its own colons.
			String[] header_row = header_array[i].split(":", 2);
			if (header_row.length > 1) {
				httppost.setHeader(header_row[0], header_row[1]);
			}
		}
		try {
			// A null body sends the POST with no entity; otherwise the text is sent as UTF-8.
			if (body != null)
				httppost.setEntity(new StringEntity(body, "UTF-8"));
			HttpResponse httpresponse = httpclient.execute(httppost);
			if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(httpresponse.getEntity());
				if (regStr.equals("")) {
					if (debug)
						showToast(result);
					return result;
				} else {
					Pattern p = Pattern.compile(regStr);
					Matcher m = p.matcher(result);
					if (m.find()) {
						result = m.group();
						if (debug)
							showToast(result);
						return result;
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	public void doUpdate(String apk_url) {
		new UpdateTask(mContext, BitFileSize).execute(apk_url);
	}

	public boolean getDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public long getBitFileSize() {
		return BitFileSize;
	}

	public void setBitFileSize(long bitFileSize) {
		BitFileSize = bitFileSize;
	}

}
