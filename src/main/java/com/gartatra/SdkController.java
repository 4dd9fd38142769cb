/*
 * Wraps a vendor SDK entry point for a single host activity and offers login, role-info upload,
 * payment, logout and exit to the rest of the app. init must run first, because it stores the
 * activity that every later call passes to the SDK and the SdkControllerCallback that receives
 * results. Login and payment turn JSON strings into the arguments the SDK expects, and only their
 * success outcomes go back through that callback, since the failure and error handlers are empty.
 * The lifecycle methods pass the host activity's events straight to the SDK.
 */
package com.gartatra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.dornebex.login.LoginResult;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkController {
    /**
     * Fetched here and again in init, so the field is non-null even before init runs.
     */
    private SDKEntry sdk = SDKEntry.getSdkInstance();
    /**
     * Holds the uid from the most recent successful login.
     */
    private String uid;
    private static String TAG = "Sdk";
    /**
     * Created lazily by getInstance.
     */
    private static SdkController instance = null;

    /**
     * Set by init; the SDK callbacks below dereference it, so they rely on init having run first.
     */
    private SdkControllerCallback callback;

    /**
     * The activity given to init, reused by login, pay, exit and uploadInfo.
     */
    private Activity act;
    private SdkController(){

    }

    /**
     * Runs SDK initialization, then sdkOnCreate, then registers a logout listener, in that order.
     * Only a successful init reaches the callback, with the SDK's message passed through
     * unchanged.
     */
    public void init(final Activity activity, SdkControllerCallback cb){
        Log.d(TAG, "sdk init");
        callback = cb;
        act = activity;
        sdk = SDKEntry.getSdkInstance();

        sdk.initSdk(activity, true, new InitCallback() {
            @Override
            public void onInitSuccess(int code, String msg) {
                callback.onSdkInitCallback(true, msg);
            }

            @Override
            public void onInitFailed(int code, String msg) {

            }

            @Override
            public void onInitError(String error) {

            }
        }, true);

        sdk.sdkOnCreate(activity);
        sdk.setSDKLogoutListener(activity, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
            }

            @Override
            public void onLogoutFailed() {
            }
        });

    }

    public void login(){
        Log.d(TAG, "sdk login");
        sdk.login(act, new LoginCallback() {
            @Override
            public void onLoginSuccess(int code, LoginResult loginResult) {
                // Only code 0 is treated as a login; any other code passed to onLoginSuccess sends
                // nothing to the callback.
                if (code == 0) {
                    String token = loginResult.getToken();
                    uid = loginResult.getUid();

                    // Builds {"uid":...,"token":...}. A JSONException is only logged, and the
                    // callback still receives whatever keys were put.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("uid", uid);
                        jsonObj.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callback.onSdkLoginCallback(true,jsonObj.toString());
                }
            }

            @Override
            public void onLoginFailed(int code, String msg) {
            }

            @Override
            public void onLoginError(String error) {

            }
        });
    }

    public void logout(){
        Log.d(TAG, "sdk logout");
        sdk.logOut();
    }

    /**
     * Example: {"type":"CreateRoleInfo","serverId":7,...} gives serverId "7" and infoType 101; a
     * type string that matches none of the three leaves infoType 0. If a required key is missing,
     * getX throws, fields read before it keep their values, later ones keep their defaults,
     * infoType is reset to 0, and the upload is still sent.
     */
    public  void uploadInfo(String info){
        String roleId = null;
        String roleName = null;
        String roleLevel = null;
        String serverId = null;
        String serverName = null;
        int infoType = 0;
        // Fixed default texts, kept only when parsing stops before hasGold or vipLevel is read.
        String vipLevel = "暂无此参数";
        String roleGold = "暂无此参数";
        String roleCreateTime = "";
        try {
            JSONObject jsonObj = new JSONObject(info);
            // getInt requires a numeric serverId; prefixing "" turns it into the string the SDK
            // call takes.
            serverId = "" + jsonObj.getInt("serverId");
            serverName = jsonObj.getString("serverName");
            roleName = jsonObj.getString("roleName");
            roleId = jsonObj.getString("roleId");
            roleLevel = jsonObj.getString("roleLevel");
            // optString gives "" for a missing createTime instead of throwing like the getString
            // calls around it.
            roleCreateTime = jsonObj.optString("createTime");
            roleGold = jsonObj.getString("hasGold");
            vipLevel = jsonObj.getString("vipLevel");
            // An empty level is sent as "1".
            roleLevel = (roleLevel == null || roleLevel.equals("")) ? "1" : roleLevel;
            if (jsonObj.getString("type").equals("SetRoleInfo")) {
                infoType = 102;
            } else if (jsonObj.getString("type").equals("CreateRoleInfo")) {
                infoType = 101;
            } else if (jsonObj.getString("type").equals("RoleUpdateLevel")) {
                infoType = 103;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            infoType = 0;
        }
        sdk.uploadUserInfo(infoType, act, roleId, roleName, roleLevel,
                serverId, serverName, roleGold, vipLevel, roleCreateTime);
    }

    /**
     * Every key is read with optString, so a missing key becomes "" instead of failing. Only
     * unparseable JSON leaves all values null, and the payment request is still sent with those
     * nulls.
     */
    public void pay(String payParam){
        Log.d(TAG, "sdk pay" + payParam);
        String uid = null;
        String role_id = null;
        String role_name = null;
        String role_level = null;
        String server_id = null;
        String server_name = null;
        String game_no = null;
        String pay_money = null;
        String order_desc = null;
        String order_name = null;
        String product_name = null;
        String ext = null;

        try {
            JSONObject jsonObj = new JSONObject(payParam);
            uid = jsonObj.optString("uid");
            role_id = jsonObj.optString("role_id");
            role_name = jsonObj.optString("role_name");
            role_level = jsonObj.optString("role_level");
            server_id = jsonObj.optString("server_id");
            server_name = jsonObj.optString("server_name");
            game_no = jsonObj.optString("game_no");
            pay_money = jsonObj.optString("pay_money");
            order_desc = jsonObj.optString("order_desc");
            order_name = jsonObj.optString("order_name");
            product_name = jsonObj.optString("product_name");
            ext = jsonObj.optString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //构建支付参数
        HashMap<String,Object> originalParamMap = new HashMap<>();
        // The same uid value fills both uname and uid.
        originalParamMap.put("uname",uid);
        originalParamMap.put("uid", uid);
        originalParamMap.put("role_id", role_id);
        originalParamMap.put("role_name",role_name);
        originalParamMap.put("role_level",  role_level);
        originalParamMap.put("server_id", server_id);
        originalParamMap.put("server_name", server_name);
        originalParamMap.put("game_no", game_no);
        originalParamMap.put("pay_money",pay_money);
        originalParamMap.put("order_desc", order_desc);
        originalParamMap.put("order_name", order_name);
        originalParamMap.put("product_name",product_name);
        originalParamMap.put("ext", ext);

        //发起支付
        sdk.pay(originalParamMap, new PayCallback() {
            @Override
            public void onPaySuccess(int statusCode, String statusString) {
                callback.onSdkPaymentCallback(true, statusString);
            }

            @Override
            public void onPayFailed(int statusCode, String statusString) {

            }

            @Override
            public void onPayError(String error) {

            }
        }, act);
    }

    public void exit(){
        Log.d(TAG, "sdk exit");
        sdk.exitGame(act, new ExitCallback() {
            @Override
            public void onExit(boolean exitResultCode) {
                if (exitResultCode) {//退出游戏操作，exitResultCode 为true
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Each of these lifecycle methods hands the event to the matching SDK hook; the host activity
     * has to call them from its own lifecycle methods.
     */
    public void onResume(Activity activity){
        sdk.sdkOnResume(activity);
    }

    public void onStop(Activity activity){
        sdk.sdkOnStop(activity);
    }

    public void onStart(Activity activity){
        sdk.sdkOnStart(activity);
    }

    public void onPause(Activity activity){
        sdk.sdkOnPause(activity);
    }

    public void onRestart(Activity activity){ sdk.sdkOnRestart(activity);}

    public void onDestroy(Activity activity){sdk.sdkOnDestroy(activity);}

    public void onNewIntent(Activity activity, Intent intent){sdk.sdkOnNewIntent(activity,intent);}

    public void onConfigurationChanged(Configuration configuration){sdk.onConfigurationChanged(configuration);}

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        sdk.handleResult(requestCode,resultCode,data);
    }

    /**
     * Locking on the class keeps two threads that call at the same moment from creating two
     * instances.
     */
    public static SdkController getInstance(){
        synchronized (SdkController.class) {
            if (instance == null) {
                instance = new SdkController();
            }
        }
        return instance;
    }
}
