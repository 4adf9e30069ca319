/*
 * Base activity that builds a shared frame of title, body, bottom and progress areas from
 * hp_activity, and ties analytics sessions to the lifecycle. Subclasses must call the
 * three-argument onCreate, because onStart reads mImplClass and mImplContext, which only that
 * overload sets.
 */
package com.branorex.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.branorex.widget.R;

public class HpBaseActivity extends Activity {
	public HpTitle title;
    public LinearLayout mtitle;
    public LinearLayout mbody;
    public LinearLayout mbottom;
    public ProgressBar mprogress;
    
	protected View mViewActivity;
	protected LayoutInflater mLayoutInflater;
    /**
     * The simple name of this class becomes the analytics action in onStart.
     */
    protected Class mImplClass;
    protected Context mImplContext;

	public void onCreate(Bundle savedInstanceState,Context aImplContext,Class aImplClass) {
		// The theme is set before super.onCreate so it applies when the window is created.
		this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		super.onCreate(savedInstanceState);
		
		mImplClass = aImplClass;
		mImplContext = aImplContext;
		// Inflated with the supplied context rather than this activity.
		mViewActivity = View.inflate(mImplContext, R.layout.hp_activity, null);
		setContentView(mViewActivity);
		
		initView(mViewActivity);
	}
	
	protected void initView(View view) {
		mLayoutInflater = LayoutInflater.from(this);

		mtitle = (LinearLayout) findViewById(R.id.title);
		mbody = (LinearLayout) findViewById(R.id.body);
		mbottom = (LinearLayout) findViewById(R.id.bottom);
		mprogress = (ProgressBar) findViewById(R.id.progress);
		
		title = new HpTitle(this);
		// The HpTitle view fills the title area's width and wraps its height.
		mtitle.addView(title.view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Produces the event "Open_<ClassName>" through HpFlurryUtils.onEvent.
		String[] hd_action = new String[]{"Open",mImplClass.getSimpleName()};
		HpFlurryUtils.onStartSession(mImplContext, hd_action);
	}

	@Override
	protected void onDestroy() {
		HpFlurryUtils.onEndSession(mImplContext);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Pending HpToast messages are cancelled so they do not linger after the screen leaves the
		// foreground.
		HpToast.CancelMessage();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
}
