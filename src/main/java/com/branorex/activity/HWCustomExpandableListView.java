/*
 * Base for screens that show an expandable list with a load-more footer. onCreate sets a fixed
 * layout, and findView binds the list and throws if it is missing. The record methods switch
 * between showing the list and showing a message view.
 */
package com.branorex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.branorex.services.PageVO;
import com.branorex.widget.HWLoadMoreView;
import com.branorex.widget.R;

/**
 * 定义一个带有底部加载更多的列表基类Activity页面
 * 
 * 
 */
public abstract class HWCustomExpandableListView extends HWCustomActivity
{
	protected String NORECORD = "没有记录";
	/**
	 * Holds the application context, not this activity.
	 */
	protected Context mContext;
	protected BaseExpandableListAdapter mAdapter;
	protected ExpandableListView elv_hw;
	protected HWLoadMoreView hw_LoadMore;
	protected PageVO mPageVO = new PageVO();
	private TextView tv_text1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_expandablelistview);
		mContext = getApplicationContext();
		findView();
	}

	protected void findView()
	{
		tv_text1 = (TextView) findViewById(android.R.id.text1);
		elv_hw = (ExpandableListView) findViewById(R.id.HW_ExpandableListView);
		if (elv_hw == null)
		{
			// Thrown during onCreate, so a screen whose layout lacks this id cannot start.
			throw new RuntimeException("Your content must have a ExpandableListView whose id attribute is 'com.branorex.widget.R.id.HW_ExpandableListView'");
		}
		this.hw_LoadMore = new HWLoadMoreView(this.elv_hw);
	}

	protected void HaveRecord()
	{
		// Both record methods do nothing when the layout has no android.R.id.text1.
		if (tv_text1 != null)
		{
			elv_hw.setVisibility(View.VISIBLE);
			tv_text1.setVisibility(View.GONE);
		}
	}

	protected void NoRecord(String hittext)
	{
		if (tv_text1 != null)
		{
			tv_text1.setVisibility(View.VISIBLE);
			elv_hw.setVisibility(View.GONE);
			// A null or empty hint falls back to NORECORD.
			if (hittext == null || "".equals(hittext))
			{
				tv_text1.setText(NORECORD);
			} else
			{
				tv_text1.setText(hittext);
			}
		}
	}

}
