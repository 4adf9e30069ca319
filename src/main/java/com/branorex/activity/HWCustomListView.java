/*
 * Base for list screens with a load-more footer; subclasses can override getContentView to pick
 * the layout. If the static ShowWaitView is true before onCreate, the layout sits in a
 * ViewSwitcher behind a please-wait view, and beginLoad and endLoad flip between the two.
 * Otherwise both load methods do nothing.
 */
package com.branorex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.branorex.services.PageVO;
import com.branorex.widget.HWLoadMoreView;
import com.branorex.widget.R;

/**
 * 定义一个带有底部加载更多的列表基类Activity页面
 * 
 * 
 */
public abstract class HWCustomListView extends HWCustomActivity
{
	protected String NORECORD = "没有记录";
	protected Context mContext;
	protected BaseAdapter mAdapter;
	protected ListView lv_hw;
	/**
	 * Static, so it affects every list screen created while it is true.
	 */
	public static boolean ShowWaitView = false;
	protected ViewSwitcher mSwitcher = null; // 转换页面

	public TextView hwzj_title_part1_text_gonggao;
	public LinearLayout hwzj_title_part1;
	protected HWLoadMoreView hw_LoadMore;
	protected PageVO mPageVO = new PageVO();
	protected View mPleaseWait = null;
	private LayoutInflater mInflater = null;
	private View mContentView = null;
	private TextView tv_text1;

	protected int getContentView()
	{
		return R.layout.hw_listview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;

		if (ShowWaitView)
		{
			mSwitcher = new ViewSwitcher(mContext);
			mInflater = LayoutInflater.from(mContext);
			// 添加"Please.wait", 以及原来的Content View
			mPleaseWait = mInflater.inflate(R.layout.hw_pleasewait, null);

			// The wait view is child 0 and the content is child 1; the load methods depend on this
			// order.
			mContentView = mInflater.inflate(getContentView(), null);
			mSwitcher.addView(mPleaseWait);
			mSwitcher.addView(mContentView);
			setContentView(mSwitcher);
			// The screen starts on the content, not on the wait view.
			endLoad();
		} else
		{
			setContentView(getContentView());
		}

		// Runs after the content is set in both branches because views are found by id in the
		// window. The two title views stay null if the layout lacks them.
		findView();
	}

	protected void findView()
	{
		tv_text1 = (TextView) findViewById(android.R.id.text1);
		hwzj_title_part1_text_gonggao = (TextView) findViewById(R.id.hwzj_title_part1_text_gonggao);
		hwzj_title_part1 = (LinearLayout) findViewById(R.id.hwzj_title_part1);
		lv_hw = (ListView) findViewById(android.R.id.list);
		if (lv_hw == null)
		{
			throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
		}
		this.hw_LoadMore = new HWLoadMoreView(this.lv_hw);
	}

	protected void HaveRecord()
	{
		if (tv_text1 != null)
		{
			lv_hw.setVisibility(View.VISIBLE);
			tv_text1.setVisibility(View.GONE);
		}
	}

	protected void NoRecord(String hittext)
	{
		if (tv_text1 != null)
		{
			tv_text1.setVisibility(View.VISIBLE);
			lv_hw.setVisibility(View.GONE);
			if (hittext == null || "".equals(hittext))
			{
				tv_text1.setText(NORECORD);
			} else
			{
				tv_text1.setText(hittext);
			}
		}
	}

	/**
	 * 开始加载,显示等待页面
	 */
	public void beginLoad()
	{
		if (mSwitcher != null && mContentView != null)
		{
			// With two children, stepping back from the content shows the wait view.
			mSwitcher.showPrevious();
		}
	}

	/**
	 * 加载结束,显示内容
	 */
	public void endLoad()
	{
		if (mSwitcher != null && mPleaseWait != null)
		{
			// Steps forward until the content is current. If the content is already showing,
			// nothing happens.
			while (mSwitcher.getCurrentView() != mContentView)
			{
				mSwitcher.showNext();
			}
		}
	}
}
