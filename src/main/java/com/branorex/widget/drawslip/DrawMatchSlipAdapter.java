/*
 * Feeds a ListView with match rows that show number, league, sale end time, teams, handicap and a
 * grid of bet options. Tapping an option toggles that number for the match in a shared FBBetSlip.
 * Tapping the row number toggles the match in a selection list, and the adapter can show either
 * all matches or only that selection. Both kinds of tap call the slip's Changed method.
 */
package com.branorex.widget.drawslip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.lottery.FBBetSlip;
import com.branorex.lottery.LeagueColor;
import com.branorex.lottery.Lottery;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.MatchItem;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.lottery.widget.CustomDrawBalls;
import com.branorex.lottery.widget.DrawSectionOptions;
import com.branorex.utils.utils;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class DrawMatchSlipAdapter extends BaseAdapter {

	Context mContext;
	Lottery mlottery;
	FBBetSlip mSlip;
	private List<MatchItem> mList;
	/**
	 * Matches picked through the row number, found with equals via indexOf; this list is kept
	 * apart from the option numbers stored in mSlip.
	 */
	private List<MatchItem> mSelectList = new ArrayList<MatchItem>();
	/**
	 * True shows every match from mList; false shows only mSelectList.
	 */
	private boolean mMatchKind = true;
	private Drawable mNO_Normal;
	private Drawable mNO_Select;

	public DrawMatchSlipAdapter(Context context, int lotteryid,
			List<MatchItem> list) {
		mContext = context;
		mlottery = LotteryManager.getInstance().getLottery(lotteryid);
		mSlip = new FBBetSlip(mlottery);
		mList = list;
		mNO_Normal = mContext.getResources().getDrawable(
				R.drawable.icon_fav0);
		mNO_Select =  mContext.getResources().getDrawable(
				R.drawable.icon_fav1);
		// setCompoundDrawables draws with the drawable's current bounds, so the bounds are sized
		// once here; without this the icons would have zero size.
		mNO_Normal.setBounds(0, 0, mNO_Normal.getMinimumWidth(), mNO_Normal.getMinimumHeight());
		mNO_Select.setBounds(0, 0, mNO_Select.getMinimumWidth(), mNO_Select.getMinimumHeight());
	}

	public FBBetSlip getBetSlip() {
		return mSlip;
	}

	public void setUseFullMatch(boolean matchkind) {
		mMatchKind = matchkind;
	}

	public boolean getUseFullMatch() {
		return mMatchKind;
	}

	/**
	 * getCount and getView both go through this, so setUseFullMatch changes which list the
	 * positions index.
	 */
	List<MatchItem> getMatchItems() {
		return mMatchKind ? mList : mSelectList;
	}

	@Override
	public int getCount() {
		return getMatchItems().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchItemHolder mHolder;
		if (convertView == null) {
			mHolder = new MatchItemHolder(mContext, R.layout.hw_draw_match_item);
		} else {
			// A recycled row returns its holder from the tag that HWViewHolder set on the view.
			mHolder = (MatchItemHolder) convertView.getTag();
		}

		final MatchItem mItem = getMatchItems().get(position);
		mHolder.updateViews(position, mItem);
		final MatchItemHolder holder = mHolder;
		// A new listener is set on each bind, so it captures this row's current match and holder.
		mHolder.tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int idx = mSelectList.indexOf(mItem);
				if(idx>-1) {
					mSelectList.remove(idx);
					holder.tv_no.setCompoundDrawables(mNO_Normal, null, null, null);
				}else {
					mSelectList.add(mItem);
					holder.tv_no.setCompoundDrawables(mNO_Select, null, null, null);
				}
				mSlip.Changed();
			}
		});

		// The icon is set from the selection list on every bind, because a recycled row may still
		// show the previous match's icon.
		Drawable db = mSelectList.indexOf(mItem)
				> -1 ? mNO_Select
				: mNO_Normal;
		mHolder.tv_no.setCompoundDrawables(db, null, null, null);
		return mHolder.mView;
	}

	public List<MatchItem> getSelectedItems() {
		return mSelectList;
	}
	
	class MatchItemHolder extends HWViewHolder {
		MatchItem mRef;
		int mPosition;

		private TextView tv_no;
		private TextView tv_League;
		private TextView tv_EndSell;
		private TextView tv_Home;
		private TextView tv_Away;
		private TextView tv_ConcedPoint;
		private LinearLayout ll_League;
		private DrawSectionOptions mDrawOpt;

		public MatchItemHolder(Context context, int resource) {
			super(context, resource);
		}

		/**
		 * Runs inside the HWViewHolder constructor, so it may rely only on mView and the adapter's
		 * fields, not on this holder's field initializers.
		 */
		@Override
		protected void findViews() {
			ll_League = (LinearLayout) mView.findViewById(R.id.ll_League);
			tv_no = (TextView) mView.findViewById(R.id.tv_NO);
			tv_League = (TextView) mView.findViewById(R.id.tv_League);
			tv_EndSell = (TextView) mView.findViewById(R.id.tv_EndSell);
			tv_Home = (TextView) mView.findViewById(R.id.tv_Home);
			tv_ConcedPoint = (TextView) mView.findViewById(R.id.tv_concedpoint);
			tv_Away = (TextView) mView.findViewById(R.id.tv_Away);
			mDrawOpt = (DrawSectionOptions) mView
					.findViewById(R.id.draw_Options);

			// 竞足总进球数 uses four option columns and all others use three.
			mDrawOpt.Mode = CustomDrawBalls.FillOption;
			if (mlottery.LotteryID == LotteryManager.竞足总进球数) {
				mDrawOpt.ColumnCount = 4;
			} else {
				mDrawOpt.ColumnCount = 3;
			}
			
			mDrawOpt.BallTextColor = Color.BLACK;
			mDrawOpt.initSettings(mlottery.LotteryID, mlottery.getSection(0));
			mDrawOpt.setBallTextSize(22);
			mDrawOpt.setMemoTextSize(22);
			mDrawOpt.setSelectBall(ResourceLinks.SlipBall.Opt_Selected);

			mDrawOpt.setOnItemClickListener(new CustomDrawBalls.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// The match number is read back from the row label, so this listener, set once
					// per holder, follows whatever match the row now shows; "007" parses to 7, the
					// same value as item.NO.
					int id = Integer.valueOf((String) tv_no.getText());
					// Toggles this option's number for the match: a number already present is
					// removed and an absent one is added.
					if (mSlip.hasNO(id, mlottery.getSection(0).getNO(position))) {
						mSlip.removeNO(id, mlottery.getSection(0).getNO(position));
					} else {
						mSlip.addNO(id, mlottery.getSection(0).getNO(position));
					}
					// Redraws the grid from the slip so that the display matches what is stored.
					mDrawOpt.update(mSlip.getSectionNO(id));
					mSlip.Changed();
				}
			});
		}

		@Override
		protected void updateViews(int position, Object data) {
			final MatchItem item = (MatchItem) data;
			mPosition = position;
			mRef = item;
			// Pads the number to three digits, so 7 becomes 007, the label that the option
			// listener parses.
			tv_no.setText(String.format("%03d", item.NO));
			tv_League.setText(item.League);
			ll_League.setBackgroundColor(LeagueColor.getJcColor(item.League));
			tv_Home.setText(item.Home);
			tv_Away.setText(item.Away);
			tv_ConcedPoint.setText(String.valueOf(item.ConcedPoint));
			tv_EndSell.setText(utils.timeToStrMDHM(item.EndSellTime));
			// A recycled row shows this match's options, not those of the match it showed before.
			mDrawOpt.update(mSlip.getSectionNO(item.NO));
		}
	}

}
