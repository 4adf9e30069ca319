/*
 * Holds an issue ID and three times; the constructor creates each Time so that none starts null
 * before filling.
 */
package com.branorex.services;

import android.text.format.Time;

public class LottoIssue {
    public LottoIssue() {
        BeginTime = new Time();
        EndTime = new Time();
        AwardTime = new Time();
    }//end function

    public String ID;
    public Time BeginTime;
    public Time EndTime;
    public Time AwardTime;
}
