/*
 * Shows one web page, with the title and URL read from intent extras under Key_Title and Key_Url.
 * BuildBundle creates those extras for callers such as HWLotteryHelp. With no extras or no URL,
 * the view loads about:blank. The action bar's home action closes the screen, and its added action
 * reloads the page.
 */
package com.branorex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.branorex.widget.ActionBar;
import com.branorex.widget.R;

//显示WebView窗口
public class HWWebView extends HWCustomActivity
{
	public static final String Key_Title = "TITLE";
	public static final String Key_Url   = "URL";	

	protected WebView mWebView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.hw_webview);
	    
	    mWebView = (WebView)findViewById(R.id.HWWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Starts at a 35 percent scale with a wide viewport, so a wide page first appears zoomed
        // out; the built-in controls let the user zoom in.
        mWebView.setInitialScale(35);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        

	    
        String url = getUrl();
        if (url != null)
        {
            mWebView.loadUrl(url);
        }
        else
        {
            mWebView.loadUrl("about:blank");
        }
	}
	
	/**
	 * Also sets the action bar title from the extras, so mActionBar must already exist when
	 * onCreate calls this.
	 */
	String getUrl()
	{
        Bundle bundle = getIntent().getExtras();
        String url = null;
        if (bundle != null)
        {
            mActionBar.setTitle(bundle.getString(Key_Title));
            url = bundle.getString(Key_Url);
        }
	    
	    return url;
	}
	
	/**
	 * Uses the same keys that getUrl reads, so a bundle built here is read correctly by this
	 * activity.
	 */
	public static Bundle BuildBundle(String title, String url)
	{
	    Bundle bundle = new Bundle();
        bundle.putString(Key_Title, title);
        bundle.putString(Key_Url, url);
        return bundle;
	}
	
    @Override
    protected void initActionBar() 
    {
        super.initActionBar();
        
        mActionBar.setHomeAction(new ActionBar.Action()
        {
            public void performAction(View view)
            {
                HWWebView.this.finish();
            }
            public int getDrawable()
            {
                return R.drawable.act_goback;
            }
        });
        mActionBar.addAction(new ActionBar.Action()
        {            
            public void performAction(View view)
            {
                HWWebView.this.mWebView.reload();
            }
            public int getDrawable()
            {
                return R.drawable.act_refresh;
            }
        });    
    }
}
