/*
 * Holds a title, editor and content, with a publish Time that the constructor creates so it starts
 * non-null.
 */
package com.branorex.services;

import android.text.format.Time;

public class Notice
{
    public Notice()
    {
        PubTime = new Time();
    }//end function

    public String Title;
    public String Editor;
    public String Content;
    public Time PubTime;
}
