package com.gartatra.X5client;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.gartatra.jsbridge.JsBridge;
import com.gartatra.util.DynamicHelper;
import com.ssby.mi.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class X5DynamicView extends WebView {
    private JsBridge bridge;
    private String url;
    private StatusHandler statusHandler;
    private String errorMessage = "";
    public X5DynamicView(Context context,AttributeSet attrs){
        super(context,attrs);
        // Binding the singleton bridge to this view points its callbacks at whichever view was
        // constructed most recently.
        bridge = JsBridge.getInstance();
        bridge.setWebView(this);
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.addJavascriptInterface(bridge, "dynamicSDK");
    }

    @Override
    public void loadUrl(String url){
        // javascript: URLs, which JsBridge uses to deliver results, and local file URLs go
        // straight to the WebView.
        if(url.startsWith("javascript")){
            super.loadUrl(url);
        }else if(url.startsWith("file:///")){
            super.loadUrl(url);
        }else{
            // remote pages are checked for reachability before loading
            this.checkAndLoad(url);
        }
    }

    /**
     * Bypasses the overridden loadUrl, so the handler can load an already checked URL without
     * starting another check.
     */
    void loadUrlDirect(String url){
        super.loadUrl(url);
    }


    /**
     * Each call starts its own thread, so several pending checks can each load their page when
     * they finish.
     */
    public void checkAndLoad(String url) {
        this.url = url;
        new UrlCheckThread().start();
    }

    private class UrlCheckThread extends Thread {
        // Taken when the check starts, so a later load does not change the address this one tests.
        private final String checkedUrl = url;

        @Override
        public void run() {
            Looper.prepare();
            int httpResponseCode = 0;
            try {
                // Any failure, such as a malformed URL or no connection, is only logged and leaves
                // the code at 0.
                HttpURLConnection urlCon = (HttpURLConnection) new URL(checkedUrl).openConnection();
                httpResponseCode = urlCon.getResponseCode();
                urlCon.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is handed to the main looper because loading the page and showing the
            // dialog happen on the UI thread.
            statusHandler = new StatusHandler(Looper.getMainLooper());
            statusHandler.removeMessages(0);

            Message msg = new Message();
            msg.arg1 = httpResponseCode;
            // The URL travels with the message so the handler loads exactly the address that was
            // checked.
            msg.obj = checkedUrl;
            statusHandler.sendMessage(msg);
        }
    }

    private class StatusHandler extends Handler {
        public StatusHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reset on each message so an earlier error does not carry over to this result.
            errorMessage = "";
            Activity activity = (Activity)X5DynamicView.this.getContext();
            String confirmText = activity.getString(R.string.confirm);
            String titleText = activity.getString(R.string.hint);
            // Code 0 selects setting_error and 404 selects notfound_error; any other code,
            // including 500, loads the page.
            if (msg.arg1 == 0) {
                errorMessage = activity.getString(R.string.setting_error);
            }
            if (msg.arg1 == HttpURLConnection.HTTP_NOT_FOUND) {
                errorMessage = activity.getString(R.string.notfound_error);
            }
            if(errorMessage.equals("")){
                loadUrlDirect((String) msg.obj);
            }else {
                DynamicHelper.ShowAlertDialog(activity,titleText,
                        errorMessage,confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        }
    }

}
