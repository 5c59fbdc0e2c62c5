// Stand-in for an Asterisk icon ad cell (the ad service is not rebuilt): a view in one solid colour (set by
// res/layout/icon.xml) with a title, hidden until its loader starts.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconCell extends LinearLayout {
    private final TextView title;

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
        setVisibility(INVISIBLE);
    }

    public void addToIconLoader(IconLoader<?> iconLoader) {
        iconLoader.cells.add(this);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleTextSize(int size) {
        title.setTextSize(size);
    }
}
