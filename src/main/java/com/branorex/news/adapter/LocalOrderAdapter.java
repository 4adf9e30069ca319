/*
 * Fills an expandable list with bet records, one group per bet and one child under it. Each group
 * row shows the lottery name and issue next to a check box. Its child row draws the bet's number
 * balls through BallHelper. The selection state lives in the Boolean of each pair in the list the
 * caller passes in. When a box changes, the adapter replaces that pair in place, so the caller
 * holding the same list sees the new selection. Group rows reuse their ItemHolder from the
 * recycled view's tag, and child rows reuse the inflated layout.
 */
package com.branorex.news.adapter;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.lottery.LotteryManager;
import com.branorex.news.R;
import com.branorex.news.entity.BetInfo;
import com.branorex.utils.BallHelper;
import com.branorex.widget.HWViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalOrderAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<Pair<Boolean, BetInfo>> mbetInfoList;
	private List<Integer> mSelectList = new ArrayList<Integer>();
	private Context mContext;

	public LocalOrderAdapter(Context context,
			List<Pair<Boolean, BetInfo>> betInfoList) {
		mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.mbetInfoList = betInfoList;
	}

	public List<Integer> getSelectList() {
		return mSelectList;
	}

	@Override
	public int getGroupCount() {
		return mbetInfoList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every bet has exactly one child, the row of drawn balls.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mbetInfoList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds returns false: ids shift whenever the
		// list changes.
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
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		ItemHolder vh = null;
		// A recycled group view carries its ItemHolder as its tag; only a fresh row builds a
		// holder and its layout.
		if (view != null) {
			vh = (ItemHolder) view.getTag();
		} else {
			vh = new ItemHolder(mContext, R.layout.lvgroup_bethistory);
		}
		vh.updateViews(groupPosition, mbetInfoList.get(groupPosition));
		return vh.mView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		// 复用已有的view，没有时再加载布局
		if (view == null) {
			view = inflater.inflate(R.layout.lvchild_bethistory, null);
		}
		// The child reads its group's bet, and childPosition is ignored because each group has
		// only one child.
		BetInfo line = mbetInfoList.get(groupPosition).second;
		LinearLayout layout_betBalls = (LinearLayout) view
				.findViewById(R.id.layout_betballs);
		// 根据彩种和投注号码绘制号码球
		BallHelper.DrawBall(mContext, layout_betBalls,
				line.getLotteryID(), line.getBetNum());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ItemHolder extends HWViewHolder {
		private TextView tv_simpleinfo;
		private CheckBox chk_delete;

		public ItemHolder(Context context, int layout) {
			super(context, layout);
		}

		@Override
		protected void findViews() {
			tv_simpleinfo = (TextView) mView.findViewById(R.id.tv_SimpleInfo);
			chk_delete = (CheckBox) mView.findViewById(R.id.tv_delete);
			chk_delete.setClickable(true);
			// A focusable check box inside a list row takes clicks away from the row, so making it
			// unfocusable keeps group expand and collapse working while the box stays clickable.
			chk_delete.setFocusable(false);
		}

		@Override
		protected void updateViews(final int pos, Object inst) {
			// 对当前的空View赋值相应的条目数据
			final Pair<Boolean, BetInfo> item = (Pair<Boolean, BetInfo>) inst;

			BetInfo betInfo = item.second;

			StringBuilder sb = new StringBuilder();
			Log.v("TAG", "betInfo.getLotteryID()="+betInfo.getLotteryID());
			// Builds text such as "<lottery name>  <issue>期", with two spaces between the name and
			// the issue.
			sb.append(LotteryManager.getLotteryName(betInfo.getLotteryID()))
			.append("  ").append(betInfo.getIssue()).append("期");

			tv_simpleinfo.setText(sb.toString());

			// The listener is cleared first so that setting a recycled box's state does not fire
			// the old row's listener and overwrite another bet's flag.
			chk_delete.setOnCheckedChangeListener(null);
			chk_delete.setChecked(item.first);
			chk_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Pair is immutable, so a new pair with the new flag replaces the old one at
					// the captured position, keeping the same BetInfo.
					Pair<Boolean, BetInfo> item = new Pair<Boolean, BetInfo>(
							isChecked, mbetInfoList.get(pos).second);
					mbetInfoList.set(pos, item);

				}
			});
		}

	}
}
