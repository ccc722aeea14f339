/*
 * Drives UnityPlayerActivity through a Robolectric controller so lifecycle steps can be replayed.
 * Each test starts with underageLimit, and most call agree(). agree() goes through
 * showPrivicePrompt and idles the looper so the SDK start and the ad loads posted to the UI thread
 * have run. The tests cover the content view moving between splash and game, interstitial show and
 * reload, finishing, and the store intent.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brisara.wuziqi.BuildConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrevia.player.unityToAndroid;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.welvalia.simaoaggregate.zyagvivo.SimaoPlatformVivo;
import com.zongyi.zyadaggregate.zyagvivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        unityToAndroid.underageLimit(activity);
    }

    private View content() {
        // The first child of the content frame is whatever setContentView set last.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void agree() {
        unityToAndroid.showPrivicePrompt();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheGame() {
        assertTrue(content() instanceof UnityPlayer);
    }

    @Test
    public void consentStartsTheSdkAndLoadsTheAds() {
        // The static flag is reset so the assertion proves that this agree() started the SDK.
        SimaoPlatformVivo.isInitSdk = false;
        agree();
        assertTrue(SimaoPlatformVivo.isInitSdk);
        // Consent is expected to start the ImageLoader singleton as well.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ViewGroup splash = activity.findViewById(R.id.container_splash_ad_view);
        // One child in the splash container shows the splash was placed on screen.
        assertEquals(1, splash.getChildCount());
        activity.ToOnShowInterstitial();
        // With the interstitial loaded during consent, the show call opens its alert at once.
        assertEquals("Interstitial ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void splashEndsWithTheGameBack() {
        agree();
        // Once the splash time passes, onComplete sets the UnityPlayer view as content again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertTrue(content() instanceof UnityPlayer);
    }

    @Test
    public void splashEndsWhenThePlayerReturns() {
        agree();
        // Pause then resume is forwarded to the splash, which completes on a resume after a pause,
        // so the game returns without waiting.
        controller.pause().resume();
        assertTrue(content() instanceof UnityPlayer);
    }

    @Test
    public void closedInterstitialLoadsTheNext() {
        agree();
        unityToAndroid.showInterstitial();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // reset clears the recorded latest dialog, so the assertion below can only see a dialog
        // opened after it.
        ShadowAlertDialog.reset();
        // Idling lets the reload started by onComplete finish before the second show.
        shadowOf(Looper.getMainLooper()).idle();
        unityToAndroid.showInterstitial();
        assertEquals("Interstitial ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void exitFinishesTheActivity() {
        unityToAndroid.exitGame();
        // isFinishing turns true because exitGame ends in finish().
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesOpensThisAppInTheStore() {
        unityToAndroid.showOppoMoreGame();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildConfig.RATE_PACKAGE, intent.getPackage());
        // Both the target package and the market URI are checked, matching how OppoMore builds its
        // intent.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, intent.getDataString());
    }
}
