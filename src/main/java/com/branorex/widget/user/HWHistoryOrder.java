/*
 * Shows the signed-in user's bets as an expandable list. findView installs OrderAdapter and starts
 * QueryTask, which fetches in the background and appends the results to mBetList before refreshing
 * the adapter. The parent's load-more footer is removed, and nothing on this screen requests a
 * further page. Each bet has exactly one child, and the group and child views both read the same
 * BetInfo by group position.
 */
package com.branorex.widget.user;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.activity.HWCustomExpandableListView;
import com.branorex.lottery.LotteryManager;
import com.branorex.services.BetInfo;
import com.branorex.services.BetService;
import com.branorex.services.TResponse;
import com.branorex.utils.BallHelper;
import com.branorex.utils.Common;
import com.branorex.utils.utils;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's bets from BetService.QueryBetList: one group per bet (lottery, issue,
 * money, time) whose child shows the scheme id, the numbers and the ticket state.
 */
public class HWHistoryOrder extends HWCustomExpandableListView {
	/**
	 * Changed only in onPostExecute on the UI thread, followed by notifyDataSetChanged. The
	 * adapter reads this list directly.
	 */
	private final List<BetInfo> mBetList = new ArrayList<BetInfo>();

	@Override
	protected void findView() {
		super.findView();
		// The footer is removed before the adapter is set, so the list shows no load-more row.
		elv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
		mAdapter = new OrderAdapter();
		elv_hw.setAdapter(mAdapter);
		new QueryTask().execute();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("投注记录");
	}

	/**
	 * Collects into its own list on the background thread and hands it to mBetList only in
	 * onPostExecute, so the adapter never reads a half-filled list.
	 */
	class QueryTask extends AsyncTask<Void, Void, Boolean> {
		TResponse resp;
		List<BetInfo> list = new ArrayList<BetInfo>();

		@Override
		protected Boolean doInBackground(Void... params) {
			// The empty second argument and the shared mPageVO paging state decide what is
			// queried. The Succed flag of the response decides which branch onPostExecute takes.
			resp = BetService.QueryBetList(Common.AppLotteryID, "", mPageVO, list);
			return resp.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				mBetList.addAll(list);
				mAdapter.notifyDataSetChanged();
				// Checked after the add, so the empty-state text appears only when the list is
				// still empty once the fetched bets are in.
				if (mBetList.isEmpty())
					NoRecord("还没有投注记录");
			} else {
				getToast(Common.MsgGetError).show();
			}
		}
	}

	class OrderAdapter extends BaseExpandableListAdapter {
		private final LayoutInflater mInflater = LayoutInflater.from(HWHistoryOrder.this);

		@Override
		public int getGroupCount() {
			return mBetList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every bet has exactly one child: its detail row.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mBetList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the same bet as getGroup, because the child is only that bet's detail view.
			return mBetList.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			// A recycled view is reused as it is; a new row is inflated only when none is given.
			if (view == null)
				view = mInflater.inflate(R.layout.hw_user_historyorder_group, null);
			// The group row shows the lottery name with the issue, the money with no decimals
			// (12.0 shows as "12元"), and the bet time.
			BetInfo bet = mBetList.get(groupPosition);
			((TextView) view.findViewById(R.id.tv_lottery_name)).setText(
					LotteryManager.getLotteryName(bet.LottID) + "  " + bet.PerdId + "期");
			((TextView) view.findViewById(R.id.tv_lottery_money)).setText(String.format("%.0f元", bet.CastMoney));
			((TextView) view.findViewById(R.id.tv_createTime)).setText(utils.timeToStr(bet.CastTime));
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
				ViewGroup parent) {
			if (view == null)
				view = mInflater.inflate(R.layout.hw_user_historyorder_child, null);
			BetInfo bet = mBetList.get(groupPosition);
			((TextView) view.findViewById(R.id.tv_ciCastID)).setText("方案编号：" + bet.ApplyID);
			// Balls are drawn from the bet's raw code, with the lottery id telling BallHelper
			// which lottery's layout to use.
			BallHelper.DrawBall(HWHistoryOrder.this, (LinearLayout) view.findViewById(R.id.balls_bet),
					bet.LottID, bet.RawCode);
			((TextView) view.findViewById(R.id.simple_bet_history_inf)).setText(bet.StatusDes);
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows only display details and cannot be selected.
			return false;
		}
	}
}
