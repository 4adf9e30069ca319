/*
 * Holds process-wide static state and text for the app: identity values and feature flags left at
 * sentinel defaults (-1, null, 0, false) until assigned, user-facing status messages, date
 * patterns, share texts, and a digit-to-Chinese converter. Any code reading the mutable fields
 * must allow for their defaults.
 */
package com.branorex.utils;

public class Common {

	/**
	 * -1 means no value has been assigned yet.
	 */
	public static int AppID = -1;
	public static int AppLotteryID = -1;
	
	public static final String issuekey="issuekey";
	public static final String lotteryid="lotteryid";
	
	//应用KEY，用户登录、更新等功能
	public static String AppKey = null;
	public static String UserName = null;
	public static String VersionName = null;
	public static final String ForwardFlag="forwardFlag";
	public static String AppName=null;
	public static int AppDialogIcon=0;
	public static int VersionCode = -1;
	/**
	 * Null until assigned, so readers must check before indexing.
	 */
	public static int[] AppLotteryIDS = null;
	public static String AppDownloadUrl = null;
	public static String ApkName = null;
	public static int AppTel = 0;
	public static int AppTelCall = 0;
	public static int AppHomepage = 0;
	public static int AppQQ = 0;
	public static int AppAboutInfo = 0;
	public static int AppEmail = 0;
	/**
	 * "0" is the default tag value.
	 */
	public static String ApkTag = "0";
	/**
	 * Two mode codes, 0 and 1, kept distinct.
	 */
	public static final int UpdateStarting = 0;
	public static final int UpdateUserself = 1;
	
	/**
	 * Feature switches, all off by default; each is a plain static that any code can flip.
	 */
	public static class ServiceFeature
	{
		public static boolean supportResetPwd = false;						//重置密码
		public static boolean supportModifyPwd = false;						//供应程序修改密码
		public static boolean supportAccountPwd = false;					//用户账号密码有效，
		public static boolean supportRecharge = false;						//自定义充值功能
		public static boolean supportWithDraw = false;						//自定义提款功能
		public static boolean supportUserMessage = false;					//供应程序提取用户信息，用于检查SSO一致
		public static boolean supportRegist = false;						//自定义注册能
		public static boolean supportMobileLogin = false;					//用手机号码登录
		public static boolean supportSaveOrder = false;						//保存生成文件中的方案能
		public static boolean supportBetOrder = false;						//对保存的方案进行投注
	}
	
	//状态显示
	public static final String MsgGetProcess="正在获取数据......";
	public static final String MsgSetProcess="正在提交数据......";
	public static final String MsgGetError="数据获取失败, 请检查网络连接!";
	public static final String MsgSetError="数据提交失败, 请检查网络连接!";
	public static final String MsgMoreRecord="获取下十条";
	public static final String MsgMoreProcessing="正在获取中...";
	/**
	 * Contains a %s placeholder for the loaded count, meant for String.format.
	 */
	public static final String MsgLoadRecordCount="已加载 %s 条数据";
	public static final String MsgLoadAllRecord="数据全部加载完毕！";
	public static final String MsgRefreshOK="数据加载成功";
	
	//Progressdialog文本
	public static final String WaitTitle="正在工作中......";
	public static final String WaitMessage="亲,我正卖力干活呢......";
	
	//时间格式定义常量
	public static String FullTimeFormat = "%Y-%m-%d %H:%M:%S";
	public static String CHSFullTimeFormat = "%Y年%m月%d日 %H:%M:%S";
	public static String CHSDateFormat = "%Y年%m月%d日";
	public static String TimeFormat = "%H:%M:%S";
	public static String DateFormat = "%Y-%m-%d";
	public static String M_D_H_M_Format = "%m-%d %H:%M";
	
	//分享短信
	public static final String share_1[] = {"小投资大收获，试试我的运气",
									      	"俺的追求，坚守的一注",
									      	"为您精心选择的一注",
									      	"无聊时随便一试",
									      	"相信我，这次会中的",
									      	"天灵灵，地灵灵，我的幸运号最灵！！！",
									      	"广州彩民10元双色球中大奖4000w……MD我每期10元都买了8年了，这不是坑爹是啥！",
									      	"买了双色球50年了，5块都没中过，有木有！！！这次尼玛的幸运号一注中500W",
									      	"今天股票飚了，该轮到哥风生水起了",
									      	"激情彩票，心系温情",
									      	"福利彩票，投投是道",
									      	"分享彩号，多投多中",
									      	"二元钱，可能改变您一生！",
									      	"一脚开出任意球,两元开出500万",
									      	"扶老、助残、救孤、济困,在救助别人中点亮希望",
									      	"分享一份彩号，传递一份希望",
									      	"习惯性一投，无视结果",
									      	"五百万，我的未来不是梦",
									      	"挑灯，醉酒，明月，花生，研究的一注，分享一同发财",
									      	"盛夏火辣的太阳，树下乘凉，研究彩票"};
	/**
	 * Share messages for the winning case, separate from the general list above.
	 */
	public static final String share_zhong[] = {"我中啦，恭喜我吧",
									      		"意外的收获，一起分享",
									      		"坚守的一注，终于有成果了",
									      		"无心插柳柳成荫",
									      		"都说我中啦，你就不信"};
	
	//数字转换为中文简化数字
	public static String numToCHS(int no)
	{
		String[] chs = new String[]{"零","一","二","三","四","五","六","七","八","九"};
		// Keeps only the last five digits, so 123456 becomes 23456 and then "二三四五六", and 2023
		// becomes "二零二三". The value must not be negative: the remainder keeps its sign, and a '-'
		// character would give a negative index into chs.
		no = no%100000;
		String s = "";
		for (char c : String.valueOf(no).toCharArray())
			s += chs[c - '0'];
		return s;
	}
	
}
