/*
 * Tests the static unityToAndroid bridge against a real UnityPlayerActivity. Each message it sends
 * to the game is read back from log lines tagged Unity, with the ADSDK. prefix stripped, so
 * assertions compare bare calls such as setMyAge(30). Before every test, underageLimit is applied
 * to a fresh activity. login fills the certification dialog the way a player would, and the looper
 * is idled after each click so that posted work has run before the log is read.
 */
package com.selrevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityToAndroidTest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        // Runs before every test, so each test starts from the kit setup that
        // underageLimitSetsUpTheKit asserts.
        unityToAndroid.underageLimit(activity);
    }

    /**
     * Reads the Unity-tagged log and then clears it, so each call returns only what arrived since
     * the previous call.
     */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg.replace("ADSDK.", ""));
        }
        ShadowLog.clear();
        return messages;
    }

    /** Logs in through the certification dialog as a player would, and gives what Unity got. */
    private static List<String> login(String account, String idCard) {
        // The fields are looked up by android.R.id.text1 and text2, the same ids that
        // VerifiyAdapter.showLogin gives its account and ID fields.
        unityToAndroid.showLogin();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(account);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(idCard);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so work posted from the click reaches the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return unity();
    }

    /**
     * Builds 18 characters: six digits, the birth year and then 0101 plus four more digits. The
     * birth date is 1 January of that year, so the age is exactly years on any day of the current
     * year; for example, 30 gives setMyAge(30).
     */
    private static String bornYearsAgo(int years) {
        return "110101" + (Calendar.getInstance().get(Calendar.YEAR) - years) + "01011234";
    }

    @Test
    public void underageLimitSetsUpTheKit() {
        assertSame(activity, AntiAddictionKit.activity);
        assertEquals(21 * 3600, AntiAddictionKit.getCommonConfig().nightStrictStart);
        assertEquals(3600, AntiAddictionKit.getCommonConfig().childHolidayTime);
        assertFalse(AntiAddictionKit.getFunctionConfig().useSdkRealName);
        assertTrue(AntiAddictionKit.getFunctionConfig().useSdkOnlineTimeLimit);
    }

    @Test
    public void loginOfAnAdult() {
        // The earlier platform messages are read and discarded here, yet login still reports
        // getPlatformID(-1), so the id set by this call carries over into the dialog login.
        unityToAndroid.platformLoginAccount("", "-1");
        unity();
        // The expected order is age first, then platform id, then account.
        assertEquals(Arrays.asList("setMyAge(30)", "getPlatformID(-1)", "getPlayerAccount(player1)"),
                login("player1", bornYearsAgo(30)));
        // The positive button also closes the dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loginRules() {
        unityToAndroid.showLogin();
        // The bridge's dialog can't be cancelled, so the player must confirm it.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertTrue(login("kid", bornYearsAgo(10)).contains("playerIsUnderAge()"));
        // A login with the account cngj2 is also expected to send getHighGradeAccount().
        assertTrue(login("cngj2", bornYearsAgo(30)).contains("getHighGradeAccount()"));
        // An empty account counts as a failure even though the ID number gives 30: the game hears
        // setMyAge(0) and playerIsUnderAge(), and the kit's userId is the empty account.
        List<String> noAccount = login("", bornYearsAgo(30));
        assertTrue(noAccount.contains("playerIsUnderAge()"));
        assertTrue(noAccount.contains("setMyAge(0)"));
        assertEquals("", AntiAddictionKit.userId);
        // The date digits 19901345 hold month 13, which is no date, and such a login is expected
        // to end as under age.
        assertTrue(login("player2", "110101199013451234").contains("playerIsUnderAge()"));
    }

    @Test
    public void platformAccountReachesUnity() {
        unityToAndroid.platformLoginAccount("u42", "2");
        // The platform id reaches the game before the account.
        assertEquals(Arrays.asList("getPlatformID(2)", "getPlayerAccount(u42)"), unity());
    }

    @Test
    public void messagesToUnity() {
        unityToAndroid.showVideoReward();
        unityToAndroid.googlepayCode(3);
        unityToAndroid.showYybLoginBtn();
        unityToAndroid.hideYybLoginBtn();
        unityToAndroid.showUnderAgeToast(2);
        unityToAndroid.setMyAge(5);
        unityToAndroid.closeGameEndFrame();
        // Each bridge call gives exactly one game message in call order, with the number passed
        // through unchanged, for example googlepayCode(3) becoming getBillingGold(3).
        assertEquals(Arrays.asList("watchVideoComplete()", "getBillingGold(3)", "showYybLoginBtn()", "hideYybLoginBtn()",
                "showPromptText(2)", "setMyAge(5)", "closeGameEndFrame()"), unity());
    }

    @Test
    public void dialogs() {
        unityToAndroid.showAlert("hello");
        assertEquals("Tips", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The alert title follows the locale. The qualifier set here stays in force for the rest
        // of this test, so the later titles are checked in Chinese.
        RuntimeEnvironment.setQualifiers("zh");
        unityToAndroid.showAlert("你好");
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        unityToAndroid.commonExit();
        // Pressing the exit dialog's negative button sends only closeGameEndFrame() to the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("closeGameEndFrame()"), unity());

        // exitForAge and exitForAge2 each open a dialog with its own title.
        unityToAndroid.exitForAge();
        assertEquals("游戏时间结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        unityToAndroid.exitForAge2();
        assertEquals("休息时间（22时至次日8时）", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
