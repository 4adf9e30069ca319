/*
 * Draws a section's numbers as a row-major grid of ball bitmaps, each with its number centred on
 * it. Numbers found in Data use the selected bitmap, so setSelectBall must be called before
 * drawing with data.
 */
package com.branorex.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.branorex.lottery.links.ResourceLinks;

public class DrawSectionBalls extends CustomDrawBalls {
	public DrawSectionBalls(Context context) {
		this(context, null);
	}

	public DrawSectionBalls(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void initBall() {
		super.initBall();
		setNormalBall(ResourceLinks.SlipBall.Normal);
	}

	@Override
	protected void calcTextOffset() {
		this.mBallTextX = this.mBallWidth / 2;
		// The baseline sits three pixels below the ball centre.
		this.mBallTextY = this.mBallHeight / 2 + 3;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int ballLeft = this.getPaddingLeft(),
				ballTop = this.getPaddingTop();
		for (int i = 0; i < this.mRowCount; ++i) {
			for (int j = 0; j < this.ColumnCount; j++) {
				int noIndex = i * this.ColumnCount + j;
				// Returning stops all drawing once the numbers run out, leaving the last row
				// partly empty.
				if (noIndex >= mSection.getNOCount()) {
					return;
				}
				if (this.Data != null) {
					// Membership is a string match between Data and the section's number text.
					if (this.Data.indexOf(this.mSection.getNO(noIndex)) > -1) {
						canvas.drawBitmap(this.mSelectBall, ballLeft, ballTop, null);
					} else {
						canvas.drawBitmap(this.mNormalBall, ballLeft, ballTop, null);
					}
				} else {
					canvas.drawBitmap(this.mNormalBall, ballLeft, ballTop, null);
				}
				canvas.drawText(this.mSection.getNO(noIndex), mBallTextX
						+ ballLeft, mBallTextY + ballTop,
						this.p_BallText);
				ballLeft += this.mBallWidth + this.HorizontalSpacing;
			}
			ballLeft = this.getPaddingLeft();
			ballTop += this.mBallHeight + this.VerticalSpacing;
		}
	}
}
