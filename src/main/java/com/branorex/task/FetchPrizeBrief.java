/*
 * Fetches prize summaries for a set of lottery ids on a background thread and then fills the
 * caller's IssueVO list on the UI thread. doInBackground turns the ids into strings and has
 * PrizeService.GetBriefList fill mBriefList. On success, onPostExecute rebuilds the list in id
 * order and caches it as JSON with a timestamp in the "user" preferences. On failure it reloads
 * that cache instead. Either way the result goes into the application's prize map and to the
 * callback, and the update time is toasted if one is known.
 */
package com.branorex.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.Time;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomActivity;
import com.branorex.lottery.IssueVO;
import com.branorex.services.JsonUtils;
import com.branorex.services.PrizeBrief;
import com.branorex.services.PrizeService;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//获取开奖信息，需要传入保存开奖的数组
public class FetchPrizeBrief extends AsyncTask<Integer, Void, Boolean> {

	/**
	 * Preference key for the cached JSON array of issues; the refresh key below holds its save
	 * time in milliseconds.
	 */
	public static final String PrizeBriefkey="PrizeBriefJson";
	public static final String RefreshTimekey="TabHostRefreshTime";
	/**
	 * Set in doInBackground and handed to the callback; it is null if the service returned null.
	 */
	private TResponse resp;
	private Context mContext;
	/**
	 * Zero means no update time is known; it is set to now on success or read from the cache on
	 * failure.
	 */
	long mlastRefreshTime;
	
	private OnFetchPrizeBrief mEvent;
	
	/**
	 * The caller's own list, cleared and refilled in place, so the caller sees the result without
	 * a new reference.
	 */
	private List<IssueVO> mIssueList;
	private List<PrizeBrief> mBriefList = new ArrayList<PrizeBrief>();
	/**
	 * Ids as strings in request order; convertBriefToIssueVO follows this order.
	 */
	List<String> mIdList = new ArrayList<String>();

	public FetchPrizeBrief(Context context,List<IssueVO> issuelist,OnFetchPrizeBrief event)
	{
		mContext = context;
		mIssueList=issuelist;
		mEvent=event;
	}
	
	@Override
	protected void onPreExecute() {
	}
	/**
	 * Linear scan that returns the first brief with a matching LottID, or null; the string always
	 * parses because it came from an Integer param.
	 */
	PrizeBrief getItembyLotteryId(String lotteryid)
	{
		int id = Integer.valueOf(lotteryid);
		for (PrizeBrief item : mBriefList) {
			if (item.LottID==id)
				return item;
		}
		return null;
	}
	
	/**
	 * Output order follows mIdList, not the server's order, and ids with no brief are dropped: ids
	 * [1,2,3] with briefs for 3 and 1 give issues [1,3].
	 */
	void convertBriefToIssueVO()
	{
		mIssueList.clear();
		for (int i = 0; i < mIdList.size(); i++) {
			PrizeBrief pitem=getItembyLotteryId(mIdList.get(i));
			
			if (pitem!=null) {
				IssueVO issitem=new IssueVO(pitem.LottID, pitem.Issue, pitem.Sales, 
						pitem.NextPool, pitem.PrizeNum, pitem.PrizeTime);
				mIssueList.add(issitem);
			}
		}
	}
	@Override
	protected void onPostExecute(Boolean result) {
		
		if (result) {
			convertBriefToIssueVO();
			mlastRefreshTime=System.currentTimeMillis();			
			savePrizeData(mIssueList);
		}else {
			// If nothing is cached, the list and the zero timestamp stay as they were.
			loadLocalPrizeData(mIssueList);
		}
		// Runs on both paths, so cached data also reaches the app map; entries keyed by LotteryID
		// are overwritten, never removed.
		putToApplicationContext();
		if (mEvent!=null) {
			mEvent.afterExecute(resp,mBriefList,mIssueList);
		}
		if (mlastRefreshTime!=0) {
			// The cast requires the context to be an HWCustomActivity.
			HWCustomActivity hwActivity=(HWCustomActivity) mContext;
			hwActivity.getToast(getUpdateTime(mlastRefreshTime)).show();
		}
	}
	
	void putToApplicationContext(){
		
		HWApp app=(HWApp)mContext.getApplicationContext();
		HashMap<Integer, IssueVO> pinfo=app.getPrizeInfos();
		for (int i = 0; i < mIssueList.size(); i++) {
			IssueVO item=mIssueList.get(i);
			pinfo.put(item.LotteryID, item);
		}
	}
	private void loadLocalPrizeData(List<IssueVO> issuelist)
	{
		SharedPreferences sharedpreferences=mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
		String localPrizeData=sharedpreferences.getString(PrizeBriefkey, null);
		if(localPrizeData!=null){
			issuelist.clear();
			try {
				JSONArray ja=new JSONArray(localPrizeData);
				// Fills mIssueList, the same list onPostExecute passes in; on a parse error the
				// list may end up partly filled or empty.
				JsonUtils.cxmJoToList(mIssueList, ja, IssueVO.class);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			mlastRefreshTime=sharedpreferences.getLong(RefreshTimekey, 0);
		}
	}
	String getUpdateTime(long updateTime)
	{
		Time time=new Time();
		time.set(updateTime);
		return "开奖数据更新于：" + utils.timeToStrMDHM(time);
	}
	
	/**
	 * 保存开奖信息
	 */
	private void savePrizeData(List<IssueVO> issuelist)
	{
		// Stays empty if serialization fails, and that is what gets stored.
		String stemp="";
		try {
			stemp=JsonUtils.cxmGetRoJsonStr(issuelist);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		SharedPreferences sharedpreferences=mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedpreferences.edit();
		// The timestamp and the JSON are written in two separate commits.
		editor.putLong(RefreshTimekey, mlastRefreshTime);
		editor.commit();
		editor.putString(PrizeBriefkey, stemp);
		editor.commit();
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		for (int i = 0; i < params.length; i++) {
			mIdList.add(String.valueOf(params[i]));
		}
		
		// Fills mBriefList off the UI thread; a failed or null response yields false.
		resp = PrizeService.GetBriefList(mIdList, mBriefList);
		
		if (resp != null) {
			return resp.Succed;
		}
		return false;
	}
	
	public static void executeFetchPrizeBriefFull(Context context,
			List<IssueVO> issuelist, OnFetchPrizeBrief event)
	{
		// Copies the configured ids into an Integer array to match execute's varargs type.
		Integer[] lotteryids=new Integer[Common.AppLotteryIDS.length];
		for (int i = 0; i < lotteryids.length; i++) {
			lotteryids[i]=Common.AppLotteryIDS[i];
		}
		new FetchPrizeBrief(context,issuelist,event).execute(lotteryids);
	}
	public static void executeFetchPrizeBriefSingle(Context context,
			List<IssueVO> issuelist, OnFetchPrizeBrief event)
	{
		new FetchPrizeBrief(context,issuelist,event).execute(
				Common.AppLotteryID);
	}
	
	/**
	 * afterExecute receives resp, mBriefList and mIssueList in that order.
	 */
	public interface OnFetchPrizeBrief{
		/**
		 * 
		 * @param args 参数依次为：TResponse resp,List<PrizeBrief> list,List<IssueVO> list
		 */
		public void afterExecute(Object... args);
	}
	
	
}
