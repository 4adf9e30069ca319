/*
 * Paging state that starts on page 1 with size 10 by default, or a given size; the totals are
 * filled in from server replies.
 */
package com.branorex.services;

//网络分页对象
public class PageVO
{
	public PageVO()
    {
		PageIndex=1;
		PageSize=10;
    }//end function
	public PageVO(int PageSiz)
	{
		PageIndex=1;
		PageSize = PageSiz;
	}
	  public int TotalRecord;
	  public int TotalPage;
	  public int PageIndex;
	  public int PageSize;
}
