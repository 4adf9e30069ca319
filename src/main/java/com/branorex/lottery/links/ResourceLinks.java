/*
 * Static lookup tables from lottery id to display text and Android drawable resource ids. getAD
 * and getWarnInfo return "" for ids without a case. The logo getters return 0, the Android null
 * resource id, for unknown ids, including the 1100 to 1500 games whose constants are already 0.
 */
package com.branorex.lottery.links;

import com.branorex.widget.R;

public final class ResourceLinks {
	
	/**
	 * 获取广告信息
	 */
	public static String getAD(int LotteryID){
		// Starts empty, so an id without a case, such as 301 or 1500, yields an empty string
		// rather than null.
		String stemp = "";
		
		switch(LotteryID)
		{
			case 100:
				stemp = "2元赢取1000万";
				break;
			case 200:
				stemp = "最高奖金1600万";
				break;
			case 300:
				stemp = "小奖天天有";
				break;
			case 400:
				stemp = " 天天开奖 小盘数字玩法";
				break;
			case 500:
				stemp = "天天开奖 奖金10万元";
				break;
			case 600:
				stemp = "2元赢取500万";
				break;
			case 900:
				stemp = "2元赢取500万";
				break;
			case 5700:// 时时乐
				stemp = "30分钟1期";
				break;
			case 5800:// 15选5
				stemp = "经典小盘玩法";
				break;
			case 6300:// 东方6+1
				stemp = "2元赢取500万";
				break;
		}
		
		return stemp;
	}
	
	//每个彩种在购买窗口显示的warning信息.
	public static String getWarnInfo(int LotteryID){
		// Covers 301 and 302, which getAD lacks; for 200, 400, 500, 900 and 5700 the text is the
		// same as the ad line rather than a selection hint.
		String stemp = "";
		switch(LotteryID)
		{
			case 100:
				stemp = "请您至少选择6个红球，1个蓝球";
				break;
			case 200:
				stemp = "最高奖金1600万";
				break;
			case 300:
				stemp = "请在百位、十位、个位，至少选择1个号码";
				break;
			case 301:
				stemp = "请您选择2个号码";
				break;
			case 302:
				stemp = "请您选择3个号码";
				break;
			case 400:
				stemp = " 天天开奖 小盘数字玩法";
				break;
			case 500:
				stemp = "天天开奖 奖金10万元";
				break;
			case 600:
				stemp = "请您选择7个号码";
				break;
			case 900:
				stemp = "2元赢取500万";
				break;
			case 5700:// 时时乐
				stemp = "30分钟1期";
				break;
			case 5800:// 15选5
				stemp = "请您选择5个号码";
				break;
			case 6300:// 东方6+1
				stemp = "每位最少选择1个号码";
				break;
		}
		
		return stemp;
	}
	
	/**
	 * Each nested class below only aliases drawable ids from com.branorex.widget.R; nothing here
	 * loads or checks the resources.
	 */
	public static final class Diagram{
		public static final int Red = R.drawable.diagram_redball;
		public static final int Blue = R.drawable.diagram_blueball;
	}
	
	public static final class SlipBall{
		public static final int Normal = 	R.drawable.ball_normal;
		public static final int Red = 		R.drawable.ball_btn_red;
		public static final int Blue = 		R.drawable.ball_btn_blue;
		public static final int Opt_Normal = R.drawable.zc_opt_normal;
		public static final int Opt_Selected = R.drawable.zc_opt_selected;
	}
	
	/**
	 * Same three roles as SlipBall's first entries, pointing at the *_mid drawables.
	 */
	public static final class SlipBall_Middle{
		public static final int Normal = 	R.drawable.ball_normal_mid;
		public static final int Red = 		R.drawable.ball_btn_red_mid;
		public static final int Blue = 		R.drawable.ball_btn_blue_mid;
	}
		

