// Stand-in for the AdLantis SDK's helpers: the banner's height, 50 dp in the display's pixels.
package jp.adlantis.android.utils;

import android.content.Context;

public class AdlantisUtils {
    public static int adHeightPixels(Context context) {
        return (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
