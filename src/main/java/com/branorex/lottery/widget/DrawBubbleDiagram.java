/*
 * Draws a single row covering an analysed number range. Numbers present in the data get a coloured
 * ball bitmap behind them, and absent ones appear as grey text. setData converts the string
 * numbers to ints for binary search. initSettings picks the analysis that bounds the range, and
 * initBall picks a red or blue ball from the section's colour. The view is one ball high and, when
 * unconstrained, at least as wide as the display.
 */
package com.branorex.lottery.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.branorex.lottery.LotterySection;
import com.branorex.lottery.LotterySectionAnalyse;
import com.branorex.lottery.links.ResourceLinks;

import java.util.Arrays;

public class DrawBubbleDiagram extends CustomDrawBalls {
	public String[] mBalls;
	public int[] mIntBalls;
	private LotterySectionAnalyse mAnalyse;

	public DrawBubbleDiagram(Context context) {
		this(context, null);
	}

	public DrawBubbleDiagram(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.BallTextColor = Color.WHITE;
		this.p_MemoText.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.mBalls != null) {
			int ballX = this.getPaddingLeft();
			int ballY = this.getPaddingTop();
			Rect r = new Rect(1, 1, mBallHeight, mBallHeight);
			// One slot per number from MinNO to MaxNO, advancing by ball width with no spacing.
			for (int i = mAnalyse.MinNO; i <= mAnalyse.MaxNO; i++) {
				// mIntBalls must be sorted ascending for the search. The found index also selects
				// the matching string in mBalls.
				int noindex = Arrays.binarySearch(mIntBalls, i);
				if (noindex > -1) {
					r.left = ballX;
					r.right = mBallHeight + ballX;
					canvas.drawBitmap(mNormalBall, ballX, ballY, null);
					canvas.drawText(mBalls[noindex], mBallTextX + ballX,
							ballY + this.mBallTextY, this.p_BallText);
				} else {
					// Absent numbers are looked up by offset from the section minimum; for
					// example, minimum 1 and i 7 give getNO(6).
					canvas.drawText(mSection.getNO(i - mSection.getMinNO()),
							mBallTextX + ballX, ballY + this.mBallTextY, this.p_MemoText);
				}
				ballX += mBallWidth;
			}
		}
	}

	public void initSettings(int lotteryid, LotterySection section, int aindex) {
		super.initSettings(lotteryid, section);
		this.mAnalyse = mSection.getAnalyseList().get(aindex);
	}

	@Override
	protected void initBall() {
		super.initBall();
		int[] sc = mLottery.SectionBallColor();
		// The section id indexes the lottery's colour array. Any colour other than red or blue
		// loads no bitmap.
		if (sc[mSection.getID()] == Color.RED) {
			setNormalBall(ResourceLinks.Diagram.Red);
		} else if (sc[mSection.getID()] == Color.BLUE) {
			setNormalBall(ResourceLinks.Diagram.Blue);
		}
	}

	@Override
	protected void calcTextOffset() {
		this.mBallTextX = this.mBallWidth / 2;
		// Centres the text line in the ball. For example, height 40, text height 24 and metrics
		// bottom 5 give 40 - 8 - 5 = 27 as the baseline.
		this.mBallTextY = (int) (mBallHeight
				- (mBallHeight - this.mBallTextHeight) / 2.0f - fm_BallText.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = 0;
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			specSize = MeasureSpec.getSize(measureSpec);
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// Unconstrained height fits one ball plus padding.
			specSize = this.mBallHeight + this.getPaddingTop()
					+ this.getPaddingBottom();
		}
		return specSize;
	}

	private int measureWidth(int measureSpec) {
		int displayWidth = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = 0;
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			specSize = MeasureSpec.getSize(measureSpec);
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// The context must be an Activity for this cast to succeed.
			Display display = ((Activity) this.getContext())
					.getWindowManager().getDefaultDisplay();
			displayWidth = display.getWidth();
			specSize = calcWidth();
		}
		// For bounded specs displayWidth stays 0, so the given size is returned.
		return (displayWidth > specSize ? displayWidth : specSize);
	}

	private int calcWidth() {
		// Adds one ball width per analysed number plus one extra ball width.
		int w = this.getPaddingLeft() + this.getPaddingRight() + mBallWidth
				* mAnalyse.getNOCount() + mBallWidth;
		return w;
	}

	public void setData(String[] data) {
		this.mBalls = data;
		this.mIntBalls = new int[mBalls.length];
		for (int i = 0; i < mBalls.length; i++) {
			// Integer.valueOf throws NumberFormatException for any non-numeric entry.
			this.mIntBalls[i] = Integer.valueOf(mBalls[i]);
		}
	}
}
