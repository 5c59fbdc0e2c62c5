// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): its content is a FrameLayout holding
// the game view, and the native side's dialogs are shown as AlertDialogs.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void showDialog(final String pTitle, final String pMessage) {
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(Cocos2dxActivity.this).setTitle(pTitle).setMessage(pMessage).show();
            }
        });
    }
}
