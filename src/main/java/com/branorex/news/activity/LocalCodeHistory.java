/*
 * Lists bet numbers saved in the local database in an expandable list whose entries carry a
 * checked flag. findView loads the data through setAdapter and removes the load-more footer, since
 * every record is read at once. It then expands the first group or shows an empty-list message.
 * The delete action collects ids of checked entries from mList, deletes each from the database and
 * rebuilds the adapter from a fresh query.
 */
package com.branorex.news.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.branorex.activity.HWCustomExpandableListView;
import com.branorex.news.R;
import com.branorex.news.adapter.LocalOrderAdapter;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.BetInfo;
import com.branorex.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class LocalCodeHistory extends HWCustomExpandableListView {

	/**
	 * Each pair holds a checked flag (first) and a saved record (second); setAdapter replaces this
	 * list on every database read.
	 */
	List<Pair<Boolean, BetInfo>> mList = new ArrayList<Pair<Boolean,BetInfo>>();
	
	private List<Integer> checkedList = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		super.findView();
		setAdapter();
		elv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
		// This check must follow setAdapter, because mList stays an empty list until the database
		// read replaces it.
		if (mList.size() > 0)
			elv_hw.expandGroup(0);
		else
			NoRecord("没有保存号码哦，赶紧来一注试试手气吧！");
	}
	
	private void setAdapter(){
		HWDbService mHWDbService = new HWDbService(mContext);
		mList = mHWDbService.getNSList();
		mHWDbService.closeDB();
		mAdapter = new LocalOrderAdapter(mContext, mList);
		elv_hw.setAdapter(mAdapter);		
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("号码篮");
		
		// Deletes every checked entry, then reloads the list
		mActionBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				checkedList = getCheckedList();
				HWDbService mService = new HWDbService(mContext);
				// Ids go to the database as strings. With nothing checked, the loop does nothing
				// but the list is still reloaded.
				for(int i = 0;i<checkedList.size();i++){
					mService.deleteNSById(String.valueOf(checkedList.get(i)));
				}
				
				mService.closeDB();
				
				setAdapter();
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.act_bet_delete;
			}
		});
	}
	
	/**
	 * Returns the ids of pairs whose flag is true, in list order.
	 */
	private List<Integer> getCheckedList(){
		
		List<Integer> list = new ArrayList<Integer>();
		for(Pair<Boolean, BetInfo> infos : mList){
			if(infos.first){
				list.add(infos.second.get_id());
			}
		}	
		
		return list;
	}

}
