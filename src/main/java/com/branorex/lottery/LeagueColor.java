/*
 * Maps league names to ARGB display colours through two lazily built static tables, one for the Jc
 * listings and one for the Dc listings. Each public getter first makes sure its own table exists,
 * then looks the name up. Names with no entry, including null, fall back to 0xFF336699. The tables
 * are independent, so a name found in both, such as 德国杯 or 法国杯, gets a different colour depending
 * on which getter is called.
 */
package com.branorex.lottery;

import java.util.HashMap;
import java.util.Map;

public class LeagueColor {

	/* 竞彩联赛颜色 */
	private static Map<String, Integer> mJcColorMap = null;

	/* 足球彩和北单联赛颜色 */
	private static Map<String, Integer> mDcColorMap = null;

	/**
	 * 根据球赛名称,获取在竞彩中代表该球赛的颜色
	 * 
	 * @param aLeagueName
	 *            球赛名称
	 * @return 球赛颜色
	 */
	public static int getJcColor(String aLeagueName) {
		// Builds the table on the first call only; later calls find it non-null and return at
		// once.
		InitJcColorMap();
		Integer mColorInteger = mJcColorMap.get(aLeagueName);
		// The lookup is an exact string match, so any name not in the table, for example a
		// shortened league name, gets the default 0xFF336699.
		return mColorInteger == null ? 0xFF336699 : mColorInteger;
	}

	/**
	 * 根据球赛名称,获取在足彩场上代表该球赛的颜色
	 * 
	 * @param aLeagueName
	 *            球赛名称
	 * @return 球赛颜色
	 */
	public static int getDcColor(String aLeagueName) {
		// Uses the short-name table, which is separate from the Jc one.
		InitDcColorMap();
		Integer mColorInteger = mDcColorMap.get(aLeagueName);
		// The default equals the colours stored for 亚冠杯 and 其它, so those cannot be told apart from
		// an unknown name by colour alone.
		return mColorInteger == null ? 0xFF336699 : mColorInteger;
	}

	private static void InitJcColorMap() {
		// The null check limits the fill to the first call; after that the map is only read.
		if (mJcColorMap == null) {
			mJcColorMap = new HashMap<String, Integer>();
			// Football competitions keyed by full Chinese names; every value has alpha 0xFF, so
			// all colours are fully opaque.
			mJcColorMap.put("世界俱乐部冠军杯", 0xFFCC9900);
			mJcColorMap.put("东南亚锦标赛", 0xFF000000);
			mJcColorMap.put("亚洲杯", 0xFF0000FF);
			mJcColorMap.put("亚运会男足", 0xFF000000);
			mJcColorMap.put("俱乐部友谊赛", 0xFF00A8A8);
			mJcColorMap.put("国际赛", 0xFF005E5E);
			mJcColorMap.put("巴西甲级联赛", 0xFFDDDD00);
			mJcColorMap.put("德国乙级联赛", 0xFFDB31EE);
			mJcColorMap.put("德国杯", 0xFFA05CA0);
			mJcColorMap.put("德国甲级联赛", 0xFF990099);
			mJcColorMap.put("意大利杯", 0xFF3C3CFF);
			mJcColorMap.put("意大利甲级联赛", 0xFF0066FF);
			// Long and short spellings of a league are separate keys and need not agree: 意大利甲级联赛
			// and 意大利足球甲级联赛 map to different blues.
			mJcColorMap.put("意大利足球甲级联赛", 0xFF0000FF);
			mJcColorMap.put("挪威超级联赛", 0xFF666666);
			mJcColorMap.put("日本乙级联赛", 0xFF22C126);
			mJcColorMap.put("日本天皇杯", 0xFF003306);
			mJcColorMap.put("日本职业联赛", 0xFF009900);
			mJcColorMap.put("杯赛", 0xFFCC3399);
			mJcColorMap.put("欧洲冠军联赛", 0xFFF75000);
			mJcColorMap.put("欧洲锦标赛预选赛", 0xFF2069C4);
			mJcColorMap.put("欧罗巴联赛", 0xFFCC9933);
			mJcColorMap.put("法国乙级联赛", 0xFF5BC992);
			mJcColorMap.put("法国杯", 0xFF297CA5);
			mJcColorMap.put("法国甲级联赛", 0xFF6B2B2B);
			mJcColorMap.put("法国联赛杯", 0xFF663333);
			mJcColorMap.put("澳大利亚超级联赛", 0xFFFF7000);
			mJcColorMap.put("美国职业大联盟", 0xFF660033);
			mJcColorMap.put("苏格兰超级联赛", 0xFF57A87B);
			mJcColorMap.put("苏格兰足总杯", 0xFF41BE76);
			mJcColorMap.put("英格兰冠军联赛", 0xFFCC3300);
			mJcColorMap.put("英格兰甲级联赛", 0xFFFF850B);
			mJcColorMap.put("英格兰联赛杯", 0xFF808080);
			mJcColorMap.put("英格兰超级联赛", 0xFFFF3333);
			mJcColorMap.put("英格兰足总杯", 0xFF003366);
			// These two repeat the 英格兰冠军联赛 and 英格兰超级联赛 colours under their longer spellings.
			mJcColorMap.put("英格兰足球冠军联赛", 0xFFCC3300);
			mJcColorMap.put("英格兰足球超级联赛", 0xFFFF3333);
			mJcColorMap.put("荷兰乙级联赛", 0xFFBE2B8F);
			mJcColorMap.put("荷兰杯", 0xFFFF6699);
			mJcColorMap.put("荷兰甲级联赛", 0xFFFF6699);
			mJcColorMap.put("葡萄牙杯", 0xFF009966);
			mJcColorMap.put("葡萄牙联赛杯", 0xFFCB194C);
			mJcColorMap.put("葡萄牙超级联赛", 0xFF008888);
			mJcColorMap.put("西班牙国王杯", 0xFF98CCFF);
			mJcColorMap.put("西班牙甲级联赛", 0xFF006633);
			mJcColorMap.put("阿根廷甲级联赛", 0xFF0CB9E4);
			mJcColorMap.put("韩国职业联赛", 0xFF15DBAE);

			// Basketball competitions share this table with football, so names must stay unique
			// across both sports.
			mJcColorMap.put("美国职业篮球联盟", 0xFF006666);
			mJcColorMap.put("欧洲篮球联盟杯", 0xFF663333);
			mJcColorMap.put("亚运会男篮", 0xFF4DB361);
			mJcColorMap.put("欧洲篮球联赛", 0xFFACA96C);

		}
	}

