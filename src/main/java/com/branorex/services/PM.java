/*
 * Holds one message's ID, title, source and content, with a receive Time created up front to be
 * parsed into.
 */
package com.branorex.services;

import android.text.format.Time;

//站内信
public class PM
{
	public PM()
    {
        RecTime = new Time();
    }//end function
    public String ID;
    public Time RecTime;
    public String Title;
    public String Src;
    public String Content;
}
