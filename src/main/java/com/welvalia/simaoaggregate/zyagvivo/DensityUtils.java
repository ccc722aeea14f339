/*
 * Converts dp to pixels by the screen density, adding 0.5 before truncating: 7 dp at density 1.5
 * gives 10.5 + 0.5, that is 11 pixels.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel, as the native interstitial's own dp2px does.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
