/*
 * Singleton JavaScript interface that links the page and SdkController in both directions. Page
 * calls land on the @JavascriptInterface methods, which forward to the controller, mostly through
 * runOnUiThread. As the controller's callback, it returns results by loading javascript: URLs that
 * call the page's initCallback, loginCallback or paymentCallback functions with one escaped string
 * argument. setWebView must run before any of this, since both directions use the stored view and
 * activity.
 */
package com.gartatra.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.gartatra.SdkControllerCallback;
import com.gartatra.SdkController;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class JsBridge implements SdkControllerCallback{
    /**
     * The same controller instance every other getInstance caller shares.
     */
    private SdkController sdkController = null;
    private WebView webView = null;
    private Activity activity = null;
    private static String TAG = "DynamicSDK";
    private static JsBridge instance = null;
    private JsBridge(){
        sdkController = SdkController.getInstance();
    }

    @JavascriptInterface
    public void init(){
        // Unlike the other bridge methods, this calls the controller on the calling thread.
        // Passing this as the callback routes SDK results back to the page.
        sdkController.init(activity,this);
    }

    @JavascriptInterface
    public void login(){
        Log.d(TAG,"login");
        // Posted to the UI thread because calls from the page can arrive on a thread other than
        // the main one.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                sdkController.login();
            }
        });

    }

    @JavascriptInterface
    public  void uploadInfo(final String info){
        Log.d(TAG,"uploadInfo");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                sdkController.uploadInfo(info);
            }
        });
    }

    @JavascriptInterface
    public void pay(final String params){
        Log.d(TAG,"pay " + params);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                sdkController.pay(params);
            }
        });

    }

    @JavascriptInterface
    public void logout(){
        Log.d(TAG,"logout");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                sdkController.logout();
            }
        });

    }

    @JavascriptInterface
    public void exit(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                sdkController.exit();
            }
        });

    }

    /**
     * Called from the X5DynamicView constructor. The view's context becomes the activity for all
     * later calls, and the cast fails if that context is not an Activity.
     */
    public void setWebView(WebView _webView){
        webView = _webView;
        activity = (Activity)webView.getContext();
    }

    public void initCallback(final String result){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Escaping keeps quotes or backslashes in result from closing the single-quoted
                // JavaScript literal early.
                webView.loadUrl("javascript:initCallback('" + toJsString(result) + "')");
            }
        });
    }

    public void loginCallback(final String result){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:loginCallback('" + toJsString(result) + "')");
            }
        });
    }

    public void paymentCallback(final String result){
        // Example: result "OK" becomes {"ret":"success","info":"OK"}; JSONObject.quote escapes the
        // text, and a null result becomes info "null" through String.valueOf.
        String paymentResult = String.format("{\"ret\":\"success\",\"info\":%s}",JSONObject.quote(String.valueOf(result)));

        activity.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:paymentCallback('" + toJsString(paymentResult) + "')");
            }
        });
    }

    public void logoutCallback(final String result){
        String logoutResult = String.format("{\"ret\":\"success\",\"info\":%s}",JSONObject.quote(String.valueOf(result)));

        activity.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:logoutCallback('" + toJsString(logoutResult) + "')");
            }
        });
    }

    public void exitCallback(final String result){
        String exitResult = String.format("{\"ret\":\"successs\",\"info\":%s}",JSONObject.quote(String.valueOf(result)));

        activity.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:exitCallback('" + toJsString(exitResult) + "')");
            }
        });
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * These lifecycle methods only forward to the controller, which passes each event on to the
     * SDK.
     */
    public void onResume(Activity activity){
        sdkController.onResume(activity);
    }

    public void onStop(Activity activity){
        sdkController.onStop(activity);
    }

    public void onStart(Activity activity){
        sdkController.onStart(activity);
    }

    public void onPause(Activity activity){
        sdkController.onPause(activity);
    }

    public void onRestart(Activity activity){ sdkController.onRestart(activity);}

    public void onDestroy(Activity activity){sdkController.onDestroy(activity);}

    public void onConfigurationChanged(Configuration configuration){sdkController.onConfigurationChanged(configuration);}

    public void onNewIntent(Activity activity,Intent intent){sdkController.onNewIntent(activity,intent);}

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        sdkController.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Same class-level locking as SdkController.getInstance, so only one bridge is ever created.
     */
    public static JsBridge getInstance(){
        synchronized (JsBridge.class) {
            if (instance == null) {
                instance = new JsBridge();
            }

        }
        return instance;
    }

    /**
     * Only successful results reach the page; a false result is dropped.
     */
    public void onSdkInitCallback(boolean ret,String info){
        if(ret){
            initCallback(info);
        }
    }

    public void onSdkLoginCallback(boolean ret,String info){
        if(ret){
            loginCallback(info);
        }
    }

    public void onSdkPaymentCallback(boolean ret,String info){
        if(ret){
            paymentCallback(info);
        }
    }

    public void onSdkLogoutCallback(boolean ret,String info){
    }

    /**
     * A successful exit ends the process directly instead of notifying the page.
     */
    public void onSdkExitCallback(boolean ret,String info){
        if(ret){
            System.exit(0);
        }
    }
}
