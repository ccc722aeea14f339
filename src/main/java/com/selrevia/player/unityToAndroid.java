/*
 * Bridges the Unity game and Android as a set of static methods that Unity calls into, that start
 * the anti-addiction kit and the login dialog, and that report results back through
 * UnitySendMessage to the "ADSDK" Unity object. The account ID, login platform, age and underage
 * flag are kept in static fields and shared by every method. underageLimit must run first, because
 * it stores the activity that the login, alert and exit dialogs all use. Login results flow from
 * the adapter's callbacks through setMyAge and checkIsHighGradeAccount, which pass age, platform
 * and ID back to Unity.
 */
package com.selrevia.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.ralvito.support.ICertificationDialogDelegate;
import com.ralvito.support.VerifiyAdapter;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class unityToAndroid {

    // region *****************************************  常量
    final static String TAG = "wzqTest";
    // endregion

    // region *****************************************  字段
    //主活动句柄
    public static UnityPlayerActivity activity;
    //消息弹窗的文字内容
    private static String mMessage;
    //buyID
    private static int nBuyID;


    //防沉迷
    //我的年龄
    private static int nMyAge;
    //是否是未成年
    private static boolean bIsUnderAge;

    //账号ID
    private static String strMyAccountID;
    /**
     * Unity receives "-1" as the platform until platformLoginAccount replaces it.
     */
    private static String strLoginPlatform = "-1";

    //是否能弹Toast
    private static boolean bCanShowToast0, bCanShowToast1, bCanShowToast2;

    // endregion

    public static void underageLimit(UnityPlayerActivity _activity) {
        // Every later dialog and activity call uses this reference, so calling them before this
        // method would dereference null.
        activity = _activity;
        // Until a login reports an age, the player counts as underage with age 0; only a
        // successful login with age 18 or more clears the flag.
        bIsUnderAge = true;
        nMyAge = 0;
        bCanShowToast0 = true;
        bCanShowToast1 = true;
        bCanShowToast2 = true;
        //防沉迷相关配置
        AntiAddictionKit.getCommonConfig()
                .childCommonTime(0)
                //设置夜间禁止开始时间-->21:00
                .nightStrictStart(21* 3600)
                //设置夜间禁止结束时间-->20:00
                .nightStrictEnd(20* 3600)
                //设置未成年节假日允许游玩时长
                .childHolidayTime(1* 3600)
                //对话框背景
                .dialogBackground("#fffff0")
                //按钮背景色
                .dialogButtonBackground("#03A9F4");
        // Real-name checks come from VerifiyAdapter's login instead of the kit, while the kit's
        // online-time limit stays on.
        AntiAddictionKit.getFunctionConfig()
                .useSdkRealName(false) //不使用SDK实名
                .showSwitchAccountButton(false) // 防沉迷SDK是否展示切换账号的按钮
                .useSdkOnlineTimeLimit(true); //是否启动防沉迷系统
        // The result callback is empty, so codes from the kit are not acted on here.
        AntiAddictionKit.init(activity, new AntiAddictionKit.AntiAddictionCallback() {
            @Override
            public void onAntiAddictionResult(int code, String msg) {
            }
        });
    }

    public static void showLogin(){
        // Both callbacks post their work to the UI thread, so the static fields and the Unity
        // messages are updated there.
        VerifiyAdapter.instance().showLogin(activity, true, new ICertificationDialogDelegate() {
            @Override
            public void onSuccess(String openId, String age) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        strMyAccountID = openId;
                        //获取年龄
                        nMyAge = Integer.parseInt(age);
                        // For example, "17" becomes 17 and Unity is told the player is underage,
                        // with bIsUnderAge still true from underageLimit; "18" sets the flag to
                        // false.
                        if (nMyAge < 18) {
                            playerIsUnderAge();
                        } else {
                            bIsUnderAge = false;
                        }
                        Log.d(TAG, "showLogin is go,get age is " + nMyAge);

                        // The age is sent first; checkIsHighGradeAccount then sends the platform
                        // and account ID.
                        setMyAge(nMyAge);
                        //判断是否是高级账号
                        checkIsHighGradeAccount();

                    }
                });
            }

            @Override
            public void onFailed(String error, String severCode) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the error string serves as the account ID and severCode as
                        // the age, and the player is always treated as underage.
                        AntiAddictionKit.login(error, 1);

                        strMyAccountID = error;
                        //获取年龄
                        nMyAge = Integer.parseInt(severCode);
                        //登录失败时按未成年处理
                        playerIsUnderAge();

                        setMyAge(nMyAge);
                        //判断是否是高级账号
                        checkIsHighGradeAccount();

                    }
                });
            }
        });
    }

    //平台UserID
    public static void platformLoginAccount(String userID, String strType){
        // Both values are stored and then sent to Unity at once, without the high-grade account
        // check.
        strMyAccountID = userID;
        strLoginPlatform = strType;
        getPlayerAccount();
    }

    //判断高级账号
    public static void checkIsHighGradeAccount(){
        Log.d(TAG, "strMyAccountID is " + strMyAccountID);
        // IDs must match one of these exactly; strMyAccountID must not be null, or equals throws.
        String tempAccountArray[] = {"cngj1","cngj2","cngj3", "wcngj1","wcngj2","wcngj3"};
        boolean bFindGradeAccount = false;
        for (int i = 0; i < tempAccountArray.length; i++) {
            if (strMyAccountID.equals(tempAccountArray[i])) {
                bFindGradeAccount = true;
                break;
            }
        }

        //总是去取ID，因为要使用
        getPlayerAccount();

        if (bFindGradeAccount) {
            getHighGradeAccount();
        }
    }

    public static void showVideo() {
        Log.d(TAG, "showVideo is go");
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial is go");
        activity.ToOnShowInterstitial();
    }


    //通知设置高级账号
    public static void getHighGradeAccount() {
        UnityPlayer.UnitySendMessage("ADSDK", "getHighGradeAccount", "");
    }

    //通知设置玩家ID
    public static void getPlayerAccount() {
        UnityPlayer.UnitySendMessage("ADSDK", "getPlatformID", strLoginPlatform); // 在玩家ID之前调用
        UnityPlayer.UnitySendMessage("ADSDK", "getPlayerAccount", strMyAccountID);
     }

    public static void showYybLoginBtn() {
        UnityPlayer.UnitySendMessage("ADSDK", "showYybLoginBtn", "");
    }

    public static void hideYybLoginBtn() {
        UnityPlayer.UnitySendMessage("ADSDK", "hideYybLoginBtn", "");
    }


    public static void showVideoReward() {
        //通知unity，观看视频广告的桥梁
        UnityPlayer.UnitySendMessage("ADSDK", "watchVideoComplete", "");
    }


    //谷歌支付
    public static void googlepayCode(int _buyid) { //传入购买ID
        // The ID is stored and passed straight to Unity to grant the purchase; this method makes
        // no payment call.
        nBuyID = _buyid;
        getBillingGold(_buyid);
    }

    //直接通知Unity发放购买内容
    public static void getBillingGold(int nBuyID) {
        // The parameter shadows the field and is sent as a decimal string, so 3 becomes "3".
        UnityPlayer.UnitySendMessage("ADSDK", "getBillingGold", nBuyID+"");
    }


    public static void showAlert(String message) {

        Log.d(TAG, "showAlert1 is ok ");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title follows the device language ("zh" gives the Chinese title), but the button
        // text is always Chinese.
        if (activity.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            builder.setTitle("提示");
        } else {
            builder.setTitle("Tips");
        }

        // mMessage keeps the most recent message after the dialog is shown.
        mMessage = message;

        builder.setMessage(mMessage);
        builder.setPositiveButton("确定", null);

        Log.d(TAG, "Showing alert dialog: " + mMessage);
        builder.show();
    }

    //退出游戏回调
    public static void exitGame() {
        activity.ExitGame();
    }

    //退出游戏询问框
    public static void commonExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认");
        builder.setMessage("是否确认退出游戏？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming ends the process at once, without calling exitGame or the activity's
                // ExitGame.
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling tells Unity to close its end-of-game frame, and the game goes on.
                closeGameEndFrame();
            }
        });
        builder.show();
    }

    public static void closeGameEndFrame(){
        UnityPlayer.UnitySendMessage("ADSDK", "closeGameEndFrame", "");
    }

    public static void setMyAge(int age) {
        UnityPlayer.UnitySendMessage("ADSDK", "setMyAge", age+"");
    }

    //通知显示文字提示
    public static void showPromptText(int _nType) {
        UnityPlayer.UnitySendMessage("ADSDK", "showPromptText", _nType+"");
    }

    //通知玩家未成年
    public static void playerIsUnderAge() {
        UnityPlayer.UnitySendMessage("ADSDK", "playerIsUnderAge", "");
    }

    //直接退出游戏框，超时
    public static void exitForAge() {
        // The dialog has only one button and it exits, so once the time is up the player can only
        // leave.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("游戏时间结束");
        builder.setMessage("您将退出游戏");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            // 游戏结束，退出游戏。
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.show();
    }

    //直接退出，休息时间
    public static void exitForAge2() {
        // This works like exitForAge, differing only in the title, which names the rest-time
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("休息时间（22时至次日8时）");
        builder.setMessage("您将退出游戏");
        builder.setPositiveButton("好的", new  DialogInterface.OnClickListener() {
            // 游戏结束，退出游戏。
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * The type is passed unchanged to showPromptText; the bCanShowToast flags are not consulted
     * here.
     */
    public static void showUnderAgeToast(int _nType) {
        showPromptText(_nType);
    }

    /**
     * Reads an int from a private preferences file and returns defaultValue when the key is
     * missing.
     */
    private static int getIntValue(Context context, String strFileName, String strKeyName, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(strFileName, Context.MODE_PRIVATE);
        return settings.getInt(strKeyName, defaultValue);
    }

    /**
     * Login is passed to a static method on the activity class, so it does not use the stored
     * activity.
     */
    public static void loginByQQ() {
        UnityPlayerActivity.loginQQ();
    }

    public static void loginByWX() {
        UnityPlayerActivity.loginWX();
    }

    public static void showPrivicePrompt()
    {
        // Logs under its own tag instead of TAG, then starts login before requesting the agreement
        // with true.
        android.util.Log.d("yyyyyyy","showPrivicePrompt: vivo");
        UnityPlayerActivity.LogintoAndroid();
        UnityPlayerActivity.GetAgreement(true);
    }

     public static void showOppoMoreGame()
     {
         // Calls a static method on the activity class directly, like the login methods above.
         UnityPlayerActivity.OppoMore();
     }

}
