package com.vallavel.jinhuismart.tools;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px at the system display density, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
