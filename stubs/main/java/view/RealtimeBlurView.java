// Stand-in for the RealtimeBlurView library view (not served under the package "view"): a View
// that shows a blurred copy of what lies behind it. Before each frame it renders the window's root
// view into a downscaled bitmap and box-blurs it; onDraw hands that to drawBlurredBitmap with the
// overlay colour.
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private static final int DOWNSAMPLE = 4;
    private static final int BLUR_RADIUS = 3; // in downscaled pixels

    /** Set while some blur view captures the window, so blur views skip drawing into it. */
    private static boolean sCapturing;

    private final int mOverlayColor = 0xAAFFFFFF;
    private final float mCornerRadius;
    private Bitmap mBitmap;
    private final int[] mLocation = new int[2];
    private final int[] mRootLocation = new int[2];

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!sCapturing) {
            super.draw(canvas);
        }
    }

    /** Captures before each frame is drawn, outside the draw pass, as drawing the root from onDraw would nest it. */
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown()) {
                capture();
            }
            return true;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            drawBlurredBitmap(canvas, mBitmap, mOverlayColor, mCornerRadius);
        }
    }

    /** Renders the window's root view behind this view into a downscaled bitmap and blurs it. */
    private void capture() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int bw = Math.max(1, w / DOWNSAMPLE), bh = Math.max(1, h / DOWNSAMPLE);
        if (mBitmap == null || mBitmap.getWidth() != bw || mBitmap.getHeight() != bh) {
            mBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        }
        mBitmap.eraseColor(0);
        View root = getRootView();
        getLocationInWindow(mLocation);
        root.getLocationInWindow(mRootLocation);
        Canvas canvas = new Canvas(mBitmap);
        canvas.scale((float) bw / w, (float) bh / h);
        canvas.translate(mRootLocation[0] - mLocation[0], mRootLocation[1] - mLocation[1]);
        sCapturing = true;
        try {
            root.draw(canvas);
        } finally {
            sCapturing = false;
        }
        blur(mBitmap, BLUR_RADIUS);
    }

    /** Draws the blurred bitmap stretched over the view, then the overlay colour. */
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor, float cornerRadius) {
        canvas.save();
        canvas.scale((float) getWidth() / blurredBitmap.getWidth(), (float) getHeight() / blurredBitmap.getHeight());
        canvas.drawBitmap(blurredBitmap, 0, 0, null);
        canvas.restore();
        canvas.drawColor(overlayColor);
    }

    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, tmp, w, h, 1, w, radius); // along rows
        boxPass(tmp, pixels, h, w, w, 1, radius); // along columns
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each of `lines` runs of `len` pixels (pixel i of run l at l*lineStep + i*step) over ±radius. */
    private static void boxPass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
