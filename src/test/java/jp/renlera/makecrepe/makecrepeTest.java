/*
 * Robolectric tests that launch makecrepe and check both its screen layout and how it reacts to
 * the engine's dialog calls. Each test starts from a fresh activity built in launch. The helpers
 * find views by child index: layer 0 holds the game view and then a container whose first child is
 * the icon row, and layer 1 holds the banner. Commands are sent through showDialog with the title
 * "command", and their effects are read back from getters, icon visibility, leaderboards and the
 * latest AlertDialog.
 */
package jp.renlera.makecrepe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;
import jp.maru.mrd.IconCell;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class makecrepeTest {
    /**
     * Kept so that tests can pause, resume or recreate the same activity.
     */
    private ActivityController<makecrepe> controller;
    private makecrepe activity;

    @Before
    public void launch() {
        // setup takes the activity through create, start and resume, so its views are laid out
        // before any test reads them.
        controller = Robolectric.buildActivity(makecrepe.class).setup();
        activity = controller.get();
    }

    /**
     * Index 0 is the game layer and 1 the banner layer; if the layer order changes, these casts
     * fail.
     */
    private ViewGroup layer(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private LinearLayout iconRow() {
        return (LinearLayout) ((ViewGroup) layer(0).getChildAt(1)).getChildAt(0);
    }

    /**
     * Each of the four row slots wraps an IconCell as its first child.
     */
    private void assertIcons(int visibility) {
        assertEquals(4, iconRow().getChildCount());
        for (int i = 0; i < 4; i++) {
            IconCell cell = (IconCell) ((ViewGroup) iconRow().getChildAt(i)).getChildAt(0);
            assertEquals(visibility, cell.getVisibility());
        }
    }

    private int iconMargin() {
        // Only the fourth slot is read, because the spare width is spread evenly on both sides of
        // every icon.
        return ((LinearLayout.LayoutParams) iconRow().getChildAt(3).getLayoutParams()).leftMargin;
    }

    @Test
    public void launchLaysGameViewIconRowAndBanner() {
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        // The chooser and its size fields are private to GLSurfaceView, so they are read by field
        // name through reflection.
        Object chooser = ReflectionHelpers.getField((Cocos2dxGLSurfaceView) layer(0).getChildAt(0), "mEGLConfigChooser");
        String sizes = "";
        for (String size : new String[] {"Red", "Green", "Blue", "Alpha", "Depth", "Stencil"}) {
            sizes += ReflectionHelpers.getField(chooser, "m" + size + "Size") + " ";
        }
        // The loop appends a space after every size, hence the trailing space.
        assertEquals("5 6 5 0 16 8 ", sizes);

        RelativeLayout.LayoutParams row = (RelativeLayout.LayoutParams) iconRow().getLayoutParams();
        assertEquals(80, row.height);
        assertEquals(20, row.topMargin);
        assertIcons(View.INVISIBLE);

        AdlantisView banner = (AdlantisView) layer(1).getChildAt(0);
        // adHeightPixels returns 50 dp rounded to pixels, so at density 1.0 this expects 50 px.
        assertEquals(AdlantisUtils.adHeightPixels(activity), banner.getHeight());
        // A bottom equal to the layer's height means the banner is pinned to the bottom edge.
        assertEquals(layer(1).getHeight(), banner.getBottom());
    }

    @Test
    public void screenNoWiderThanBaseGetsNoIconMargin() {
        // The default 320 dp screen at density 1.0 is 320 px wide, under the 640 px base, so no
        // margin is added.
        assertEquals(0, iconMargin());
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    public void wideScreenSplitsSpareWidthIntoIconMargins() {
        // 800 px wide, a 640 px base: (800 - 640) / 8 on each side of every icon.
        assertEquals(20, iconMargin());
    }

    @Test
    public void submitScorePutsScoreOnBoardFive() {
        activity.showDialog("command", "submit_score@1234");
        // The number after "@" becomes the score on board 5.
        assertEquals(1234, activity.getLeaderBoard(5).score);
    }

    @Test
    public void showLeaderbordOpensGamersWithTheScores() {
        activity.setScore(300);
        activity.showDialog("command", "showLeaderbord");
        // callGamersActivity lists each board as "id: score" and a newline in id order, so only
        // board 5 appears here.
        assertEquals("5: 300\n", shadowOf(getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void applistOpensAppListPage() {
        activity.showDialog("command", "applist");
        assertEquals("AppC", shadowOf(getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void showIconAndHideIconShowAndHideTheIcons() {
        activity.showDialog("command", "showIcon");
        assertIcons(View.VISIBLE);
        activity.showDialog("command", "hideIcon");
        assertIcons(View.INVISIBLE);
    }

    @Test
    public void recreatedActivityGetsItsOwnIcons() {
        // recreate builds a new instance, and showIcon must make that instance's cells visible.
        activity = controller.recreate().get();
        activity.showDialog("command", "showIcon");
        assertIcons(View.VISIBLE);
    }

    @Test
    public void otherTitleRunsNothing() {
        // These messages would run with the title "command". No dialog is shown either, so other
        // titles do not fall through to the base showDialog.
        activity.showDialog("alert", "showIcon");
        activity.showDialog("alert", "submit_score@7");
        activity.showDialog("alert", "applist");
        assertIcons(View.INVISIBLE);
        assertNull(activity.getLeaderBoard(5));
        assertNull(getLatestAlertDialog());
    }

    @Test
    public void playCountCountsPlays() {
        activity.incPlayCount();
        activity.incPlayCount();
        assertEquals(2, activity.getPlayCount());
    }

    @Test
    public void pauseHidesResumeShowsAndFinishEnds() {
        // Robolectric leaves the decor view as it is; Activity keeps setVisible's state here.
        controller.pause();
        assertEquals(false, ReflectionHelpers.getField(activity, "mVisibleFromClient"));
        controller.resume();
        assertEquals(true, ReflectionHelpers.getField(activity, "mVisibleFromClient"));
        activity.finish();
        assertEquals(true, activity.isFinishing());
    }
}
