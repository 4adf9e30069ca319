/*
 * Dialog that hosts a PeriodPicker for a multiple and a number of auto-buy periods. Pressing OK
 * passes the picker's current number and unit to the listener given at construction, and cancel
 * only dismisses. The picker values survive a state save and restore under two bundle keys, and
 * the title always shows the same fixed limits text.
 */
package com.branorex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class mulitple_AutoBuy_Picker extends AlertDialog implements
		DialogInterface.OnClickListener, PeriodPicker.OnPeriodChangedListener {

	private final PeriodPicker mPicker;
	private final PeriodPicker.OnPeriodChangedListener Listener;
	private int mMultiple;
	private int mAutobuy;
	
	public mulitple_AutoBuy_Picker(Context context,
			PeriodPicker.OnPeriodChangedListener l,int mutiple,int period) {
		super(context);

		Listener = l;
		mMultiple = mutiple;
		mAutobuy = period;
		updateTitle(mMultiple,mAutobuy);
		
		setButton(context.getText(R.string.hw_ok), this);
		// A null listener makes the second button only dismiss the dialog.
		setButton2(context.getText(R.string.hw_cancel), (DialogInterface.OnClickListener) null);
		setIcon(android.R.drawable.ic_dialog_info);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.period_picker_dialog, null);
		setView(view);
		mPicker = (PeriodPicker) view.findViewById(R.id.periodPicker);
		mPicker.init(mMultiple,mAutobuy,this);
	}

	public void updateTitle(int mutiple,int period) {
		// Ignores its arguments, so every call sets the same title.
		setTitle("倍数最大:50,期数最大:30");
	}

	public void onChange(PeriodPicker view, int mutiple,int period) {
		updateTitle(mutiple,period);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (Listener != null) {
			// Reads the picker at click time; with no listener, pressing OK only closes the
			// dialog.
			Listener.onPeriodChanged(mPicker, mPicker.getNumber(),
					mPicker.getUnit());
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int number = savedInstanceState.getInt("period");
		int unit = savedInstanceState.getInt("period_type");
		// Re-initialising the picker brings back the values that onSaveInstanceState stored.
		mPicker.init(number, unit, this);
		updateTitle(number, unit);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();

		state.putInt("period", mPicker.getNumber());
		state.putInt("period_type", mPicker.getUnit());

		return state;
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onPeriodChanged(PeriodPicker view, int number, int unit) {
	}

}
