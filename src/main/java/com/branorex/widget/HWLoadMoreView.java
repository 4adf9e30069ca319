/*
 * Builds a list footer holding a text label and a progress bar and attaches it to the given
 * ListView during construction. beginLoad shows only the spinner and endLoad shows only the label,
 * so callers bracket each load with the two calls.
 */
package com.branorex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HWLoadMoreView {

	public TextView tv_LoadMore;
	public ProgressBar pb_LoadMore;
	public RelativeLayout rl_LoadMore;
	
	LayoutInflater mInflater;
	
	public HWLoadMoreView(ListView lv)
	{
		mInflater = (LayoutInflater) lv.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		findviews();
		
		// findviews must run first, because the footer attached here is the layout that it
		// inflates.
		lv.addFooterView(rl_LoadMore);
	}
	
	private void findviews()
	{
		rl_LoadMore = (RelativeLayout) mInflater.inflate(R.layout.hw_lvfoot_loadmore,
				null);

		tv_LoadMore = (TextView) rl_LoadMore
				.findViewById(R.id.tv_loadmore);
		
		pb_LoadMore = (ProgressBar) rl_LoadMore
				.findViewById(R.id.pb_loadmore);
		
	}
	
	public void beginLoad()
	{
		tv_LoadMore.setVisibility(View.GONE);
		pb_LoadMore.setVisibility(View.VISIBLE);
	}
	
	public void endLoad()
	{
		tv_LoadMore.setVisibility(View.VISIBLE);
		pb_LoadMore.setVisibility(View.GONE);
	}
	
	public RelativeLayout getView()
	{
		return rl_LoadMore;
	}
	
}
