/*
 * Draws a lottery section as a grid of ball bitmaps and turns taps into ball positions. Subclasses
 * load their ball image in initBall and do the painting in onDraw. This class handles measuring.
 * In AutoColumn mode the width sets the column count, in FillSpace it sets the horizontal gap, and
 * in FillOption it sets the ball width. Measuring also stores the row count and the padded
 * clickable rectangle, which onDraw and the click handler read. initSettings has to run before
 * measuring so the section and ball bitmap exist, and onTouch saves the coordinates that the click
 * handler uses.
 */
package com.branorex.lottery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.branorex.lottery.Lottery;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.LotterySection;

import java.util.List;

public abstract class CustomDrawBalls extends View implements View.OnTouchListener {
	/**
	 * Layout modes held in Mode. measureWidth and setNormalBall read them to decide whether column
	 * count, horizontal spacing or ball width follows from the available width.
	 */
	public static final int AutoColumn = 0;
	public static final int FillSpace = 1;
	public static final int FillOption = 2;
	public int Mode = AutoColumn;
	private Paint.FontMetrics fm_MemoText;
	protected Paint p_BallText = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint p_MemoText = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Lottery mLottery;
	LotterySection mSection;
	Bitmap mNormalBall, mSelectBall;
	public List<String> Data;
	public int ColumnCount = 0;
	protected int mRowCount = 0;
	public int HorizontalSpacing = 5, VerticalSpacing = 5;
	protected int mBallHeight, mBallWidth;
	protected float mBallTextHeight, mMemoTextHeight;
	protected int mBallTextY, mMemoTextY, mBallTextX;
	/**
	 * Padded area where taps count. measureWidth sets left and right, and measureHeight sets top
	 * and bottom.
	 */
	private Rect mClickable = new Rect(0, 0, 0, 0);
	/**
	 * Last touch point, written by onTouch on every event and read by the click handler.
	 */
	private int mTouchX, mTouchY;
	private int mBallTextSize = 18;
	protected Paint.FontMetrics fm_BallText;
	public int BallTextColor = Color.BLACK;
	/**
	 * Captions drawn under each option by DrawSectionOptions, indexed by ball position.
	 */
	public String[] memoText = {"1.22","2.33","3.44","4.55","5.66","6.77","7.88","8.99","9.11"};
	public static interface OnItemClickListener {
		public void onItemClick(int position);
	}

	public CustomDrawBalls(Context context) {
		this(context, null);
	}

