/*
 * Inflates the hp_title layout once and exposes its widgets as public fields, so a screen can add
 * view to its own layout and switch parts of the title bar on. The caption area, the back image
 * with its text, and a right-hand slot all live on one object. setRefresh, setFeedback, setCommit
 * and setRefreshIcon all reuse the same right-hand slot and its title_refresh widget, so the last
 * of them called decides its icon and click target. setRefreshProcess and setRefreshComplete
 * switch that slot between a spinner and its icon.
 */
package com.branorex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorex.widget.R;

public class HpTitle {	
	/** 
	* Title Template
	* 
	**/
	
	public Context mContext;
	public RelativeLayout view;
	// Title
    public ImageView title_back;
    public TextView title_back_text;
    
    // Caption (标题文字)
    public TextView title_caption;
    // Caption Arrow (标题选择箭头)
    public ImageView title_caption_arrow;
    public RelativeLayout title_caption_layout;
    
    // 注册,登录按钮 
    public TextView title_login;
    public ImageView title_login_line;
    public LinearLayout title_login_layout;
    
    // Refresh 按钮
    public TextView title_refresh;
    public ImageView title_refresh_line;
    public ProgressBar title_refresh_progressbar;
    public RelativeLayout title_refresh_layout;
    
    public HpTitle(Context aContext) {
    	mContext = aContext;
    	// Inflated with no parent, so the root is attached nowhere and the caller must add view to
    	// a container. The cast requires the layout's root to be a RelativeLayout.
    	view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.hp_title, null); 
    	
    	// Each widget is looked up once here; the setters below only change visibility, text,
    	// backgrounds and listeners on these references.
    	title_back = (ImageView) view.findViewById(R.id.title_back);
    	title_back_text = (TextView) view.findViewById(R.id.title_back_text);
    	
    	title_caption = (TextView) view.findViewById(R.id.title_caption);
    	title_caption_arrow = (ImageView)view.findViewById(R.id.title_caption_arrow);
    	title_caption_layout = (RelativeLayout)view.findViewById(R.id.title_caption_layout);
    	
    	title_login = (TextView)view.findViewById(R.id.title_login);
    	title_login_line = (ImageView)view.findViewById(R.id.title_login_line);
    	title_login_layout = (LinearLayout)view.findViewById(R.id.title_login_layout);
    	
    	title_refresh = (TextView) view.findViewById(R.id.title_refresh);
    	title_refresh_line = (ImageView) view.findViewById(R.id.title_refresh_line);
    	title_refresh_progressbar = (ProgressBar)view.findViewById(R.id.title_refresh_progressbar);
    	title_refresh_layout = (RelativeLayout)view.findViewById(R.id.title_refresh_layout);
    	
    } 
    
    /* 设置标题 */
    public void setCaption(String aCaption){
    	title_caption_layout.setVisibility(View.VISIBLE);
    	title_caption.setText(aCaption);
    }
    
    /* 设置标题 选择彩种 */
    public void setCaptionLotterySelect(String aCaption,View.OnClickListener aOnClickListener){
    	title_caption.setText(aCaption);
    	// Unlike setCaption, this also shows the arrow and makes the whole caption area clickable
    	// with a selectable background.
    	title_caption_arrow.setVisibility(View.VISIBLE);
    	title_caption_layout.setVisibility(View.VISIBLE);
    	title_caption_layout.setBackgroundResource(R.drawable.style_top_caption_bg);
    	title_caption_layout.setOnClickListener(aOnClickListener);
    }
    
    
        
    // Refresh按钮
    public void setRefresh(View.OnClickListener onClickListener) {
    	title_refresh.setBackgroundResource(R.drawable.refresh);
    	
	    title_refresh_layout.setOnClickListener(onClickListener);
    	title_refresh_layout.setBackgroundResource(R.drawable.style_select);
    	title_refresh_layout.setVisibility(View.VISIBLE);
    	
    	// The cast holds only while title_refresh_layout sits inside a RelativeLayout in hp_title;
    	// the width is written into the existing params object.
    	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title_refresh_layout.getLayoutParams();
    	lp.width = HpDisplay.DipToPx(mContext, 50.0F);
    }
    
 // Refresh按钮变小菊花
 	 public void setRefreshProcess() {
 		 // Swaps the icon for the spinner and drops the selectable background, while the listener
 		 // set earlier stays in place; setRefreshComplete undoes these three changes.
 		 title_refresh_progressbar.setVisibility(View.VISIBLE);
 		 title_refresh.setVisibility(View.GONE);
 		 title_refresh_layout.setBackgroundResource(R.drawable.style_no_select);
 		 
 	 }
 	 
 // Refresh按钮恢复
 	 public void setRefreshComplete() {
 		 title_refresh_progressbar.setVisibility(View.GONE);
 		 title_refresh.setVisibility(View.VISIBLE);
 		 title_refresh_layout.setBackgroundResource(R.drawable.style_select);
 		 
 	 }
    
       
        
    /* About */
    public void setAbout(String aCaption,View.OnClickListener aOnClickListener){
    	
    	title_back.setBackgroundResource(R.drawable.logo_s);
    	title_back.setVisibility(View.VISIBLE);
    	// The same listener goes on both the logo image and the text, so a tap on either one
    	// triggers it.
    	title_back.setOnClickListener(aOnClickListener);
    	
    	title_back_text.setText(aCaption);  	
    	title_back_text.setVisibility(View.VISIBLE);
    	title_back_text.setOnClickListener(aOnClickListener);
    	
    }
	
    /* Feedback */
	public void setFeedback(View.OnClickListener onClickListener){
		title_refresh_layout.setVisibility(View.VISIBLE);
		title_refresh_line.setVisibility(View.GONE);
		title_refresh.setBackgroundResource(R.drawable.style_feedback);
		// Unlike setCommit, the listener goes on the title_refresh icon itself rather than on its
		// layout, so only taps on the icon register.
		title_refresh.setOnClickListener(onClickListener);
	}
	
	/* Commit */
	public void setCommit(View.OnClickListener onClickListener){
		title_refresh_layout.setVisibility(View.VISIBLE);
		title_refresh_line.setVisibility(View.GONE);
		title_refresh.setBackgroundResource(R.drawable.style_commit);
		title_refresh_layout.setOnClickListener(onClickListener);
		
	}
	
	/* Change Refresh Icon */
	public void setRefreshIcon(int aResId,View.OnClickListener onClickListener){
	    // Works like setRefresh but takes an icon chosen by the caller and leaves the slot's width
	    // unchanged.
	    title_refresh.setBackgroundResource(aResId);
	    title_refresh_layout.setOnClickListener(onClickListener);
    	title_refresh_layout.setBackgroundResource(R.drawable.style_select);
    	title_refresh_layout.setVisibility(View.VISIBLE);
		
	}
	
}
