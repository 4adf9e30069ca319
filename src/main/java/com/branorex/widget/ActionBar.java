package com.branorex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar every screen carries as R.id.HWActionBar: an optional home button on the left, the
 * title, and a row of icon actions on the right.
 */
public class ActionBar extends RelativeLayout {

	/**
	 * One button of the bar: its icon and what a tap does.
	 */
	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	private final LayoutInflater mInflater;
	private final ImageButton mHomeBtn;
	private final TextView mTitleView;
	private final LinearLayout mActionsView;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		// Attached to this view, so the three views below are children of the bar and findViewById
		// finds them.
		mInflater.inflate(R.layout.actionbar, this, true);
		mHomeBtn = (ImageButton) findViewById(R.id.actionbar_home_btn);
		mTitleView = (TextView) findViewById(R.id.actionbar_title);
		mActionsView = (LinearLayout) findViewById(R.id.actionbar_actions);
	}

	public void setHomeAction(Action action) {
		bind(mHomeBtn, action);
		// Setting a home action also shows the button; nothing here hides it again.
		mHomeBtn.setVisibility(View.VISIBLE);
	}

	public void setTitle(CharSequence title) {
		mTitleView.setText(title);
	}

	public void setTitle(int resid) {
		mTitleView.setText(resid);
	}

	public void setOnTitleClickListener(View.OnClickListener listener) {
		mTitleView.setOnClickListener(listener);
	}

	public ImageButton addAction(Action action) {
		// Appending at the current count places each new action after the earlier ones.
		return addAction(action, mActionsView.getChildCount());
	}

	/**
	 * Adds the action's button at the given position among the actions and returns it.
	 */
	public ImageButton addAction(Action action, int index) {
		// Not attached yet, so the parent's layout params apply and addView decides the position.
		ImageButton button = (ImageButton) mInflater.inflate(R.layout.actionbar_item, mActionsView, false);
		bind(button, action);
		// index runs from 0 to the current count, with -1 meaning the end; anything else makes
		// addView throw.
		mActionsView.addView(button, index);
		return button;
	}

	/**
	 * Binding again replaces both the icon and the click listener.
	 */
	private void bind(ImageButton button, final Action action) {
		button.setImageResource(action.getDrawable());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				action.performAction(view);
			}
		});
	}
}