	public CustomDrawBalls(Context context, AttributeSet attrs) {
		super(context, attrs);
		p_BallText.setTypeface(Typeface.DEFAULT_BOLD);
		p_BallText.setTextAlign(Align.CENTER);
		p_MemoText.setTypeface(Typeface.DEFAULT_BOLD);
		p_MemoText.setTextAlign(Align.CENTER);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null && mTouchX > mClickable.left
						&& mTouchX < mClickable.right && mTouchY > mClickable.top
						&& mTouchY < mClickable.bottom) {
					// Each row takes ball height plus vertical spacing. For example, padding 10,
					// ball 40, spacing 5 and touch y 100 give row (100-10)/45 = 2.
					int row = (mTouchY - getPaddingTop())
							/ (mBallHeight + VerticalSpacing);
					int col = (mTouchX - getPaddingLeft())
							/ (mBallWidth + HorizontalSpacing);
					// A tap right of the last column or in the empty part of the last row hits no ball.
					int position = ColumnCount * row + col;
					if (col < ColumnCount && position < mSection.getNOCount())
						mItemClickListener.onItemClick(position);
					// After a hit both coordinates go back to 0, and 0 is never greater than the
					// left padding, so a later click needs a fresh touch to select anything.
					mTouchX = 0;
					mTouchY = 0;
				}
			}
		});
		// The view is its own touch listener so it can record coordinates before the click fires.
		setOnTouchListener(this);
	}

	/**
	 * Data holds the selected numbers as strings, which subclasses compare with section numbers;
	 * null means nothing is drawn as selected.
	 */
	public void update(List<String> data) {
		Data = data;
		invalidate();
	}

	public void update() {
		update(null);
	}

	private int calcHeight() {
		// Rounds up. For example, 33 numbers in 6 columns give 5 full rows plus a remainder of 3,
		// so 6 rows. ColumnCount must be nonzero here.
		mRowCount = mSection.getNOCount() / ColumnCount;
		int ntemp = mSection.getNOCount() % ColumnCount;
		if (ntemp > 0)
			mRowCount++;
		// Every row, including the last, adds its vertical spacing to the height.
		int height = this.getPaddingTop() + this.getPaddingBottom()
				+ (mBallHeight + this.VerticalSpacing) * mRowCount;
		return height;
	}

	private int calcWidth() {
		int width = this.getPaddingLeft() + this.getPaddingRight()
				+ (mBallWidth + this.HorizontalSpacing) * ColumnCount;
		return width;
	}

	private OnItemClickListener mItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	int getTextWidth(Paint paint, String text) {
		return (int) paint.measureText(text);
	}

	/**
	 * Base step sets the ball text size. Subclasses extend it to load their ball bitmap.
	 */
	protected void initBall() {
		setBallTextSize(mBallTextSize);
	}

	public void setNormalBall(int resid) {
		mNormalBall = BitmapFactory.decodeResource(getResources(), resid);
		// In FillOption mode the ball width comes from measureWidth, so only the bitmap's height
		// is taken.
		if (Mode == AutoColumn || Mode == FillSpace) {
			mBallWidth = mNormalBall.getWidth();
		}
		mBallHeight = mNormalBall.getHeight();
		calcTextOffset();
	}

	public void setSelectBall(int resid) {
		mSelectBall = BitmapFactory.decodeResource(getResources(), resid);
	}

	protected void calcTextOffset() {
		// Default anchor is the ball centre; subclasses override this to place the text baseline.
		mBallTextX = mBallWidth / 2;
		mBallTextY = mBallHeight / 2;
	}

	public void setBallTextSize(int size) {
		p_BallText.setTextSize(size);
		p_BallText.setColor(this.BallTextColor);
		fm_BallText = p_BallText.getFontMetrics();
		// Full line height from font metrics, which subclasses use to centre the baseline
		// vertically.
		mBallTextHeight = fm_BallText.bottom - fm_BallText.top;
		calcTextOffset();
	}

	public void setMemoTextSize(int size) {
		p_MemoText.setTextSize(size);
		fm_MemoText = p_MemoText.getFontMetrics();
		mMemoTextHeight = fm_MemoText.bottom - fm_MemoText.top;
		calcTextOffset();
	}

	public void initSettings(int lotteryid, LotterySection section) {
		// The lottery and section are set before initBall because subclasses read both there.
		mLottery = LotteryManager.getInstance().getLottery(lotteryid);
		mSection = section;
		initBall();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);
		// Replaces whatever size super.onMeasure recorded with the grid-based size.
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = 0;
		if (specMode == MeasureSpec.AT_MOST) {
			// AT_MOST takes the whole offered height.
			specSize = MeasureSpec.getSize(measureSpec);
		}
		if (specMode == MeasureSpec.EXACTLY) {
			// The given height is kept; calcHeight still sets the row count that onDraw needs.
			calcHeight();
			specSize = MeasureSpec.getSize(measureSpec);
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			specSize = calcHeight();
		}
		mClickable.top = getPaddingTop();
		// The clickable vertical extent runs from the top padding to the measured height minus the
		// bottom padding.
		mClickable.bottom = specSize - getPaddingBottom();
		return specSize;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = 0;
		// With a bounded width, the layout mode decides which quantity adapts to it.
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			specSize = MeasureSpec.getSize(measureSpec);
			/* 计算列数 */
			if (Mode == AutoColumn) {
				ColumnCount = calcNumColumn(specSize);
			}
			/* 平均分配列间距 */
			else if (Mode == FillSpace) {
				HorizontalSpacing = calcSpaceWidth(specSize);
			} else {
				mBallWidth = calcOptionWidth(specSize);
				calcTextOffset();
			}
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// When unconstrained, the width comes from the current column count, ball width and
			// spacing.
			specSize = calcWidth();
		}
		mClickable.left = getPaddingLeft();
		mClickable.right = specSize - getPaddingRight();
		return specSize;
	}

	/* 平均分配模式，计算列间距 */
	private int calcSpaceWidth(int width) {
		// FillSpace example: width 330, padding 15 on each side, ball 40, 6 columns gives
		// (300-240)/6 = 10.
		int w = (width - getPaddingLeft() - getPaddingRight() - mBallWidth
				* ColumnCount)
				/ ColumnCount;
		return w;
	}

	/* 单选配模式，按球体计算列数 */
	protected int calcNumColumn(int width) {
		// AutoColumn example: width 330, padding 15 on each side, bitmap 40, spacing 5 gives
		// 300/45 = 6 columns.
		int c = (width - getPaddingLeft() - getPaddingRight())
				/ (mNormalBall.getWidth() + HorizontalSpacing);
		return c;
	}

	/* 多选配模式，计算多选配的选项宽度 */
	protected int calcOptionWidth(int width) {
		// FillOption example: width 330, padding 15 on each side, spacing 5, 4 columns gives
		// (300-20)/4 = 70 per option.
		int w = (width - getPaddingLeft() - getPaddingRight() - HorizontalSpacing
				* ColumnCount)
				/ ColumnCount;
		return w;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Recorded on every event, so the click handler sees the release point.
		mTouchX = (int) event.getX();
		mTouchY = (int) event.getY();
		Log.d("wh", "Action=" + event.getAction());
		// Returning true consumes every event, so the click is fired here on ACTION_UP.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		return true;
	}

}
