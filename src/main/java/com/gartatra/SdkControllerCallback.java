/*
 * Five result hooks, for init, login, payment, logout and exit, each given a success flag and an
 * info text.
 */
package com.gartatra;

public interface SdkControllerCallback {
    public void onSdkInitCallback(boolean ret,String info);
    public void onSdkLoginCallback(boolean ret,String info);
    public void onSdkPaymentCallback(boolean ret,String info);
    public void onSdkLogoutCallback(boolean ret,String info);
    public void onSdkExitCallback(boolean ret,String info);
}
