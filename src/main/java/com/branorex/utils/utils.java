/*
 * Formats android.text.format.Time values with the patterns held in Common, and parses timestamps
 * whose date and time are separated by a space. A null Time gives null.
 */
package com.branorex.utils;

import android.text.format.Time;

public class utils {
    public static String timeToStr(Time time){
        String result =null;
        if (time != null) {
            result  = time.format(Common.FullTimeFormat);
        }
        return result;
    }
    
    /**
     * timeLong is in milliseconds since the epoch and is shown in the new Time's default local
     * time zone.
     */
    public static String timeToStr(long timeLong){
        Time time = new Time();
        time.set(timeLong);
        return timeToStr(time);
    }
    
    
    public static String timeToStrMDHM(Time time){
        String result =null;
        if (time != null) {
            result  = time.format(Common.M_D_H_M_Format);
        }
        return result;
    }
    
    public static String timeToStrYmD(Time time){
        String result =null;
        if (time != null) {
            result  = time.format(Common.DateFormat);
        }
        return result;
    }
    
    public static void strToTime(Time time, String str){
        
    }
    
    /**
     * The space is swapped for T and .000Z is appended, so the value is read as UTC. Input must
     * therefore be a date and time separated by a space, or parse3339 throws TimeFormatException.
     */
    public static Time strToTime(String dateTime){
        Time time = new Time();
        //2012-06-22 23:59:59
        // to rfc3339 "2011-12-10T05:10:57.000Z"
        time.parse3339(dateTime.replace(' ', 'T')+".000Z");
        
        return time;
    }
    
    /**
     * time must not be null, because unboxing it for set would throw.
     */
    public static String changeTime(Long time){
    	Time  t = new Time();
    	t.set(time);
    	return t.format(Common.CHSFullTimeFormat);  	
    }
}
