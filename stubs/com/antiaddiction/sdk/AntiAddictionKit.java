/*
 * Stand-in for the anti-addiction kit: it keeps the settings, the activity, the callback and the
 * logged-in user that it is given, and enforces nothing.
 */
package com.antiaddiction.sdk;

import android.app.Activity;

public class AntiAddictionKit {

    public interface AntiAddictionCallback {
        void onAntiAddictionResult(int code, String msg);
    }

    public static class CommonConfig {
        public int childCommonTime, nightStrictStart, nightStrictEnd, childHolidayTime;
        public String dialogBackground, dialogButtonBackground;

        public CommonConfig childCommonTime(int seconds) { childCommonTime = seconds; return this; }
        public CommonConfig nightStrictStart(int seconds) { nightStrictStart = seconds; return this; }
        public CommonConfig nightStrictEnd(int seconds) { nightStrictEnd = seconds; return this; }
        public CommonConfig childHolidayTime(int seconds) { childHolidayTime = seconds; return this; }
        public CommonConfig dialogBackground(String color) { dialogBackground = color; return this; }
        public CommonConfig dialogButtonBackground(String color) { dialogButtonBackground = color; return this; }
    }

    public static class FunctionConfig {
        public boolean useSdkRealName, showSwitchAccountButton, useSdkOnlineTimeLimit;

        public FunctionConfig useSdkRealName(boolean use) { useSdkRealName = use; return this; }
        public FunctionConfig showSwitchAccountButton(boolean show) { showSwitchAccountButton = show; return this; }
        public FunctionConfig useSdkOnlineTimeLimit(boolean use) { useSdkOnlineTimeLimit = use; return this; }
    }

    private static final CommonConfig commonConfig = new CommonConfig();
    private static final FunctionConfig functionConfig = new FunctionConfig();
    public static Activity activity;
    public static AntiAddictionCallback callback;
    public static String userId;
    public static int userType;

    public static CommonConfig getCommonConfig() { return commonConfig; }

    public static FunctionConfig getFunctionConfig() { return functionConfig; }

    public static void init(Activity gameActivity, AntiAddictionCallback resultCallback) {
        activity = gameActivity;
        callback = resultCallback;
    }

    public static void login(String user, int type) {
        userId = user;
        userType = type;
    }
}
