/*
 * Inflates the hp_more_record row, exposes its text and progress bar so callers can switch between
 * states, and forwards clicks on the whole row to a listener.
 */
package com.branorex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branorex.widget.R;

public class HpMoreRecord{
	public View view;
	public Context mContext;
	public TextView mText;
	public ProgressBar mProgress;

	public HpMoreRecord(Context context) {
		mContext = context;
		
		LayoutInflater inflate = LayoutInflater.from(mContext);
		view = inflate.inflate(R.layout.hp_more_record, null);
		
		mText = (TextView)view.findViewById(R.id.more_record_text);
		mProgress = (ProgressBar)view.findViewById(R.id.more_record_progress);
	}
	
	public void SetOnClick(View.OnClickListener aClickListener){
		view.setOnClickListener(aClickListener);
	}
}
