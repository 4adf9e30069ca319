/*
 * Draws a section's numbers as a grid of stretchable nine-patch tiles. Each tile shows its number
 * in the upper half and a memoText caption in the lower half. Nine-patches let the bitmap stretch
 * to the width that FillOption mode computes. Tiles whose number appears in Data are drawn with
 * the selected patch.
 */
package com.branorex.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.branorex.lottery.links.ResourceLinks;

public class DrawSectionOptions extends CustomDrawBalls {
	public DrawSectionOptions(Context context) {
		this(context, null);
	}

	public DrawSectionOptions(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private NinePatch np_Normal, np_Select;

	@Override
	protected void initBall() {
		super.initBall();
		setNormalBall(ResourceLinks.SlipBall.Opt_Normal);
	}

	@Override
	public void setNormalBall(int resid) {
		super.setNormalBall(resid);
		// Fails immediately when the decoded resource has no nine-patch chunk, because NinePatch
		// needs one.
		if (mNormalBall.getNinePatchChunk() == null) {
			throw new RuntimeException("图片不是.9格式或者刚被clean了，在clean一次");
		}
		np_Normal = new NinePatch(mNormalBall, mNormalBall.getNinePatchChunk(),
				null);
	}

	@Override
	public void setSelectBall(int resid) {
		super.setSelectBall(resid);
		if (mSelectBall.getNinePatchChunk() == null) {
			throw new RuntimeException("图片不是.9格式或者刚被clean了，在clean一次");
		}
		np_Select = new NinePatch(mSelectBall, mSelectBall.getNinePatchChunk(),
				null);
	}

	@Override
	protected void calcTextOffset() {
		int half = this.mBallHeight / 2;
		this.mBallTextX = this.mBallWidth / 2;
		// Centres the number in the top half. For example, height 60 gives half 30; with text
		// height 24 and metrics bottom 5 the baseline is 30 - 3 - 5 = 22, and the caption baseline
		// is 22 + 30 - 2 = 50.
		this.mBallTextY = (int) (half - (half - this.mBallTextHeight) / 2.0f - fm_BallText.bottom);
		this.mMemoTextY = this.mBallTextY + half - 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int ballLeft = this.getPaddingLeft(),
				ballTop = this.getPaddingTop();
		// One Rect is reused, reset to each tile's bounds before drawing.
		Rect r = new Rect();
		for (int i = 0; i < this.mRowCount; ++i) {
			for (int j = 0; j < this.ColumnCount; j++) {
				int noIndex = i * this.ColumnCount + j;
				r.left = ballLeft;
				r.top = ballTop;
				r.bottom = r.top + mBallHeight;
				r.right = r.left + mBallWidth;
				if (this.Data != null) {
					if (this.Data.indexOf(this.mSection.getNO(noIndex)) > -1) {
						np_Select.draw(canvas, r);
					} else {
						np_Normal.draw(canvas, r);
					}
				} else {
					np_Normal.draw(canvas, r);
				}
				canvas.drawText(this.mSection.getNO(noIndex), mBallTextX
						+ ballLeft, mBallTextY+ ballTop,
						this.p_BallText);
				// The caption is picked by the same position index as the number.
				canvas.drawText(memoText[noIndex], mBallTextX + ballLeft,
						mMemoTextY+ ballTop, this.p_MemoText);
				ballLeft+= mBallWidth+this.HorizontalSpacing;
			}
			ballLeft = this.getPaddingLeft();
			ballTop += mBallHeight + this.VerticalSpacing;
		}
	}
}
