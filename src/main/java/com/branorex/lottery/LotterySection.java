/*
 * Describes one number area of a ticket: the selectable range minNO..maxNO and how many picks,
 * minOut..maxOut, a bet may take from it. Selections are handled as zero-based indexes: getNO
 * turns an index into the printed number, IndexNO turns it back, and randomList draws distinct
 * indexes for a quick pick. getAnalyseList builds its statistics ranges lazily through the
 * overridable initSectionAnalyse, so subclasses can split the range differently.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
* 号码区域
*/
public class LotterySection {
	
	private int ID;
	private String name;
	private int minNO;
	private int maxNO;
	private int minOut;
	private int maxOut;
	private List<LotterySectionAnalyse> mAnalyseList;
	public LotterySection(int id,String name,int minno,int maxno,int minout,int maxout)
	{
		setID(id);
		setName(name);
		setMinNO(minno);
		setMaxNO(maxno);
		setMinOut(minout);
		setMaxOut(maxout);
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getMinNO() {
		return minNO;
	}
	public void setMinNO(int minNO) {
		this.minNO = minNO;
	}

	public int getMinOut() {
		return minOut;
	}
	public void setMinOut(int minOut) {
		this.minOut = minOut;
	}
	public int getMaxOut() {
		return maxOut;
	}
	public void setMaxOut(int maxOut) {
		this.maxOut = maxOut;
	}
	
	public int getMaxNO() {
		return maxNO;
	}
	public void setMaxNO(int maxNO) {
		this.maxNO = maxNO;
	}
	
	/**
	 * With minNO 0 the index is printed unpadded (index 7 gives "7"); otherwise minNO is added and
	 * the result is padded to two digits, so in a 1..35 area index 4 gives "05".
	 */
	public String getNO(int index)
	{
		String no ;
		if(minNO==0)
			no = Integer.toString(index);
		else
			no = String.format("%02d", minNO+index) ;
		return no;
	}
	
	public int getNOCount()
	{
		// Counts ranges that start at 0 or 1: 0..9 gives 10 and 1..35 gives 35.
		return minNO==0?maxNO+1:maxNO;
	}
	
	public int IndexNO(String s)
	{
		// Inverse of getNO: "05" in a 1..35 area parses to 5 and maps back to index 4; a
		// non-numeric string throws NumberFormatException.
		return Integer.parseInt(s)-getMinNO();
	}

	/*
	 * 生成随机号码
	 */
	public ArrayList<Integer> randomList(){
		// Draws distinct indices until minOut are chosen; the values are zero-based indexes into
		// minNO..maxNO, not the numbers themselves.
		ArrayList<Integer> intlst= new ArrayList<Integer>(minOut);
		Random random = new Random();
		while(intlst.size()<minOut){
			// The bound counts both ends, so with 1..35 the picks are 0..34, every number.
			int ntemp=random.nextInt(maxNO-minNO+1);
			// Requires minOut to be no larger than the range size, or no new index can ever be
			// found.
			if(intlst.indexOf(ntemp)==-1)
				intlst.add(ntemp);
		}
		return intlst;
		
	}
	
	protected void initSectionAnalyse(List<LotterySectionAnalyse> list){
		// The default is one entry covering the whole section range; DLTRedSection overrides this
		// to split it into three bands.
		LotterySectionAnalyse item=new LotterySectionAnalyse(this.name, this.minNO, this.maxNO);
		list.add(item);
	}
	
	public List<LotterySectionAnalyse> getAnalyseList(){
		// Built on first request and then cached, so later changes to the name or range do not
		// reach the returned list.
		if(mAnalyseList==null){
			mAnalyseList=new ArrayList<LotterySectionAnalyse>();
			initSectionAnalyse(mAnalyseList);
		}
		return  mAnalyseList;
	}
}
