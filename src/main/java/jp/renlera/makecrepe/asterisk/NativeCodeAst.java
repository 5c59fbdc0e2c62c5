/*
 * Builds a row of ad icon cells over the game view and starts or stops their loading when native
 * code calls the static entry points. initAstJni posts the build to the UI thread. There
 * initAstJni_main inflates the cells, binds them to one IconLoader and attaches the row to the
 * activity's content layout, then keeps the loader and its activity in static fields. showAstJni
 * and hideAstJni post startLoading or stopLoading for that shared loader, and only log if no build
 * has finished yet. All tasks share the UI thread queue, so a show posted after init runs after
 * the build.
 */
package jp.renlera.makecrepe.asterisk;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.renlera.makecrepe.R;
import jp.renlera.makecrepe.makecrepe;

public class NativeCodeAst {
	/* Constant Value */
	private static final String _MEDIA_CODE = "YOUR_MEDIA_CODE";
	/**
	 * Reference width in dp; any screen width beyond it is spread out as icon margins.
	 */
	private static final int DEVICE_BASE_WIDTH = 320;
	private static final int AST_ICON_WIDTH = 80;
	/**
	 * Number of cells in the row, and with it the divisor for the margin split.
	 */
	private static final int AST_ICON_COUNT = 4;

	/* Variables */
	private static IconLoader<Integer> _iconLoader;	// アイコン情報のロード情報のインスタンス
	/**
	 * Compared with the current activity, so that a new activity instance triggers a fresh build.
	 */
	private static makecrepe _iconActivity;	// _iconLoaderのアイコンを持つActivity
	
	private NativeCodeAst() {
		// 特にすることはないはず
	}
	
	/* 初期化Jni */
	public static void initAstJni() {
		final makecrepe activity = makecrepe.getActivity();
		// Views must be built on the UI thread. The check runs inside the task, so each activity
		// builds its icons once, and a recreated activity gets its own.
		activity.runOnUiThread(new Runnable(){
    		public void run(){
    			if (_iconLoader == null || _iconActivity != activity) {
    				initAstJni_main(activity);
    			}
    		}
    	});
	}

	/* 表示Jni */
	public static void showAstJni() {
		final makecrepe activity = makecrepe.getActivity();
		activity.runOnUiThread(new Runnable(){
    		public void run(){
    			if (_iconLoader == null) {
    				Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
    			} else {
    				_iconLoader.startLoading();
    			}
    		}
    	});
	}

	/* 非表示Jni */
	public static void hideAstJni() {
		final makecrepe activity = makecrepe.getActivity();
		activity.runOnUiThread(new Runnable(){
    		public void run(){
    			if (_iconLoader == null) {
    				Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
    			} else {
    				_iconLoader.stopLoading();
    			}
    		}
    	});
	}
	
	private static void initAstJni_main(final makecrepe activity) {
	    //後でaddView()するのに使う
	    final RelativeLayout adMain = new RelativeLayout(activity);
	    final LinearLayout iconAdView = new LinearLayout(activity);
	    
	    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
	    // Row height is the icon size in pixels: for example, 80 dp at density 2.0 gives 160 px.
	    // The row's width fills its parent.
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	        ViewGroup.LayoutParams.FILL_PARENT,
	        (int)(AST_ICON_WIDTH * displayMetrics.density));
	    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    // This top margin is in raw pixels and is not scaled by density.
	    layoutParams.topMargin = 20;
	    iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
	    iconAdView.setLayoutParams(layoutParams);
	    
	    final IconLoader<Integer> iconLoader = new IconLoader<Integer>(_MEDIA_CODE, activity);
	    iconLoader.setRefreshInterval(15);
	    
	    for (int i=0; i<AST_ICON_COUNT; i++) {
	      final LinearLayout iconAdSubView = new LinearLayout(activity);
	      
	      /* (デバイス幅 - 基準幅) / (アイコン個数 * 2) を左右のマージンにする */
	      LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams(
	          1,
	          (int)(AST_ICON_WIDTH * displayMetrics.density),
	          1.0f);
	      int width = displayMetrics.widthPixels;
	      int baseWidth = (int) (DEVICE_BASE_WIDTH * displayMetrics.density + 0.5f);
	      // Margins are only added when the screen is wider than the base. For example, 720 px at
	      // density 2.0 gives a base of 640, and (720 - 640) / 8 = 10 px on each side.
	      if ((width - baseWidth) > 0) {
	    	  int iconMargin = (width - baseWidth) / (AST_ICON_COUNT * 2);
	    	  layoutSubParams.setMargins(iconMargin, 0, iconMargin, 0);
	      }
	      
	      iconAdSubView.setLayoutParams(layoutSubParams);
	      
	      final View view = activity.getLayoutInflater().inflate(R.layout.icon, null);
	      // Only an IconCell is bound to the loader and added; otherwise the empty subview still
	      // takes its share of the row.
	      if(view instanceof IconCell) {
	        ((IconCell)view).addToIconLoader(iconLoader);
	        ((IconCell)view).setTitleColor(0);
	        ((IconCell)view).setTitleTextSize(0);
	        iconAdSubView.addView(view);
	      }

	      iconAdView.addView(iconAdSubView);
	    }
	    
		adMain.addView(iconAdView);
		
	    // The row is placed inside the first child of the window's content frame rather than added
	    // as a new content view.
	    ViewGroup layout_ptr = ((ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
	    layout_ptr.addView(adMain);
	    
	    // These fields are set only after the row is attached, so show and hide never reach a
	    // loader whose views are missing.
	    _iconLoader = iconLoader;
	    _iconActivity = activity;
	}
}
