package com.branorex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class HWModeGroup extends RadioGroup {

	public static int[] Buttons={R.id.HWGroupButton1,R.id.HWGroupButton2,R.id.HWGroupButton3,R.id.HWGroupButton4,R.id.HWGroupButton5,R.id.HWGroupButton6,R.id.HWGroupButton7};

	private Context mContext;
	
	public HWModeGroup(Context context)
	{
		this(context,null);
	}
	
	public HWModeGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Shows the first showcount buttons and hides the rest, so a later longer list can show them
	 * again.
	 */
	private void hideButtons(int showcount)
	{
		for(int i= getChildCount()-1;i>=0;i--)
		{
			getChildAt(i).setVisibility(i < showcount ? VISIBLE : GONE);
		}
	}
	
	private void setButtonStyle(int index,int background,String ButtonText)
	{
		RadioButton btn = (RadioButton)getChildAt(index);
		btn.setBackgroundResource(background);
		btn.setText(ButtonText);
		btn.setOnCheckedChangeListener(new onCheckChanged());
	}
	
	/**
	 * Lists with fewer than two names are ignored; a list needs no more names than there are
	 * buttons.
	 */
	public void setNames(List<String> list)
	{
		if(list == null || list.size()<2)return;
		
		hideButtons(list.size());
		
		setButtonStyle(0,R.drawable.tab_left,list.get(0));
		// This assumes the first child has id Buttons[0].
		check(Buttons[0]);
		// The first button gets the left tab and the last gets the right tab; buttons in between
		// get the centre tab. With two names this loop does nothing.
		for(int i=1;i<list.size()-1;i++)
		{
			setButtonStyle(i,R.drawable.tab_center,list.get(i));
		}
		setButtonStyle(list.size()-1,R.drawable.tab_right,list.get(list.size()-1));
	}
	
	class onCheckChanged implements CompoundButton.OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked)
			{
				// Checked buttons get white text and unchecked ones black.
				buttonView.setTextColor(0xffffffff);
			}else
			{
				buttonView.setTextColor(0xff000000);
			}
		}
	}
}
