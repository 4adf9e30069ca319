/*
 * Base list screen that sets the shared layout, wraps its ListView in a load-more view and wires a
 * caption bar whose home action goes back. onCreate runs in a fixed order: layout, list view
 * check, load-more view, initActionBar, then the setLVAttribi hook. Subclasses overriding either
 * hook can therefore rely on the list view and load-more view already existing. It also hands out
 * one reused Toast and one reused dialog builder per activity.
 */
package com.branorex.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.branorex.activity.HWCustomTabActivity;
import com.branorex.news.R;
import com.branorex.services.PageVO;
import com.branorex.utils.UIUtils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWLoadMoreView;

public class HWListActivity extends ListActivity {

	protected HWLoadMoreView hw_LoadMore;
	protected ListView mListView;
	protected ListAdapter mAdapter;
	protected PageVO mPageVO = new PageVO();
	private Toast mToast;
	protected AlertDialog.Builder mDlg_Builder;
	protected ActionBar mActionBar;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.storeactivity);
		mListView = getListView();
		if (mListView == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is "
							+ "'android.R.id.list'");
		}	
		hw_LoadMore = new HWLoadMoreView(mListView);
		initActionBar();
		setLVAttribi();
	}

	/**
	 * Empty hook run last in onCreate, for subclasses to configure the list view.
	 */
	protected void setLVAttribi() {
	}

	protected void initActionBar(){
		// Finds the bar in the layout set in onCreate. If the layout lacks R.id.HWActionBar, this
		// is null and setHomeAsGoBack adds no home action.
		mActionBar = (ActionBar) findViewById(R.id.HWActionBar);
		setHomeAsGoBack();	
	}
	
	protected void setHomeAsGoBack(){
		if(mActionBar!=null)
			mActionBar.setHomeAction(new ActionBar.Action() {
				
				@Override
				public void performAction(View view) {
					checkTabHost();
				}
				
				@Override
				public int getDrawable() {
					return R.drawable.act_goback;
				}
			});
	}

	// Inside a tab host, going back switches to the first tab instead of finishing
    void checkTabHost(){
		Activity mActivity = getParent();
		if (mActivity == null) {
			this.finish();
			return;
		}
		// The check accepts HWCustomTabActivity or any subclass of it; setCurrentTab is static, so
		// the switch does not go through the parent instance.
		if (HWCustomTabActivity.class.isAssignableFrom(mActivity.getClass())) {
			HWCustomTabActivity.setCurrentTab(0);
		} else
			this.finish();
	}
	
	/**
	 * Sets the text on the shared Toast and returns it; the caller still has to call show().
	 */
	public Toast getToast(String text) {
		getToast().setText(text);
		return mToast;
	}

	/**
	 * The Toast is created once through UIUtils and then reused, so every message goes through the
	 * same Toast object.
	 */
	public Toast getToast() {
		if (mToast == null)
			mToast = UIUtils.getToast(this);
		return mToast;
	}
	
	/**
	 * One builder is kept per activity, so settings made by an earlier caller stay on it for the
	 * next.
	 */
	public AlertDialog.Builder getDialog() {
		if (mDlg_Builder == null)
			mDlg_Builder = new AlertDialog.Builder(this);
		return mDlg_Builder;
	}

}
