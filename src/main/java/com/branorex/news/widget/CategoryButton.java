/*
 * RadioButton that shows its state with a drawable under the text: toptoolbar_bottom when checked,
 * toptoolbar_bottom1 otherwise, swapped on every setChecked call.
 */
package com.branorex.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.branorex.news.R;

public class CategoryButton extends RadioButton {
	public CategoryButton(Context context) {
		this(context, null);
	}

	public CategoryButton(Context context, AttributeSet attrs) {
		// Falls back to the platform radio button style when inflated without a style of its own.
		this(context, attrs, android.R.attr.radioButtonStyle);
	}

	public CategoryButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (checked) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.toptoolbar_bottom);
			// setCompoundDrawables draws only within bounds already set, so they are sized to the
			// drawable's minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			this.setCompoundDrawables(null, null, null, drawable);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.toptoolbar_bottom1);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			this.setCompoundDrawables(null, null, null, drawable);
		}
	}
}