	private static void InitDcColorMap() {
		// Same one-time fill as the Jc table, but keyed by short names.
		if (mDcColorMap == null) {
			mDcColorMap = new HashMap<String, Integer>();
			// Short-form league names; several keys share a colour, for example 德甲, 德联杯 and 足协杯
			// all map to 0xFF006600.
			mDcColorMap.put("A3冠军", 0xFFCC6600);
			mDcColorMap.put("世界杯", 0xFFFFE000);
			mDcColorMap.put("世青杯", 0xFF339999);
			mDcColorMap.put("中甲", 0xFF990000);
			mDcColorMap.put("中联杯", 0xFFC94F1B);
			mDcColorMap.put("中超", 0xFF660000);
			mDcColorMap.put("丹超", 0xFF006699);
			mDcColorMap.put("乌甲", 0xFFCCC700);
			mDcColorMap.put("亚冠杯", 0xFF336699);
			// 亚洲杯 is 0xFF990000 here, while the Jc table gives the same name 0xFF0000FF.
			mDcColorMap.put("亚洲杯", 0xFF990000);
			mDcColorMap.put("俄超", 0xFF6666FF);
			mDcColorMap.put("保利亚", 0xFF4B5553);
			mDcColorMap.put("克甲", 0xFF663300);
			mDcColorMap.put("其它", 0xFF336699);
			mDcColorMap.put("匈牙利", 0xFF3A571C);
			mDcColorMap.put("友谊赛", 0xFF0E6C00);
			mDcColorMap.put("和平杯", 0xFF663366);
			mDcColorMap.put("图图杯", 0xFF996633);
			mDcColorMap.put("土超", 0xFFCC3366);
			mDcColorMap.put("塞甲", 0xFF25155F);
			mDcColorMap.put("墨西甲", 0xFF5985D3);
			mDcColorMap.put("奥乙", 0xFFCC6699);
			mDcColorMap.put("奥甲", 0xFF663366);
			mDcColorMap.put("女世界杯", 0xFFFF60AF);
			mDcColorMap.put("女超", 0xFFAF9E07);
			mDcColorMap.put("威尔士超", 0xFF006366);
			mDcColorMap.put("巴甲", 0xFF009900);
			mDcColorMap.put("希腊甲", 0xFF0066CC);
			mDcColorMap.put("德乙", 0xFFAFA0DB);
			mDcColorMap.put("德北", 0xFFAAAA00);
			mDcColorMap.put("德南", 0xFF009099);
			mDcColorMap.put("德国杯", 0xFF669966);
			mDcColorMap.put("德甲", 0xFF006600);
			mDcColorMap.put("德联杯", 0xFF006600);
			mDcColorMap.put("意丙A", 0xFF33CCCC);
			mDcColorMap.put("意丙B", 0xFF57BBFF);
			mDcColorMap.put("意乙", 0xFFAC00DB);
			mDcColorMap.put("意大利杯", 0xFF3E3E5B);
			mDcColorMap.put("意甲", 0xFF0000FF);
			mDcColorMap.put("挪甲", 0xFFD3A55F);
			mDcColorMap.put("挪超", 0xFF006699);
			mDcColorMap.put("捷克甲", 0xFFA97A1B);
			mDcColorMap.put("斯伐克", 0xFFE3004A);
			mDcColorMap.put("斯甲", 0xFF6DA5A5);
			// Some keys mix Latin letters with Chinese, as in 日本J and 韩K, and the characters must
			// match exactly.
			mDcColorMap.put("日本J", 0xFF336666);
			mDcColorMap.put("日联杯", 0xFF336666);
			mDcColorMap.put("智甲", 0xFFAABDD8);
			mDcColorMap.put("欧冠杯", 0xFF666633);
			mDcColorMap.put("欧洲杯", 0xFFCC9933);
			mDcColorMap.put("比乙", 0xFF8A4835);
			mDcColorMap.put("比利时杯", 0xFFCC9900);
			mDcColorMap.put("比甲", 0xFFCC6666);
			mDcColorMap.put("法乙", 0xFFFF6600);
			mDcColorMap.put("法国杯", 0xFF602D82);
			mDcColorMap.put("法甲", 0xFF993333);
			mDcColorMap.put("法联杯", 0xFF6877CA);
			mDcColorMap.put("波兰甲", 0xFF0084DB);
			mDcColorMap.put("海湾杯", 0xFF513888);
			mDcColorMap.put("爱甲", 0xFF9EEEEE);
			mDcColorMap.put("爱超", 0xFF3399CC);
			mDcColorMap.put("瑞典甲", 0xFF16A570);
			mDcColorMap.put("瑞典超", 0xFF996666);
			mDcColorMap.put("瑞士甲", 0xFF998080);
			mDcColorMap.put("瑞士超", 0xFF666666);
			mDcColorMap.put("皇家联赛杯", 0xFFA68E5E);
			mDcColorMap.put("罗尼亚", 0xFFCCA800);
			mDcColorMap.put("美洲杯", 0xFFFF3366);
			mDcColorMap.put("美职", 0xFF6600FF);
			mDcColorMap.put("美金杯", 0xFFFF9933);
			mDcColorMap.put("老虎杯", 0xFFBD4FEC);
			mDcColorMap.put("联合会", 0xFF333399);
			mDcColorMap.put("联盟杯", 0xFF663333);
			mDcColorMap.put("芬超", 0xFF666699);
			mDcColorMap.put("苏甲", 0xFF996666);
			mDcColorMap.put("苏联杯", 0xFF666699);
			mDcColorMap.put("苏超", 0xFF339966);
			mDcColorMap.put("英乙", 0xFF6D5923);
			// 英冠 and 英超 use dark blues here, unlike the reds the Jc table gives the full English
			// league names.
			mDcColorMap.put("英冠", 0xFF0000CC);
			mDcColorMap.put("英甲", 0xFF999933);
			mDcColorMap.put("英联杯", 0xFF464611);
			mDcColorMap.put("英超", 0xFF000099);
			mDcColorMap.put("英非", 0xFF009973);
			mDcColorMap.put("荷乙", 0xFF5B1D85);
			mDcColorMap.put("荷兰杯", 0xFFCC9999);
			mDcColorMap.put("荷甲", 0xFF666600);
			mDcColorMap.put("葡乙", 0xFF003366);
			mDcColorMap.put("葡超", 0xFFA2BC25);
			mDcColorMap.put("西乙", 0xFFDB00DB);
			mDcColorMap.put("西班牙杯", 0xFF009393);
			mDcColorMap.put("西甲", 0xFFE88B00);
			mDcColorMap.put("足协杯", 0xFF006600);
			mDcColorMap.put("足总杯", 0xFF9999CC);
			mDcColorMap.put("阿甲", 0xFF3399CC);
			mDcColorMap.put("青年欧", 0xFF996666);
			mDcColorMap.put("非洲杯", 0xFF666666);
			mDcColorMap.put("韩K", 0xFF339933);
		}
	}
}
