/*
 * Runs the whole start path once and prints what the game received instead of asserting. The steps
 * are launching the activity, applying underageLimit, calling showPrivicePrompt, logging in
 * through the dialog, letting the splash run out and asking for an interstitial. Every
 * Unity-tagged message is printed with its prefix as logged.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.selrevia.player.unityToAndroid;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: launches the app's activity and does what the game's Unity scripts do, then prints
 * what the game received. Run by name: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        unityToAndroid.underageLimit(activity);
        // After this call the latest alert is the certification dialog, which the next lines fill
        // in.
        unityToAndroid.showPrivicePrompt();

        // The player fills in the certification dialog and confirms.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(android.R.id.text1)).setText("player1");
        ((EditText) login.findViewById(android.R.id.text2)).setText("110101199001011234");
        // A valid 18-digit number, so the dialog is expected to report an adult age.
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The splash shows until its time is over, then the game comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        unityToAndroid.showInterstitial();

        System.out.println("The game received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
        // Prints the message of whichever alert was opened last, after showInterstitial.
        System.out.println("On screen: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
