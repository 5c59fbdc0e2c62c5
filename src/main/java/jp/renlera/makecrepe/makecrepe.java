/*
 * Hosts the cocos2d-x game and links native requests to the AppCCloud client and the icon ad row.
 * onCreate stores the instance statically, then sets up the AppCCloud client, a bottom
 * AdlantisView banner and the icon row. Native code sends commands through showDialog, which
 * routes each one by substring to the leaderboard, score submission, app list or icon show/hide.
 * The Gamers methods pass straight through to the AppCCloud client, so they depend on onCreate
 * having run.
 */
package jp.renlera.makecrepe;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;
import jp.renlera.makecrepe.asterisk.NativeCodeAst;

import net.app_c.cloud.sdk.AppCCloud;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class makecrepe extends Cocos2dxActivity {
	private AppCCloud appCCloud;
	// static Activity変数の保持
	private static makecrepe _activity;

	static {
        // Loaded during class initialization, so the native library exists before any instance
        // calls into it.
        System.loadLibrary("cocos2dcpp");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Each new instance replaces the last, so NativeCodeAst reaches the current activity
        // through getActivity().
        _activity = this;
    	
    	/* AppC Cloud Initialization Code */
        appCCloud = new AppCCloud(this).start();        
        appCCloud = new AppCCloud(this).on(AppCCloud.API.GAMERS).start();
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initAdLantis();
        // Runs after initAdLantis, so the icon row is built once the banner layer is already in
        // the content.
        NativeCodeAst.initAstJni();
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	setVisible(true);
        
    }
    
    @Override
    public void onPause(){
    	setVisible(false);
    	super.onPause();
    }
    
    /* AppC Cloud Finishing Code */
    @Override
    public void finish(){
    	super.finish();
        // The client is finished after the activity's own finish call.
        appCCloud.finish();
    }
    // staticを付けた取得用のゲッター
    public static makecrepe getActivity() {
        return _activity;
    }
	
	/**
	 * R5G6B5、アルファなし、深度16、ステンシル8で描画する
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
    // ネイティブ側からのコマンド処理
	@Override
	public void showDialog(final String pTitle, final String pMessage){
		// Branches are tested in order and a keyword matches anywhere in the message, so the first
		// match wins. Titles other than "command" do nothing.
		if(pTitle.equals("command") && pMessage.indexOf("showLeaderbord") >= 0){
			appCCloud.Gamers.callGamersActivity();
		}else if(pTitle.equals("command") && pMessage.indexOf("submit_score") >= 0){	// score情報
            // The score follows an '@': for example, "submit_score@120" splits to ["submit_score",
            // "120"] and records 120.
            String[] message_array = pMessage.split("@");
            setScore(Integer.parseInt(message_array[1]));
		}else if(pTitle.equals("command") && pMessage.indexOf("applist") >= 0){
			appCCloud.Ad.callWebActivity();
		}else if(pTitle.equals("command") && pMessage.indexOf("showIcon") >= 0){
            NativeCodeAst.showAstJni();
		}else if(pTitle.equals("command") && pMessage.indexOf("hideIcon") >= 0){
            NativeCodeAst.hideAstJni();
		}
	}

	// AdLantis用初期化
	private void initAdLantis (){
		RelativeLayout rootLayout = new RelativeLayout(this);
		// Added as an extra full-screen layer over the game; bottom gravity then pins the banner
		// to the lower edge.
		addContentView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		/* make AdlantisView Layout */
		AdlantisView adView = new AdlantisView(this);

		rootLayout.setGravity(Gravity.BOTTOM);
		// The banner height comes from AdlantisUtils for this device rather than a fixed size.
		rootLayout.addView(adView, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AdlantisUtils.adHeightPixels(this)));
	}
	
	/* AppC Cloud AppC Gamers Method Code */
	/* プレイカウント数 */
	public void incPlayCount(){
		appCCloud.Gamers.incPlayCount();
	}
	public int getPlayCount(){
    	return appCCloud.Gamers.getPlayCount();
	}

	/* AppCのランキングスコア書き込み */
	public void setScore(int score){
    	appCCloud.Gamers.setLeaderBoard(5, score);   // makecrepeの場合5
	}
	/* AppCのランキング取得 */
	public AppCCloud._Gamers.LeaderBoard getLeaderBoard(int id){
    	// Any board id is passed through here, unlike setScore, which always writes to board 5.
    	return appCCloud.Gamers.getLeaderBoard(id);
	}
	
}