	/**
	 * FC_ names cover ids 100, 300, 600, 6300, 5800 and 5700, and TC_ names cover 200, 400, 500
	 * and 900, matching the number in each constant name.
	 */
	public static final class LotterySmallLogo{
		public static final int FC_100_SSQ = R.drawable.f_ssq_s;
		public static final int FC_300_3D = R.drawable.f_3d_s;
		public static final int FC_600_QLC = R.drawable.f_qlc_s;
		public static final int FC_6300_DF6J1 = R.drawable.f_df6j1_s;
		public static final int FC_5800_15x5 = R.drawable.f_15x5_s;
		public static final int FC_5700_SHSSL = R.drawable.f_ssl_s;

		
		public static final int TC_200_DLT = R.drawable.t_dlt_s;
		public static final int TC_400_PL3 = R.drawable.t_p3_s;
		public static final int TC_500_PL5 = R.drawable.t_p5_s;
		public static final int TC_900_QXC = R.drawable.t_qxc_s;
		
		/**
		 * Placeholders of 0 for the football and 竞彩 games; getSmallLogo has no case for these ids
		 * and also returns 0 for them.
		 */
		public static final int TC_1100_ZC14 = 0;
		public static final int TC_1200_ZCR9 = 0;
		public static final int TC_1300_ZC4J = 0;
		public static final int TC_1400_ZC6B = 0;
		public static final int TC_1500_JC = 0;
		
		/**
		 * Maps the ten number-lottery ids to the *_s drawables; any other id falls through to
		 * iconid's initial 0.
		 */
		public static int getSmallLogo(int lotteryid){
			int iconid = 0;
			switch(lotteryid)
			{
			case 100:// 双色球
				iconid = FC_100_SSQ;
				break;
			case 200:// 大乐透
				iconid = TC_200_DLT;
				break;
			case 300:// 3D
				iconid = FC_300_3D;
				break;
			case 400:// 排列3
				iconid = TC_400_PL3;
				break;
			case 500:// 排列5
				iconid = TC_500_PL5;
				break;
			case 600:
				iconid = FC_600_QLC;
				break;
			case 900:
				iconid = TC_900_QXC;
				break;
			case 5700:// 时时乐
				iconid = FC_5700_SHSSL;
				break;
			case 5800:// 15选5
				iconid = FC_5800_15x5;
				break;
			case 6300:// 东方6+1
				iconid = FC_6300_DF6J1;
				break;
			}
			
			return iconid;
		}
	}
	
	public static final class LotteryBigLogo{
		public static final int FC_100_SSQ = R.drawable.f_ssq_b;
		public static final int FC_300_3D = R.drawable.f_3d_b;
		public static final int FC_600_QLC = R.drawable.f_qlc_b;
		public static final int FC_6300_DF6J1 = R.drawable.f_df6j1_b;
		public static final int FC_5800_15x5 = R.drawable.f_15x5_b;
		public static final int FC_5700_SHSSL = R.drawable.f_ssl_b;

		
		public static final int TC_200_DLT = R.drawable.t_dlt_b;
		public static final int TC_400_PL3 = R.drawable.t_p3_b;
		public static final int TC_500_PL5 = R.drawable.t_p5_b;
		public static final int TC_900_QXC = R.drawable.t_qxc_b;
		
		public static final int TC_1100_ZC14 = 0;
		public static final int TC_1200_ZCR9 = 0;
		public static final int TC_1300_ZC4J = 0;
		public static final int TC_1400_ZC6B = 0;
		public static final int TC_1500_JC = 0;
		
		/**
		 * Same switch as LotterySmallLogo.getSmallLogo but resolves to this class's *_b drawables,
		 * so call it through LotteryBigLogo for the large images.
		 */
		public static int getSmallLogo(int lotteryid){
			int iconid = 0;
			switch(lotteryid)
			{
			case 100:// 双色球
				iconid = FC_100_SSQ;
				break;
			case 200:// 大乐透
				iconid = TC_200_DLT;
				break;
			case 300:// 3D
				iconid = FC_300_3D;
				break;
			case 400:// 排列3
				iconid = TC_400_PL3;
				break;
			case 500:// 排列5
				iconid = TC_500_PL5;
				break;
			case 600:
				iconid = FC_600_QLC;
				break;
			case 900:
				iconid = TC_900_QXC;
				break;
			case 5700:// 时时乐
				iconid = FC_5700_SHSSL;
				break;
			case 5800:// 15选5
				iconid = FC_5800_15x5;
				break;
			case 6300:// 东方6+1
				iconid = FC_6300_DF6J1;
				break;
			}
			
			return iconid;
		}
	}

	/**
	 * Empty nested type with no members; the R.drawable references above resolve to the imported R
	 * class, not to this one.
	 */
	public static final class drawable{}
}
