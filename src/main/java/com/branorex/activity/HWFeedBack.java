/*
 * Shows feedback entries page by page in an expandable list. Each resume calls loadData, which
 * resets to page 1 with a fresh empty adapter and starts a LoadDataTask. A footer view starts
 * another task for the next page. Each task fetches one page off the main thread through
 * AppService.GetFeedbackList. It then appends the entries to the adapter, advances mPageIndex, and
 * expands the new groups. It removes the footer once the server's page index equals its total page
 * count. mMoreProcessing keeps footer clicks from starting a second task while one is running. The
 * title's feedback button opens HWFeedBackCommit.
 */
package com.branorex.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.branorex.services.AppService;
import com.branorex.services.Feedback;
import com.branorex.services.PageVO;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.HpBaseActivity;
import com.branorex.utils.HpMoreRecord;
import com.branorex.utils.HpResult;
import com.branorex.utils.HpToast;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class HWFeedBack extends HpBaseActivity
{
	private HpMoreRecord mHwzjMoreRecord;
	/**
	 * Set true when a task starts; cleared at the end of a task's onPostExecute that applies its
	 * page. Footer clicks are ignored while it is true.
	 */
	private boolean mMoreProcessing;
	/**
	 * Page number the next task will request: 1 after loadData, then one higher after each
	 * successful page.
	 */
	private int mPageIndex;
	private ExpandableListView mExpandList;
	private LinearLayout mfeedback;
	private AdFeedBack mAdapterFeedBack;
	private int mLastGroupClickIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, this, HWFeedBack.class);
		init();
	}	

	@Override
    public void onResume()
    {
	    super.onResume();
	    
	    // getMore adds the footer only while it is not attached, so a resume with it still present
	    // does not add a second one, and one removed after the last page comes back.
	    getMore();
	    loadData();
    }
		
	private void init()
	{
		setTitleView();
		setBodyView();		
	}
	private void setTitleView()
	{
		title.setCaption(mImplContext.getString(R.string.feedback_title));
		title.setFeedback(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mImplContext,HWFeedBackCommit.class);
				mImplContext.startActivity(intent);
			}		
		});
	}
	private void setBodyView()
	{
		mfeedback = (LinearLayout) View.inflate(this,R.layout.hwzj_feedback, null);
		// 添加体布局
		mbody.addView(mfeedback);		
		mExpandList = (ExpandableListView) mfeedback.findViewById(R.id.feedbacklist);	
	}
	
	/** 获取更多以及相应文字**/
	private void getMore()
	{
		if (mHwzjMoreRecord == null)
			mHwzjMoreRecord = new HpMoreRecord(this);
		
		if(mExpandList.getFooterViewsCount()== 0)
		{
			mExpandList.addFooterView(mHwzjMoreRecord.view);
			// The click handler is attached only together with the footer. A new task reads
			// mPageIndex in doInBackground, so it requests whatever page is next at that moment.
			mHwzjMoreRecord.view.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					if (!mMoreProcessing)
					{
						new LoadDataTask().execute();	
					}
				}
			});			
		}			
	}
	
	private void loadData()
	{
		// A resume starts over at page 1 with an empty adapter, so entries are shown once rather
		// than appended again to the previous list.
		mPageIndex = 1;				
		mLastGroupClickIndex = -1;

		mAdapterFeedBack = new AdFeedBack(this,new ArrayList<Feedback>());
		mExpandList.setAdapter(mAdapterFeedBack); 
		mExpandList.setGroupIndicator(null);
		mExpandList.setDivider(null);

		
		mExpandList.setAdapter(mAdapterFeedBack);
		new LoadDataTask().execute();		


	}
	
	class LoadDataTask extends AsyncTask<String,Integer,TResponse>
	{
		private List<Feedback> mFeedbackList;
		private PageVO mPageVO;
		private AdFeedBack mAdapter;
		
		public LoadDataTask()
		{
			mFeedbackList = new ArrayList<Feedback>();		
			mPageVO = new PageVO();			
			// The adapter current at creation, which onPostExecute compares with mAdapterFeedBack.
			mAdapter = mAdapterFeedBack;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mMoreProcessing = true;
			mprogress.setVisibility(View.VISIBLE);
			// The footer shows a loading text while the request runs; onPostExecute switches it
			// back to the prompt for the next ten.
			mHwzjMoreRecord.mText.setText("正在获取中...");
			mHwzjMoreRecord.mProgress.setVisibility(View.VISIBLE);
		}	
		
        private void showAllData()
        {  
        	for( int   i=0;   i<mFeedbackList.size();   i++)   
        	{  
        		mExpandList.expandGroup(i);   
        	}  
        	mExpandList.expandGroup(0);     
        }
		
		@Override
		protected void onPostExecute(TResponse result)
		{	
			// A page asked for before the list was reloaded belongs to no list now shown.
			if (mAdapter != mAdapterFeedBack)
				return;
			mprogress.setVisibility(View.GONE);
			mHwzjMoreRecord.mText.setText("获取下十条");
			mHwzjMoreRecord.mProgress.setVisibility(View.GONE);	
			
			if (HpResult.isOk(result))
			{
				mPageIndex++;
				mAdapterFeedBack.AddItem(mFeedbackList);
				mAdapterFeedBack.notifyDataSetChanged();
				
				// On the last page the footer is removed so no further page can be requested; the
				// next getMore from onResume adds it back.
				if(mPageVO.PageIndex == mPageVO.TotalPage)
				{
					mExpandList.removeFooterView(mHwzjMoreRecord.view);
					HpToast.showMessageBottom(HWFeedBack.this, "数据全部加载完毕");
					mHwzjMoreRecord.mProgress.setVisibility(View.GONE);
				}
				else
				{
					// Counts the groups now held by the adapter; for example, two full pages give
					// 20.
					HpToast.showMessageBottom(HWFeedBack.this,String.format("已加载 %s 条数据",mAdapterFeedBack.getGroupCount()));
				}
				// mPageIndex was already incremented, so it is one past the page just loaded;
				// expandListView subtracts 2 to reach that page's first row.
				expandListView(mPageIndex);
			}
			else
			{
				
				HpToast.showMessageBottom(HWFeedBack.this,"获取数据失败, 请检查网络连接!");
			}
			super.onPostExecute(result);
			mMoreProcessing = false;
		}	
		
		private void expandListView(int pageindex) 
		{
			try 
			{
				// Example: page 2 loaded gives pageindex 3, so with PageSize 10, startnum is 10
				// and endnum 20. If only 4 entries came back, endnum becomes 4 + 10 = 14, and
				// groups 10 to 13 are expanded.
				int startnum = (pageindex - 2) * mPageVO.PageSize;
				int endnum = (pageindex - 1) * mPageVO.PageSize;
				if (mFeedbackList.size() < endnum)
					endnum = mFeedbackList.size() + startnum;

				for (int i = startnum; i < endnum; i++) 
				{
					mExpandList.expandGroup(i);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		protected TResponse doInBackground(String... params)
		{
			// The service call is expected to fill mPageVO's paging fields and mFeedbackList,
			// going by how onPostExecute reads them.
			mPageVO.PageSize = 10;
			mPageVO.PageIndex= mPageIndex;
			return AppService.GetFeedbackList(Common.AppID, mPageVO,mFeedbackList);
		}

	}
}
