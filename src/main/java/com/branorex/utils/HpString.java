/*
 * Splits strings on a literal delimiter, joins arrays or lists back together with one, copies
 * arrays into lists and makes random hex ids. splite and the two ToString overloads undo each
 * other: joining the pieces of a non-null, non-empty source with the same delimiter gives back the
 * source.
 */
package com.branorex.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HpString {
	
	/* 分隔符 不能为空字符，否则影响结果 */
	public static String[] splite(String source,String delimiter){
		/* 定义 */
		ArrayList<String> as = new ArrayList<String>();
		
		/* 先判断 空 */
		if (( source == null ) || (source.equals("")))
		{
			// A null or empty source gives one empty piece, not an empty array.
			as.add("");
		}else
		{
			/* 定义 变量 */
			int mSPos,mBef;		
			
			int msourceLen = source.length(); 	/* 源字符串长度 */
			// delimiter must also be non-null, since its length is read here.
			int mdelimiterLen = delimiter.length();  /* 分隔符长度 */
						
					
			/* 最后一个索引 超过 结果集为 只包含一个 */
			int mLastIndex = msourceLen - mdelimiterLen;
			
			// A source shorter than the delimiter cannot contain it, so it comes back whole as the
			// only piece.
			if (mLastIndex >= 0){
					
				/* 查找 开始 */
				mSPos = 0;
				
				/* 分隔符开始 */
				mBef = 0;
									
				// The delimiter is matched as plain text, not as a regex, and empty pieces are
				// kept, including a trailing one: "a,,b" split on "," gives "a", "" and "b", and
				// "a," gives "a" and "".
				while (mSPos <= mLastIndex) {
				
					/* 结束位置 */
					int mEPos = mSPos + mdelimiterLen;
					
					/* 分隔符长度 字符串 */
					String tmp = source.substring(mSPos, mEPos);
					
					if (tmp.equals(delimiter)) {
						
						/* 分割 */
						if (mBef == mSPos)
						{
							/* 结果为 空字符串 */
							as.add("");
						}else{							
							as.add(source.substring(mBef, mSPos));								
						}
						
						// Jumping past the whole match means matches never overlap: "aaa" split on
						// "aa" gives "" and "a".
						mSPos = mSPos + mdelimiterLen;
					
						/* 指向下一个 开始 */
						mBef = mSPos;
						
					}else{ mSPos = mSPos + 1; }
					
				} 
				
				/* 判断 最后字符串 */
				if (mBef == msourceLen){
					/* 结果为 空字符串 */
					as.add("");
				}else if (mBef < msourceLen){
					as.add(source.substring(mBef));
				}
			
			}else{
				as.add(source);
			}			
			
		}		
		
		String [] rs = as.toArray(new String[0]);

		/* 返回结果集 */		
		
		return rs;
	}
	
	/* 集合转换字符串 */
	public static String ToString(String [] S,String delimiter){
		
		// An empty array gives ""; otherwise the delimiter goes only between elements, never
		// before the first or after the last.
		int len = S.length;
		if (len > 0){			
			StringBuilder sb = new StringBuilder(S[0]);			
			for (int i=1; i<len;i++){
				sb.append(delimiter).append(S[i]);
			}			
			return sb.toString();
		}else{
			return "";
		}		
		
	}

	
	/* Array 转换 List集合 */
	public static <T> List<T> ArrayToList(T[] a){
		// The list is a new ArrayList filled in array order, and a must not be null.
		List<T> r = new ArrayList<T>();
		for(T t:a){r.add(t);};
		return r;		
	};	
	
	
	public static String ToString(List<String> list,String delimiter){
		
		int len = list.size();
		if (len > 0){			
			StringBuilder sb = new StringBuilder(list.get(0));			
			for (int i=1; i<len;i++){
				sb.append(delimiter).append(list.get(i));
			}			
			return sb.toString();
		}else{
			return "";
		}		
	}



	/**
	 * Gives the 32 hex digits of a random UUID with its four hyphens removed.
	 */
	public static String getRandomUUID(){
		UUID id =UUID.randomUUID();
		return id.toString().replaceAll("-", "");
	}



}
