/*
 * Shows a list of matches through a DrawMatchSlipAdapter built over a fixed set of 90 generated
 * matches. The screen registers itself as the slip's change listener, so every slip change
 * rewrites the swap button with the count of selected matches. If the lottery has child lotteries,
 * a mode group is added as a list header. Checking one of its buttons rebuilds the adapter and
 * slip for that child over the same matches. The swap button toggles between all matches and only
 * the selected ones, and only when at least one is selected.
 */
package com.branorex.widget.drawslip;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.branorex.lottery.BetSlip;
import com.branorex.lottery.FBBetSlip;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.MatchItem;
import com.branorex.widget.HWModeGroup;
import com.branorex.widget.R;
import com.branorex.widget.lottery.HWCustomLotteryListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HWCustomBetMatchSlip extends HWCustomLotteryListView implements BetSlip.BetSlipNotifyChanged
{
	private int[] mChildIds;
	private SparseArray<Integer> mChildLottery;
	private HWModeGroup rg_mode;
	private LayoutInflater mInflater;
	List<MatchItem> mFullMatchs = new ArrayList<MatchItem>();
	List<MatchItem> mFilterMatchs;
	private DrawMatchSlipAdapter mSlipAdapter;
	private FBBetSlip mSlip;
	
	private Button btnSwap;
	private Spinner mSpinner;
	private HashMap<Integer,String> mLeagueList;
	private ArrayAdapter<String> mSpinnerAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSpinner = (Spinner) findViewById(R.id.sp_lottery);
		
	}
	@Override
	protected int getContentView() {
		// mInflater is set here and later used in findView to inflate the mode group.
		mInflater = LayoutInflater.from(this);
		return R.layout.hw_draw_matchslip;
	}
	
	void fillmatch()
	{
		String[] strs = new String[]{"英格兰甲级联赛","世界杯预选赛","欧洲U21预选赛","国际赛"};
		// Builds 90 matches numbered 1 to 90. The league cycles through the four names by i%4, so
		// match 6 (i=5) gets the second name, and every match has the same teams, a handicap of -9
		// and a sell end time of now.
		for (int i = 0; i < 90; i++) 
		{
			MatchItem item = new MatchItem();
			item.NO = i+1;
			item.League = strs[i%4];
			item.Home = "威尔士";
			item.Away = "哥斯达黎加";
			item.ConcedPoint = -9;
			item.EndSellTime.set(System.currentTimeMillis());
			mFullMatchs.add(item);
		}
	}
	
	/**
	 * Gives each distinct league a key of 0, 1, 2 and so on, in the order it is first seen. For
	 * the generated matches this makes four entries.
	 */
	void CreateLeagues()
	{
		if(mLeagueList==null)
		{
			mLeagueList = new HashMap<Integer, String>();
		}
		else
			mLeagueList.clear();
		for (MatchItem item : mFullMatchs) 
		{
			if(!mLeagueList.containsValue(item.League))
				mLeagueList.put(mLeagueList.size(),item.League);
		}
	}
	
	void initSpinner()
	{
		// Needs CreateLeagues to have filled mLeagueList and onCreate to have found mSpinner.
		String[] ll = new String[mLeagueList.size()];
		mLeagueList.values().toArray(ll);
		mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,ll);
		mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(mSpinnerAdapter);
		mSpinner.setVisibility(View.VISIBLE);
	}
	
	protected void initLotterySettings()
	{
		mChildIds = mlottery.getChildLotteryIDs();
	}
	
	void initChildLottery()
	{
		mChildLottery = new SparseArray<Integer>();
		// Maps each mode button's view ID to the child lottery at the same index, so there can be
		// no more child IDs than HWModeGroup.Buttons.
		for (int i = 0; i < mChildIds.length; i++) 
			mChildLottery.put(HWModeGroup.Buttons[i],mChildIds[i]);
		
		List<String> names = mlottery.getChildNames();
		if(names==null)
			throw new RuntimeException("没有子玩法名称,彩种主玩法定义下吧！");
		
		rg_mode.setNames(names);
		rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId must be one of the mapped button IDs. The new adapter, slip and
				// listener replace the old ones, and Changed refreshes the button count for the
				// new slip.
				mlotteryid = mChildLottery.get(checkedId);
				mlottery = LotteryManager.getInstance().getLottery(mlotteryid);
				mSlipAdapter = new DrawMatchSlipAdapter(HWCustomBetMatchSlip.this, mlotteryid,mFullMatchs);
				mAdapter = mSlipAdapter;
				mSlip = mSlipAdapter.getBetSlip();
				mSlip.setOnBetSlipChanged(HWCustomBetMatchSlip.this);
				mSlip.Changed();
				lv_hw.setAdapter(mAdapter);
			}
		});
	}
	
	@Override
	protected void findView() 
	{
		super.findView();
		// mChildIds must be read before the null check below decides whether the mode header is
		// added.
		initLotterySettings();
		fillmatch();
		mActionBar.setTitle(mlottery.Name);
		mSlipAdapter = new DrawMatchSlipAdapter(this,  mlotteryid,mFullMatchs);
		mSlip = mSlipAdapter.getBetSlip();
		mSlip.setOnBetSlipChanged(this);
		mAdapter  = mSlipAdapter;
		lv_hw.setDivider(null);
		lv_hw.setDividerHeight(10);
		rg_mode = (HWModeGroup) mInflater.inflate(R.layout.hw_modegroup, null);
		if(mChildIds!=null)
		{
			initChildLottery();
			// The header is added before setAdapter, which older ListView versions require.
			lv_hw.addHeaderView(rg_mode);
			((RadioButton)rg_mode.findViewById(R.id.HWGroupButton1)).setChecked(true);
		}
		lv_hw.setAdapter(mAdapter);
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);

		btnSwap = (Button) findViewById(R.id.btn_select);
		btnSwap.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// With no matches selected, the view is left as it is and a hint is shown instead.
				if(mSlipAdapter.getSelectedItems().size()>0)
				{
					mSlipAdapter.setUseFullMatch(!mSlipAdapter.getUseFullMatch());
					lv_hw.scrollTo(0, 0);
					mAdapter.notifyDataSetChanged();
					// Switching to selected-only labels the button as a way back to the full list.
					// Switching back to the full list restores the count text through
					// OnBetSlipChanged.
					if(!mSlipAdapter.getUseFullMatch())
						btnSwap.setText("全部赛程");
					else
						OnBetSlipChanged();
				}
				else
				{
					getToast("没有选择赛程啊，按赛事编号前边的五角星试试。").show();
				}
			}
		});
	}
	
	@Override
	public void OnBetSlipChanged() 
	{
		// For example, three selected matches give the text 选择3场.
		btnSwap.setText(String.format("选择%d场", mSlipAdapter.getSelectedItems().size()));
	}
}
