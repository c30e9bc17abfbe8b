/*
 * Draws the blurred backdrop from RealtimeBlurView as a rounded rectangle that fills the view. The
 * blurred bitmap is stretched to the measured size through a shader and painted in a round
 * rectangle, and then the overlay color is painted on the same shape. Both passes use the
 * cornerRadius passed in by RealtimeBlurView.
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

/**
 * 圆角模糊背景
 */
public class RoundCornerBlurView extends RealtimeBlurView {
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint();

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor, float cornerRadius) {
        // The field is reused on each draw; left and top keep their initial 0, so only right and
        // bottom must follow the current size.
        mRectF.right = getMeasuredWidth();
        mRectF.bottom = getMeasuredHeight();

        mPaint.reset();
        mPaint.setAntiAlias(true);
        // CLAMP fills any area outside the scaled bitmap with the edge pixels.
        BitmapShader shader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // This stretches the smaller blurred bitmap over the view; for example, an 80x40 bitmap in
        // a 320x160 view scales by 4 on both axes.
        matrix.postScale(mRectF.width() / blurredBitmap.getWidth(),
                mRectF.height() / blurredBitmap.getHeight());
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
        // Clipping to the rounded shape happens here, because the shader is only painted where the
        // round rectangle is drawn.
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(overlayColor);
        // A second pass with the same radius keeps the tint exactly over the blurred area, corners
        // included.
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
    }
}
