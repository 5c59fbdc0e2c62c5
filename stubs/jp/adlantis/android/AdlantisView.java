// Stand-in for the AdLantis ad banner (the ad service is not rebuilt): a view in one solid colour.
package jp.adlantis.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdlantisView extends View {
    public AdlantisView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
    }
}
