/*
 * Hosts the H5 game page. onCreate loads the URL built by DynamicHelper into the layout's
 * X5DynamicView. Each lifecycle, new-intent, configuration and activity-result callback is then
 * passed to the shared JsBridge after the framework's own handling. The tests expect these
 * forwards to end in SDKEntry's logging hooks.
 */
package com.gartatra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gartatra.X5client.X5DynamicView;
import com.gartatra.jsbridge.JsBridge;
import com.gartatra.util.DynamicHelper;
import com.ssby.mi.R;

/**
 * The H5 game shell: loads the game's page into X5DynamicView and forwards lifecycle, new
 * intents, configuration changes and activity results to JsBridge.
 */
public class GameActivity extends Activity {
    /**
     * Taken once, when the activity is constructed; every forward below goes to this object.
     */
    private final JsBridge bridge = JsBridge.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById returns null and the loadUrl call throws.
        setContentView(R.layout.activity_game);
        ((X5DynamicView) findViewById(R.id.webView)).loadUrl(DynamicHelper.GetDynamicPath(this));
    }

    /**
     * Each hook calls super before forwarding, so the bridge sees a state change only after the
     * framework has applied it.
     */
    @Override
    protected void onStart() { super.onStart(); bridge.onStart(this); }

    @Override
    protected void onResume() { super.onResume(); bridge.onResume(this); }

    @Override
    protected void onPause() { super.onPause(); bridge.onPause(this); }

    @Override
    protected void onStop() { super.onStop(); bridge.onStop(this); }

    @Override
    protected void onRestart() { super.onRestart(); bridge.onRestart(this); }

    @Override
    protected void onDestroy() { super.onDestroy(); bridge.onDestroy(this); }

    @Override
    protected void onNewIntent(Intent intent) { super.onNewIntent(intent); bridge.onNewIntent(this, intent); }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bridge.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }
}
