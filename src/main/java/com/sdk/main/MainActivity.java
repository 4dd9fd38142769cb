/*
 * Demo activity that drives the game SDK entry object. It initializes the SDK on create, routes
 * button clicks to login, payment, user center and logout, and forwards lifecycle and
 * activity-result events. Login stores the uid and token in fields that the later payment request
 * reads, so paying before a successful login sends a null uid. The back key is handed to the SDK
 * exit dialog, whose callback alone decides whether the process ends.
 */
package com.sdk.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dornebex.login.LoginResult;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.SDKSettings;
import com.ssby.mi.R;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button login_btn;
	private Button upload_btn;
	private Button pay_btn;
	private Button logOut;
	private Button userCenter;
	private SDKEntry sdk;
	private String uid;
	/**
	 * Starts empty and later holds the login token, not a user name.
	 */
	private String uname = "";
	/**
	 * Sent unchanged in every payment request under the "rsa" key.
	 */
	private String rsa = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnnH6mCvH+Js/pvJIfxT1eD3SmtHWbqPPkz2KJ3V9aN/XoYPBg9d+0ofH/7gnfmyP03r66g6fIm9z52P+3Wuat4m7jKohnUqQPBMyoaPNTbOoEgbMUgmkxUFhBXNSBKwVVd6T9TliBfps9neZymWfMeRHHmGhyC49UVowEklWklg4YT9EU9OHsfE/R8JW39KM6nT3eL86bKFhPE7CHSm6urDj9iWGZKnkf3RXuMO2uiHU0E3m+Kc8YbRm7QAQ3FT3fKxXZnrT3peIck7Njps+eIYZ0JvMySmeqD7XahrbhUbog5ayZBBLbAV8Qf/QKLwAx6tkgg+PxNFfHHNH3u+KKQIDAQAB";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		login_btn = findViewById(R.id.login_btn);
		upload_btn = findViewById(R.id.uploadInfo_btn);
		pay_btn = findViewById(R.id.pay_btn);
		logOut = findViewById(R.id.logout);
		userCenter = findViewById(R.id.showuser_center);
		login_btn.setOnClickListener(this);
		upload_btn.setOnClickListener(this);
		pay_btn.setOnClickListener(this);
		logOut.setOnClickListener(this);
		userCenter.setOnClickListener(this);
		
		// Set before the SDK instance is fetched and initialized, so initialization already sees
		// the flag as false.
		SDKSettings.isOutSea = false;
		sdk = SDKEntry.getSdkInstance();
		// sdk is assigned here, before any lifecycle hook or click handler that uses it can run.
		sdk.initSdk(this, true, new InitCallback() {

			public void onInitSuccess(int type, String msg) {
				// initSuccess

			}

			public void onInitFailed(int type, String msg) {
				// initFailed

			}

			public void onInitError(String error) {

			}
		} , true);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			sdk.login(this, new LoginCallback() {
				public void onLoginSuccess(int type, LoginResult result) {
					// Only type 0 updates the session; types 1 and -1 and any other value fall
					// through without action.
					switch (type) {
					case 0:
						uid = result.getUid();
						// The token kept here is sent as "uname" in the payment map.
						uname = result.getToken();
						Toast.makeText(MainActivity.this, "LoginSuccessed:uid="+uid, Toast.LENGTH_LONG).show();
						break;
					case 1:
					case -1:
					}

				}

				public void onLoginFailed(int type, String msg) {
					Toast.makeText(MainActivity.this, "LoginFailed:msg="+msg, Toast.LENGTH_LONG).show();

				}

				public void onLoginError(String msg) {
					Toast.makeText(MainActivity.this, "LoginError:msg="+msg, Toast.LENGTH_LONG).show();
				}
			});
			break;
		// This button has no action.
		case R.id.uploadInfo_btn:
			break;
		case R.id.pay_btn:

			HashMap<String,Object> map = new HashMap<String, Object>();
			String productId="gtest_pay_01";
			// Null until a login of type 0 succeeds; HashMap accepts the null value.
			map.put("uid", uid);
			map.put("uname",uname);
			map.put("role_id", "11");
			map.put("role_name", "solo");
			map.put("role_level", "1");
			map.put("server_id", "1");
			map.put("server_name", "1");
			// Current time in milliseconds serves as the game order number, so it changes between
			// clicks as time advances.
			map.put("game_no", ""+System.currentTimeMillis());
			// Amounts are strings and reach the SDK exactly as written here.
			map.put("pay_money", "200");
			map.put("order_desc", "111");
			map.put("order_name", "111");
			map.put("product_name", "钻石");
			map.put("rsa", rsa);
			map.put("productId", productId);
			map.put("ext","111");
			sdk.pay(map, new PayCallback() {
				
				public void onPaySuccess(int order,String productId) {
					Toast.makeText(MainActivity.this, "code="+order + ",msg="+productId, Toast.LENGTH_LONG).show();	
				}

				public void onPayFailed(int code, String msg) {
					
				}
				
				public void onPayError(String error) {
					
				}

			}, MainActivity.this);
			break;
		case R.id.showuser_center:
			sdk.showUserCenter(this);
			break;
		case R.id.logout:
			sdk.logOut(this, new LogoutCallback() {
				
				public void onLogoutSuccess() {
					Toast.makeText(MainActivity.this, "切换账号成功",Toast.LENGTH_LONG).show();	
				}
				
				public void onLogoutFailed() {
					
				}
			});
			break;
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		// Start, stop and destroy notify the SDK before the framework call; pause, resume and
		// restart notify it after.
		sdk.sdkOnStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		sdk.sdkOnStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		sdk.sdkOnDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.sdkOnPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 此处负责sdk的各种特殊结果类型返回
		sdk.handleResult(requestCode, resultCode, data);
	}

	// 调出游戏退出窗口 
	public void onBackPressed() {
		// super.onBackPressed is never called, so the back key does not finish the activity by
		// itself; only this callback can end the app.
		sdk.exitGame(this, new ExitCallback(){
			public void onExit(boolean isExit) {
				if(isExit){
					// Ends the whole process with status 0 once the exit dialog confirms.
					System.exit(0);
				}
			}
		});
	}

	@Override
	public void onRestart() {
		super.onRestart();
		sdk.sdkOnRestart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		sdk.sdkOnResume(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
