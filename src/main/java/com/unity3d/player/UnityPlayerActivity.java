/*
 * Hosts the UnityPlayer view and offers the static and instance entry points that the game side
 * calls. GetAgreement starts the ad SDK and builds a splash adapter and an interstitial adapter.
 * The three login methods open one dialog, and the rest show an ad, finish the activity or open
 * the store. The activity is the delegate of both adapters, so all their callbacks come back here.
 * A splash follows the activity lifecycle until onComplete clears it and puts the game view back,
 * and a closed interstitial loads the next one at once.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.brisara.wuziqi.BuildConfig;
import com.selrevia.player.unityToAndroid;
import com.welvalia.simaoaggregate.zyagvivo.SimaoPlatformVivo;
import com.welvalia.spfan.SimaoAdConfig;
import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformAdapter;
import com.welvalia.spfan.SimaoPlatformAdapterDelegate;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.welvalia.spfan.SimaoPlatformSplashAdapter;

/**
 * The app's activity: shows the game and runs the ads that the game's scripts ask for.
 */
public class UnityPlayerActivity extends Activity implements SimaoPlatformAdapterDelegate {
    private static final String TAG = "UnityPlayerActivity";
    /**
     * Zone ids of the two ad places, each paired with BuildConfig.RATE_APPID_AD in a
     * SimaoAdConfig.
     */
    public static final String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static final String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    /**
     * The last activity created. The static entry points act on it, so they need onCreate to have
     * run first.
     */
    private static UnityPlayerActivity sActivity;

    protected UnityPlayer mUnityPlayer;
    private SimaoPlatformSplashAdapter mSplashAdapter;
    private SimaoPlatformInterstitialAdapter mInterstitialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that static calls arriving from the game find this
        // instance.
        sActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        // The game view is the content from the start, and onComplete sets it again when a splash
        // ends.
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle is forwarded only while a splash exists. The field stays null when
        // SHOW_SPLASH_AD is off and becomes null again in onComplete. The adapter tests show a
        // splash completing on a resume that follows a pause.
        if (mSplashAdapter != null) {
            mSplashAdapter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSplashAdapter != null) {
            mSplashAdapter.onPause();
        }
    }

    public static void GetAgreement(final boolean agreed) {
        final UnityPlayerActivity activity = sActivity;
        // Posted to the UI thread because the adapters are made over this activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK is started with the player's consent flag before any adapter is made or
                // loaded.
                SimaoPlatformVivo.instance().initSdk(activity.getApplication(), BuildConfig.RATE_APPID_AD, agreed);
                if (BuildConfig.SHOW_SPLASH_AD) {
                    // The splash is made and loaded only when the build flag asks for it.
                    activity.mSplashAdapter = SimaoAggregate.createAdapter(SimaoPlatformVivo.instance(), SimaoPlatformSplashAdapter.class,
                            activity, new SimaoAdConfig(BuildConfig.RATE_APPID_AD, SPLASH_POSITION_ID), activity);
                    activity.mSplashAdapter.loadAd();
                }
                // The interstitial is always made and loaded here, so it can be ready by the first
                // ToOnShowInterstitial.
                activity.mInterstitialAdapter = SimaoAggregate.createAdapter(SimaoPlatformVivo.instance(), SimaoPlatformInterstitialAdapter.class,
                        activity, new SimaoAdConfig(BuildConfig.RATE_APPID_AD, INTERSTITIAL_POSITION_ID), activity);
                activity.mInterstitialAdapter.loadAd();
            }
        });
    }

    /**
     * LogintoAndroid, loginQQ and loginWX all open the same unityToAndroid login.
     */
    public static void LogintoAndroid() {
        unityToAndroid.showLogin();
    }

    public static void loginQQ() {
        unityToAndroid.showLogin();
    }

    public static void loginWX() {
        unityToAndroid.showLogin();
    }

    public void ToOnShowInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no ad is ready, nothing is shown this time; a load starts so that a later
                // call can show one.
                if (mInterstitialAdapter.isAdAvailable()) {
                    mInterstitialAdapter.showAd();
                } else {
                    mInterstitialAdapter.loadAd();
                }
            }
        });
    }

    public void ExitGame() {
        finish();
    }

    /**
     * Opens this app's page in the store app.
     */
    public static void OppoMore() {
        // The market URI names this app's own id, and setPackage limits the intent to
        // BuildConfig.RATE_PACKAGE.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
        intent.setPackage(BuildConfig.RATE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sActivity.startActivity(intent);
    }

    @Override
    public void onReceiveAd(SimaoPlatformAdapter adapter) {
        Log.d(TAG, "onReceiveAd " + adapter.getClass().getSimpleName());
    }

    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType type) {
        // Forwards with an empty message so the logging and splash handling live in one overload.
        onFailToReceiveAd(adapter, type, "");
    }

    /**
     * A failed splash ends the splash, so that the game comes back.
     */
    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType type, String message) {
        Log.w(TAG, "onFailToReceiveAd " + adapter.getClass().getSimpleName() + " " + type + " " + message);
        // Only a splash failure changes anything. A failed interstitial is just logged and stays
        // unloaded until ToOnShowInterstitial finds it unavailable and calls loadAd.
        if (adapter == mSplashAdapter) {
            onComplete(adapter);
        }
    }

    @Override
    public void onClicked(SimaoPlatformAdapter adapter) {
        Log.d(TAG, "onClicked " + adapter.getClass().getSimpleName());
    }

    @Override
    public void onComplete(SimaoPlatformAdapter adapter) {
        // Clearing the field stops lifecycle forwarding, and any later callback from that adapter
        // falls through both branches.
        if (adapter == mSplashAdapter) {
            mSplashAdapter = null;
            setContentView(mUnityPlayer);
        } else if (adapter == mInterstitialAdapter) {
            // A closed interstitial reloads right away, so the next show request can find an ad
            // ready.
            mInterstitialAdapter.loadAd();
        }
    }

    @Override
    public void onSkipped(SimaoPlatformAdapter adapter) {
        Log.d(TAG, "onSkipped " + adapter.getClass().getSimpleName());
    }
}
