/*
 * Wraps two NumberPicker wheels from the period_picker layout and reports both current values
 * together whenever either one turns. The first wheel runs from 1 to MaxNumber and the second from
 * 1 to MaxUnit. Call init after construction to set the starting values and the listener; no
 * listener is notified until then.
 */
package com.branorex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Two wheels side by side: the bet multiple (1 to 50) and the number of issues to buy (1 to 30).
 */
public class PeriodPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	/**
	 * Gets both wheel values, not only the one that changed, so a listener never has to read the
	 * other wheel.
	 */
	public interface OnPeriodChangedListener {
		void onPeriodChanged(PeriodPicker view, int number, int unit);
	}

	public static final int MaxNumber = 50;
	public static final int MaxUnit = 30;

	private final NumberPicker mNumber;
	private final NumberPicker mUnit;
	private OnPeriodChangedListener mListener;

	public PeriodPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.period_picker, this, true);
		mNumber = initPicker(R.id.period, MaxNumber);
		mUnit = initPicker(R.id.period_type, MaxUnit);
	}

	/**
	 * Shared setup for both wheels. The minimum of 1 keeps zero from being picked, and this view
	 * becomes the listener of each wheel.
	 */
	private NumberPicker initPicker(int id, int max) {
		NumberPicker picker = (NumberPicker) findViewById(id);
		picker.setMinValue(1);
		picker.setMaxValue(max);
		picker.setOnValueChangedListener(this);
		return picker;
	}

	public void init(int number, int unit, OnPeriodChangedListener listener) {
		mNumber.setValue(number);
		mUnit.setValue(unit);
		mListener = listener;
	}

	public int getNumber() {
		return mNumber.getValue();
	}

	public int getUnit() {
		return mUnit.getValue();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A change on either wheel reports the current pair. Nothing is sent while mListener is
		// still null, which is the case before init.
		if (mListener != null)
			mListener.onPeriodChanged(this, getNumber(), getUnit());
	}
}
