/*
 * Draws the blurred backdrop from RealtimeBlurView as a circle instead of a rectangle. The blurred
 * bitmap is stretched to the view's measured size through a shader, painted inside the circle, and
 * then tinted with the overlay color in a second pass. The circle is always centered at (200, 200)
 * with radius 200 pixels, whatever size the view has.
 */
package com.vallavel.jinhuismart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import view.RealtimeBlurView;

public class RoundBlurView extends RealtimeBlurView {
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint();

    public RoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor, float cornerRadius) {
        // left and top stay 0, so the rectangle spans from the view's origin to its measured size.
        mRectF.right = getMeasuredWidth();
        mRectF.bottom = getMeasuredHeight();

        mPaint.reset();
        mPaint.setAntiAlias(true);
        // CLAMP repeats edge pixels, so any part of the shape outside the scaled bitmap gets the
        // edge color rather than a gap.
        BitmapShader shader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The blurred bitmap is smaller than the view; for example, a 100x50 bitmap in a 400x200
        // view scales by 4 on both axes. The division is float because RectF sizes are floats.
        matrix.postScale(mRectF.width() / blurredBitmap.getWidth(),
                mRectF.height() / blurredBitmap.getHeight());
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
        canvas.drawCircle(200, 200, 200, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(overlayColor);
        // The overlay is drawn over the same circle after the blur so that its color tints the
        // blurred image.
        canvas.drawCircle(200, 200, 200, mPaint);
    }
}
