package com.branorex.services;

/**
 * 所有webservices方法执行结果返回类型的基类
 */
public class TResponse
{
	/**
	 * 方法是否是执行成功
	 */
	public boolean Succed;

	/**
	 * 方法执行返回错误码
	 */
    public int ErrorCode;
    
    /**
     * 方法执行失败时的错误描述信息
     */
	public String Memo;
}
