// Stand-in for the Asterisk icon ad loader (the ad service is not rebuilt): no ads are fetched; it keeps the
// refresh interval and its cells, shows them when loading starts and hides them when it stops.
package jp.maru.mrd;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
    final List<IconCell> cells = new ArrayList<IconCell>();
    private int refreshInterval;

    public IconLoader(String mediaCode, Context context) {
    }

    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    public void startLoading() {
        for (IconCell cell : cells) {
            cell.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoading() {
        for (IconCell cell : cells) {
            cell.setVisibility(View.INVISIBLE);
        }
    }
}
