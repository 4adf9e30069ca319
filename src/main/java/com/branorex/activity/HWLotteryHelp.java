/*
 * Help index: an expandable list of lottery ids grouped under three categories, each child
 * labelled through LotteryManager.getLotteryName. findView installs LotteryHelpAdapter, removes
 * the inherited load-more footer and expands every group. Tapping a child builds a bundle with the
 * lottery name and the help page path from getHelpFile and opens HWWebView with it. getLotteryKey
 * turns an id into the base name of that help page.
 */
package com.branorex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.branorex.lottery.LotteryManager;
import com.branorex.widget.R;

//彩票助手
public class HWLotteryHelp extends  HWCustomExpandableListView
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initActionBar() 
	{
		super.initActionBar();
		
		// 设置标题显示内容
		mActionBar.setTitle(R.string.hw_help);
	}
	
	/**
	 * Group i of lotteryCategory lists the ids in row i of lotteryids, so both must keep the same
	 * order and count.
	 */
	private String[] lotteryCategory = new String[]{"福彩","体彩","足彩"};
	private int[] lottery_fc = new int[]{100,300,600};
	private int[] lottery_tc = new int[]{200,400,500,900};
	private int[] lottery_zc = new int[]{1100,1200,1300,1400};

	/**
	 * Instance fields initialise in textual order, so the three rows must be declared above this
	 * line; otherwise lotteryids would hold nulls.
	 */
	public int[][] lotteryids = new int[][]{lottery_fc, lottery_tc, lottery_zc};
	
	/**
	 * Ids with no case, and case 100, both give the same key. Some ids handled here, such as 800,
	 * 1500 and 1550, are not in lotteryids.
	 */
	static String getLotteryKey(int aLotteryId)
	{
		String aHelpFileString = "";
		switch (aLotteryId) 
		{
		    case 100:
		    	aHelpFileString = "f_ssq";
		    	break;
		    case 200:
		    	aHelpFileString = "t_dlt";
		    	break;
		    case 300:
		    	aHelpFileString = "f_3d";
		    	break;
		    case 400:
		    	aHelpFileString = "t_p3";
		    	break;
		    case 500:
		    	aHelpFileString = "t_p5";
		    	break;
		    case 600:
		    	aHelpFileString = "f_qlc";
		    	break;
			case 800:
				aHelpFileString = "t_22x5";
				break;
			case 900:
				aHelpFileString = "t_qxc";
				break;
			case 1100:
				aHelpFileString = "z_sfc";
				break;
			case 1200:
				aHelpFileString = "z_r9";
				break;
			case 1300:
				aHelpFileString = "z_jqc";
				break;
			case 1400:
				aHelpFileString = "z_bqc";
				break;
			case 1500:
				aHelpFileString = "j_zq";
				break;
			case 1550:
				aHelpFileString = "j_lq";
				break;
			default:
				aHelpFileString = "f_ssq";
				break;
		}
		return aHelpFileString;
	}
    /**
     * Builds a path into the app's assets help folder; for example, id 300 gives help/f_3d.html
     * there.
     */
    public static String getHelpFile(int lotteryid)
    {
        return "file:///android_asset/help/" + getLotteryKey(lotteryid) +".html";
    }
    
	class LotteryHelpAdapter extends BaseExpandableListAdapter
	{
		@Override
		public int getGroupCount() 
		{
			return lotteryCategory.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) 
		{
			// Child counts come from row lengths: 3, 4 and 4.
			return lotteryids[groupPosition].length;
		}

		@Override
		public Object getGroup(int groupPosition) 
		{
			return groupPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) 
		{
			// No child object is needed; the views and the click handler read ids straight from
			// lotteryids.
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) 
		{
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) 
		{
			return childPosition;
		}
		@Override
		public boolean hasStableIds() 
		{
			return false;
		}
		
		TextView buildChildTextView() 
	    {
            TextView tv = new TextView(HWLotteryHelp.this);
            tv.setTextSize(18);
            tv.setTextColor(Color.BLACK);   
  
            tv.setPadding(50,15,20,15);
            tv.setWidth(300);
            return tv; 		
	    }
        TextView buildGroupTextView() 
        {
            TextView tv = new TextView(HWLotteryHelp.this);
            tv.setTextSize(16);
            tv.setTextColor(Color.WHITE);           
            tv.setPadding(50,10,20,10);
            tv.setWidth(300);
            return tv; 		
        }
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		{
			// A recycled view is reused; a new TextView is built only when none is passed in.
			if (convertView == null) 
			{
				convertView = buildGroupTextView();
			}
			TextView tv = (TextView) convertView;
			// Indexed by group position, so there must be one color per entry in lotteryCategory.
			int[] colors = {Color.RED,Color.BLUE,Color.GREEN};
			tv.setBackgroundColor(colors[groupPosition]);
			tv.setText(lotteryCategory[groupPosition]);	
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
		{			
			if (convertView == null) 
			{
				convertView = buildChildTextView();
			}
			TextView tv = (TextView) convertView;
			// The label comes from the id's name, the same name used as the web view title on
			// click.
			tv.setText( LotteryManager.getLotteryName(lotteryids[groupPosition][childPosition]) );		
			return convertView;

		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{			
			return true;
		}
		
	}
	@Override
	protected void findView() 
	{
		super.findView();
		
		mAdapter = new LotteryHelpAdapter();
		elv_hw.setAdapter(mAdapter);
		
		// 设置子项分隔线
		elv_hw.setChildDivider(getResources().getDrawable(R.drawable.hw_listviewdivider));		
		// 移除没用的视图
		elv_hw.removeFooterView(hw_LoadMore.getView());
	    elv_hw.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
    	@Override  
    	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,  
    	            int childPosition, long id) 
    	{  
            // The tapped position maps back to its id through the same table the adapter uses.
            int ntemp =  lotteryids[groupPosition][childPosition];
            Bundle bundle = HWWebView.BuildBundle(LotteryManager.getLotteryName(ntemp), HWLotteryHelp.getHelpFile(ntemp));
            Intent intent = new Intent();
            intent.setClass(HWLotteryHelp.this, HWWebView.class);
            intent.putExtras(bundle);
    		startActivity(intent);
    	    return false;
    	}
    	});  	    
	    // Starts with all groups open so every help entry is visible without tapping a category.
	    for (int i = 0; i < lotteryCategory.length; i++)
	    {
	    	elv_hw.expandGroup(i);
	    }
	}
}
