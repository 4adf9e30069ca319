/*
 * Shows a download's progress in an alert dialog built from the hw_update_progress layout, as a 0
 * to 100 bar, a "downloaded/total Kb" line and a percent. The caller sets the total in bytes once,
 * then feeds the running byte count to setDownloadSize, which converts both to kilobytes and
 * redraws only when the whole percent changes. The views exist only after onCreate, which runs
 * when the dialog is first shown.
 */
package com.branorex.widget.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branorex.widget.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UpdateProgressDialog extends AlertDialog {
	
	private ProgressBar mProgressBar;
	private TextView mTextViewProgressNumber;
	private TextView mTextViewProgressPercent;

	private NumberFormat mNumberFormat = NumberFormat.getPercentInstance();	
	private DecimalFormat mDecimalFormat = new DecimalFormat("###.##"); 
	private double mKbDownloadSize;
	private double mKbTotalSize;
	private String mKb = "Kb";
	private int mKbUnitSize = 1024;
	/**
	 * Last whole percent drawn; because it starts at 0, any call that still works out to 0%
	 * touches no view, so setDownloadSize(0) can run before the views exist.
	 */
	private int mDownloadProgress = 0;

	
	public UpdateProgressDialog(Context context) {
		super(context);
	}
	
	/**
     * Sets the total size
     */
	public void setTotalSize(long aBitTotalSize) {
		// A long divided by an int is integer division before widening to double, so 2,500,000
		// bytes gives 2441.0 rather than 2441.41.
		mKbTotalSize = aBitTotalSize/mKbUnitSize;
	}
	
    /**
     * Sets the download size and refreshes the views when the progress changed
     */
    public void setDownloadSize(long aBitDownloadSize) {
        this.mKbDownloadSize = aBitDownloadSize/mKbUnitSize;
        double ratio = mKbDownloadSize / mKbTotalSize;
        // The cast truncates: 1220 of 2441 Kb is a ratio of about 0.4998, so this gives 49, not
        // 50.
        int mCurrentDownloadProgress = (int)(100.0 * ratio);
        
        if (mDownloadProgress != mCurrentDownloadProgress) { // If progress changed
        	mDownloadProgress = mCurrentDownloadProgress;
            
    		String downloadedText = mDecimalFormat.format(mKbDownloadSize);
    		String totalText = mDecimalFormat.format(mKbTotalSize);
    		
    		// Update the number of downloaded data 
            mTextViewProgressNumber.setText(downloadedText+"/"+totalText+mKb);
            // Update the progress bar's progress.
            mProgressBar.setProgress(mDownloadProgress);
            // Update the percentage of download progress
            mTextViewProgressPercent.setText(mNumberFormat.format(ratio)); 	
        }        
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.hw_update_progress, null);

		mProgressBar = (ProgressBar)mView.findViewById(R.id.update_progress);       
		// 最大进度
		mProgressBar.setMax(100);  
		
		mTextViewProgressNumber = (TextView)mView.findViewById(R.id.update_progress_number);   			
		mTextViewProgressPercent = (TextView)mView.findViewById(R.id.update_progress_percent);        
		
		// setView has to come before super.onCreate, which lays out the AlertDialog with whatever
		// view has been set by then.
		setView(mView);
		
		super.onCreate(savedInstanceState);
	}
}
