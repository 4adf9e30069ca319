/*
 * Works like the other section adapter: one cached row per lottery section, all backed by a single
 * BetSlip, with ball taps toggling numbers in the slip and then calling Changed. Rows use the
 * medium-sized ball and label drawables, a gray-bordered text field and a ball text size of 18.
 * The layout's label and field text sizes are left unchanged. updateViews here redraws the ball
 * grid and text for every row but invalidates only the text field.
 */
package com.branorex.widget.drawslip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.lottery.BetSlip;
import com.branorex.lottery.Lottery;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.LotterySection;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.lottery.widget.CustomDrawBalls;
import com.branorex.lottery.widget.DrawSectionBalls;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;

public class DrawSlipAdapter2 extends BaseAdapter
{
	BetSlip mSlip;
	Lottery mlottery;
	/**
	 * Holds one row per section, indexed by position, so getView never builds or rebinds a view.
	 */
	ItemHolder[] mCache;
	Context mContext;
	BetSlip.BetSlipNotifyChanged mChanged;
	
	public DrawSlipAdapter2(Context context,int lotteryid) 
	{
		mContext = context;
		mlottery = LotteryManager.getInstance().getLottery(lotteryid);
		mSlip = new BetSlip(mlottery);
		mCache = new ItemHolder[mlottery.sectionCount()];
		for (int i = 0; i < mlottery.sectionCount(); i++) {
			mCache[i] = new ItemHolder(mContext,R.layout.hw_drawslip_item,mlottery.getSection(i));
		}
	}
	
	public void setOnSlipChanged(BetSlip.BetSlipNotifyChanged event)
	{
		mChanged = event;
	}
	
	public BetSlip getSlip()
	{
		return mSlip;
	}
	
	public Lottery getLottery()
	{
		return mlottery;
	}
	
	/**
	 * Uses index i as both the cache index and the slip's section index.
	 */
	public void updateViews()
	{
		for (int i = 0; i < mCache.length; i++) {
			mCache[i].db_balls.update(mSlip.getSectionNO(i));
			mCache[i].et_section.setText(mSlip.getSectionContent(i));
			mCache[i].et_section.invalidate();
		}
	}
	
	@Override
	public int getCount() 
	{
		return mlottery.sectionCount();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemHolder iv = mCache[position];
		iv.updateViews(position, null);
		return iv.mView;
	}
	
	class ItemHolder extends HWViewHolder
	{
		public ItemHolder(Context context, int resource) {
			super(context, resource);
		}

		private TextView tv_section;
		private EditText et_section;
		DrawSectionBalls db_balls;
		private int mSectionid;
		public ItemHolder(Context context, int resource,LotterySection section) 
		{
			this(context,resource);
			// A section with min 0 and fewer than 15 numbers is indented by the width of the
			// medium red ball drawable.
			if(section.getMinNO()==0&&section.getNOCount()<15)
			{
				Drawable da = mContext.getResources().getDrawable(R.drawable.section_redball_mid);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) db_balls.getLayoutParams();
				lp.setMargins(da.getMinimumWidth(), lp.topMargin, lp.rightMargin, lp.bottomMargin);
				db_balls.setLayoutParams(lp);
			}
			mSectionid = section.getID();
			tv_section.setText(section.getName());
			db_balls.initSettings(mlottery.LotteryID,section);
			// The color is looked up by section ID. Red or blue choose matching medium drawables,
			// and any other color keeps the layout's label background.
			if(mlottery.SectionBallColor()[mSectionid]==Color.RED)
			{
				tv_section.setBackgroundResource(R.drawable.section_redball_mid);
				db_balls.setSelectBall(ResourceLinks.SlipBall_Middle.Red);
			}
			else if(mlottery.SectionBallColor()[mSectionid]==Color.BLUE)
			{
				db_balls.setSelectBall(ResourceLinks.SlipBall_Middle.Blue);
				tv_section.setBackgroundResource(R.drawable.section_blueball_mid);
			}
			
			et_section.setBackgroundResource(R.drawable.hw_gray_border);
			// The unselected ball is set explicitly so both ball states come from the same medium
			// set.
			db_balls.setNormalBall(ResourceLinks.SlipBall_Middle.Normal);
			db_balls.setBallTextSize(18);
			db_balls.setOnItemClickListener(new CustomDrawBalls.OnItemClickListener() {
				
				@Override
				public void onItemClick(int position) 
				{
					// The grid position maps to a number string. Numbers above getMaxNO are
					// ignored, otherwise the number is toggled in the slip and Changed fires once.
					String no = mlottery.getSection(mSectionid).getNO(position);
					if(Integer.valueOf(no)<=mlottery.getSection(mSectionid).getMaxNO())
					{
						if(mSlip.hasNO(mSectionid, no))
							mSlip.removeNO(mSectionid, no);
						else
							mSlip.addNO(mSectionid, no);
						mSlip.Changed();
					}
				}
			});
		}
		
		@Override
		protected void findViews() {
			tv_section = (TextView) mView.findViewById(R.id.tv_section);
			et_section = (EditText) mView.findViewById(R.id.et_section);
			// findViews sets these fields before the three-argument constructor reads them.
			db_balls = (DrawSectionBalls) mView.findViewById(R.id.db_section);
			db_balls.HorizontalSpacing =1;
			db_balls.VerticalSpacing =1;
			db_balls.Mode = CustomDrawBalls.AutoColumn;
		}

		@Override
		protected void updateViews(int position, Object inst) 
		{
			db_balls.update(mSlip.getSectionNO(position));
			et_section.setText(mSlip.getSectionContent(position));
			db_balls.invalidate();
			et_section.invalidate();
		}
		
	}
}
