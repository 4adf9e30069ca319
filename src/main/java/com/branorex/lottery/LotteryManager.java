/*
 * Keeps one lazily created registry of lottery objects, built in a fixed order by initLotteryList
 * when getInstance is first called, and looks them up by numeric code with a linear scan. The int
 * constants name each game and sub-game code, and the Integer arrays group some of those codes for
 * callers. ZC310CodeType is a shared, mutable static that the win/draw/loss sections read to
 * choose between digit codes and character codes. Lookups of an unregistered code return null, and
 * getLotteryName dereferences that result directly.
 */
package com.branorex.lottery;

import java.util.ArrayList;

/**
 * 彩种管理者
 */
public class LotteryManager {
	/**
	 * Set by getInstance on its first call and reused on each later call.
	 */
	private static LotteryManager _instance;
	/**
	 * Filled in the constructor, so it is complete before the instance is handed out; getLottery
	 * scans it in insertion order, so if two entries shared an ID the earlier one would be found.
	 */
	public ArrayList<Lottery>  lotterylist= new ArrayList<Lottery>();

	// 彩种代码
	public static final int 双色球=100, 大乐透=200, 福彩3D=300, 体彩排列3=400,体彩排列5=500,七星彩=900,七乐彩=600,
			上海时时乐=5700,华东6省15选5 = 5800,上海天天彩选4 = 5600,东方6j1=6300,
			竞足胜平负=1500, 竞足总进球数=1502, 竞足半全场胜平负=1503;
	public static final int 足彩14场=1100, 足彩任选9=1200, 足彩4进=1300, 足彩6半=1400;

	// 彩种子类型代码
	public static final int 福彩3D组3=301, 福彩3D组6=302, 体彩排列3组3=401, 体彩排列3组6=402,
			上海时时乐组3=5701, 上海时时乐组6=5702, 上海时时乐前一=5703, 上海时时乐后一=5704,
			上海时时乐前二=5705, 上海时时乐后二=5706,
			上海天天彩选4组选4=5601, 上海天天彩选4组选6=5602, 上海天天彩选4组选12=5603, 上海天天彩选4组选24=5604;

	/**
	 * Ten top-level game codes; the sub-type codes and the football game codes are not in this
	 * array.
	 */
	public static final Integer[] LotteryIDs={双色球,福彩3D,七乐彩,东方6j1,华东6省15选5,上海时时乐,大乐透,体彩排列3,体彩排列5,七星彩};

	// 彩种所有子类型ID
	public static final Integer[] LotteryChildIDs={福彩3D组3,福彩3D组6,体彩排列3组3,体彩排列3组6,上海时时乐组3,上海时时乐组6,上海时时乐前一,上海时时乐后一,上海时时乐前二,上海时时乐后二};
	public static final Integer[] NotBetLotteryIDs={上海时时乐,七星彩};
	
	// 胜负游戏代码
	public static final int ZCCode310=0,ZCCodeWDL=1;
	// 胜负游戏代码制式
	public static int ZC310CodeType=0;

	/**
	 * Package-private, so code outside the package must go through getInstance to get the shared
	 * registry.
	 */
	LotteryManager() {
		initLotteryList();
	}

	public static LotteryManager getInstance() {
		if (_instance == null) {
			_instance = new LotteryManager();
		}
		return _instance;
	}

	/**
	 * 根据LotteryID获取对应的Lottery
	 * @param LotteryID
	 * @return 找不到时返回null
	 */
	public Lottery getLottery(int LotteryID){
		// Compares each entry's LotteryID in turn: 401 finds the TC_401_P3Group3 entry, while 5601
		// is a defined constant with no registered class and yields null.
		int n=lotterylist.size();
		for(int i=0;i<n;i++){
			Lottery inst= lotterylist.get(i);
			if(inst.LotteryID== LotteryID)
				return inst;
		}
		return null;
	}

	/**
	 * 初始化所有彩种
	 */
	private void initLotteryList() {
		lotterylist.add(new FC_100_SSQLottery());
		lotterylist.add(new FC_300_3DLottery());
		lotterylist.add(new FC_301_3DGroup3());
		lotterylist.add(new FC_302_3DGroup6());
		lotterylist.add(new FC_600_QLCLottery());
		lotterylist.add(new FC_6300_DF6J1Lottery());
		lotterylist.add(new FC_5800_SWXWLottery());
		lotterylist.add(new FC_5700_SHSSLLottery());
		lotterylist.add(new TC_200_DLT_Lottery());
		lotterylist.add(new TC_400_P3_Lottery());
		lotterylist.add(new TC_401_P3Group3());
		lotterylist.add(new TC_402_P3Group6());
		lotterylist.add(new TC_500_P5Lottery());
		lotterylist.add(new TC_900_QXCLottery());
		lotterylist.add(new FC_5701_SHSSLLottery());
		lotterylist.add(new FC_5702_SHSSLLottery());
		lotterylist.add(new FC_5703_SHSSLLottery());
		lotterylist.add(new FC_5704_SHSSLLottery());
		lotterylist.add(new FC_5705_SHSSLLottery());
		lotterylist.add(new FC_5706_SHSSLLottery());
		
		lotterylist.add(new TC_1100_14_Lottery());
		lotterylist.add(new TC_1200_RX9_Lottery());
		lotterylist.add(new TC_1300_4j_Lottery());
		lotterylist.add(new TC_1400_6B_Lottery());
		
		lotterylist.add(new TC_1500_WDL_Lottery());
		lotterylist.add(new TC_1502_JQ_Lottery());
		lotterylist.add(new TC_1503_HWDL_Lottery());
	}

	public int LotteryCount(){
		return lotterylist.size();
	}
	
	/**
	 * An unregistered code makes getLottery return null, so this line throws NullPointerException.
	 */
	public static String getLotteryName(int LotteryID){
		return getInstance().getLottery(LotteryID).Name;
	}
}
