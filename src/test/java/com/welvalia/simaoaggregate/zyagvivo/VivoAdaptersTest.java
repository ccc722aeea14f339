/*
 * Exercises every adapter of SimaoPlatformVivo and SimaoPlatformNativeVivo through
 * SimaoAggregate.createAdapter, with the test itself as delegate. Each callback is appended to
 * events as a short string, so whole sequences can be compared. VivoNativeAd.stock is a static
 * queue of NativeResponse objects that the native adapters load from. stock() adds one complete
 * ad, and an empty queue fails with no ad in stock. load() calls loadAd and advances the main
 * looper one second so callbacks land before the assertions.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.welvalia.spfan.SimaoAdConfig;
import com.welvalia.spfan.SimaoAdPlatform;
import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformAdapter;
import com.welvalia.spfan.SimaoPlatformAdapterDelegate;
import com.welvalia.spfan.SimaoPlatformBannerAdapter;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.welvalia.spfan.SimaoPlatformSplashAdapter;
import com.welvalia.spfan.SimaoPlatformVideoAdapter;
import com.zongyi.zyadaggregate.zyagvivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdaptersTest implements SimaoPlatformAdapterDelegate {
    /**
     * Callbacks in arrival order; failures with a message are stored as the type, a space and the
     * message.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Starts the SDK with consent for every test, since the tests load real adapter classes.
        SimaoPlatformVivo.instance().initSdk(activity.getApplication(), "app", true);
        // The queue is static, so it is emptied here to keep one test's leftover ads from feeding
        // the next.
        VivoNativeAd.stock.clear();
    }

    /**
     * Builds an adapter without loading, for tests that call adapter callbacks directly or load at
     * a chosen moment.
     */
    private <T extends SimaoPlatformAdapter> T make(SimaoAdPlatform platform, Class<T> kind, String zoneId) {
        return SimaoAggregate.createAdapter(platform, kind, activity, new SimaoAdConfig("app", zoneId), this);
    }

    private <T extends SimaoPlatformAdapter> T load(SimaoAdPlatform platform, Class<T> kind, String zoneId) {
        T adapter = make(platform, kind, zoneId);
        adapter.loadAd();
        // One second of fake time lets posted or delayed load callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return adapter;
    }

    /**
     * Queues a complete ad and returns it so a test can change fields before loading. adType,
     * materialMode and appStatus are the values the layout tests vary. The empty adTag lets the
     * tag fallbacks show.
     */
    private static NativeResponse stock(int adType, int materialMode, int appStatus) {
        NativeResponse ad = new NativeResponse();
        ad.adType = adType;
        ad.materialMode = materialMode;
        ad.appStatus = appStatus;
        ad.title = "title";
        ad.desc = "desc";
        ad.iconUrl = "file:///no/icon.png";
        ad.imgUrl = Arrays.asList("file:///no/img.png");
        ad.imgDimensions = new int[] {1280, 720};
        ad.adMarkText = "mark";
        ad.adTag = "";
        VivoNativeAd.stock.add(ad);
        return ad;
    }

    private static View shownContent() {
        // Root view of the latest dialog, which for a native interstitial is its ad layout.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private boolean sameDrawable(View view, int drawable) {
        // Two getDrawable calls give different objects, but drawables of one resource share a
        // ConstantState, so comparing states tells which background was set.
        return view.getBackground().getConstantState() == activity.getResources().getDrawable(drawable).getConstantState();
    }

    @Override public void onReceiveAd(SimaoPlatformAdapter a) { events.add("receive"); }
    /**
     * The two-argument failure stores only the type name, so the events show which overload an
     * adapter used.
     */
    @Override public void onFailToReceiveAd(SimaoPlatformAdapter a, SimaoAggregate.ErrorType type) { events.add(type.name()); }
    @Override public void onFailToReceiveAd(SimaoPlatformAdapter a, SimaoAggregate.ErrorType type, String msg) { events.add(type + " " + msg); }
    @Override public void onClicked(SimaoPlatformAdapter a) { events.add("click"); }
    @Override public void onComplete(SimaoPlatformAdapter a) { events.add("complete"); }
    @Override public void onSkipped(SimaoPlatformAdapter a) { events.add("skip"); }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each call makes a new native interstitial that takes the next queued ad, shows it, idles so
     * the dialog is built, and returns its root view.
     */
    private View showNative() {
        SimaoPlatformInterstitialAdapter interstitial = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformInterstitialAdapter.class, "zone");
        interstitial.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        return shownContent();
    }

    @Test
    public void bannerLoadsAndReportsClicks() {
        SimaoPlatformBannerAdapter banner = load(SimaoPlatformVivo.instance(), SimaoPlatformBannerAdapter.class, "zone");
        // The plain SDK platform's first banner class is ZYAGVivoBannerAdapter, and a click on its
        // first child reaches the delegate after receive.
        assertTrue(banner instanceof ZYAGVivoBannerAdapter);
        ((ViewGroup) banner.getBannerView()).getChildAt(0).performClick();
        assertEquals(Arrays.asList("receive", "click"), events);
    }

    @Test
    public void nativeBannerFillsItsLayout() {
        // This first load finds the queue empty and fails; the same adapter then loads again once
        // an ad is queued.
        SimaoPlatformBannerAdapter adapter = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone");
        stock(2, 3, 0);
        adapter.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = adapter.getBannerView();
        assertEquals("title", text(banner, R.id.tv_native_ad_title_vivo));
        assertEquals("desc", text(banner, R.id.tv_native_ad_desc_vivo));
        // The creative button reports a click, and the dislike image reports a skip.
        banner.findViewById(R.id.btn_native_creative_vivo).performClick();
        banner.findViewById(R.id.img_native_dislike_vivo).performClick();
        // After unload the same adapter can load again, giving a second receive.
        adapter.unload();
        stock(2, 3, 0);
        adapter.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The full expected trace of the calls above.
        assertEquals(Arrays.asList("PlatformAdFailed no ad in stock", "receive", "click", "skip", "receive"), events);
    }

    @Test
    public void nativeInterstitialShowsInItsDialog() {
        // The ad is queued before the adapter is made, so the first load can take it.
        stock(1, 3, 0);
        SimaoPlatformInterstitialAdapter interstitial = make(SimaoPlatformNativeVivo.instance(), SimaoPlatformInterstitialAdapter.class, "zone");
        interstitial.loadAd();
        interstitial.showAd();
        // The load completes only when the looper runs, so a show straight after loadAd opens no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitial instanceof ZYAGVivoNativeInterstitialAdapter);
        assertTrue(interstitial.isAdAvailable());
        interstitial.showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("title", text(shownContent(), R.id.zg_vivo_ad_native_institial_title));
        // The action button reports a click, and the close view dismisses the dialog and reports
        // complete.
        dialog.findViewById(R.id.zg_vivo_ad_native_institial_but).performClick();
        dialog.findViewById(R.id.zg_vivo_native_institial_ad_close).performClick();
        assertFalse(dialog.isShowing());
        // Showing again reuses the same dialog object with its content visible, and adds no new
        // events.
        interstitial.showAd();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, shownContent().getVisibility());
        assertEquals(Arrays.asList("receive", "click", "complete"), events);
    }

    @Test
    public void videoRewardsAWatchedVideo() {
        SimaoPlatformVideoAdapter video = load(SimaoPlatformVivo.instance(), SimaoPlatformVideoAdapter.class, "zone");
        assertTrue(video.isAdAvailable());
        video.showAd();
        assertFalse(video.isAdAvailable());
        // A loaded video is available until shown, and showing it gives complete.
        assertEquals(Arrays.asList("receive", "complete"), events);
    }

    @Test
    public void emptyZoneIdLoadsNothing() {
        SimaoAdPlatform vivo = SimaoPlatformVivo.instance();
        SimaoAdPlatform nativeVivo = SimaoPlatformNativeVivo.instance();
        load(vivo, SimaoPlatformBannerAdapter.class, "");
        load(vivo, SimaoPlatformInterstitialAdapter.class, "");
        load(vivo, SimaoPlatformSplashAdapter.class, "");
        load(vivo, SimaoPlatformVideoAdapter.class, "");
        load(nativeVivo, SimaoPlatformBannerAdapter.class, "");
        load(nativeVivo, SimaoPlatformInterstitialAdapter.class, "");
        assertEquals(Collections.nCopies(6, "AdZoneIdEmpty"), events);
    }

    @Test
    public void failuresReportTheirMessages() {
        // The video adapter appends the error code to the message, giving no fill40218, while the
        // interstitial and splash pass the message alone.
        make(SimaoPlatformVivo.instance(), ZYAGVivoVideoAdapter.class, "zone").onAdFailed(new VivoAdError(40218, "no fill"));
        make(SimaoPlatformVivo.instance(), ZYAGVivoInterstitialAdapter.class, "zone").onAdFailed(new VivoAdError(1, "timeout"));
        make(SimaoPlatformVivo.instance(), ZYAGVivoSplashAdapter.class, "zone").onAdFailed(new VivoAdError(2, "no splash"));
        // Native adapters with an empty queue report no ad in stock; a queued null gives
        // NOADReturn instead.
        load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone");
        load(SimaoPlatformNativeVivo.instance(), SimaoPlatformInterstitialAdapter.class, "zone");
        VivoNativeAd.stock.add(null);
        load(SimaoPlatformNativeVivo.instance(), SimaoPlatformInterstitialAdapter.class, "zone");
        assertEquals(Arrays.asList("PlatformAdFailed no fill40218", "PlatformAdFailed timeout", "PlatformAdFailed no splash",
                "PlatformAdFailed no ad in stock", "PlatformAdFailed no ad in stock", "PlatformAdFailed NOADReturn"), events);
    }

    @Test
    public void nativeBannerIconAndButtonByAdTypeAndAppStatus() {
        // Each row holds adType, appStatus and the expected button drawable. For types 1 and 2,
        // status 0 means install, 1 means open and 7 means detail, while type 8 gets detail even
        // with status 1.
        int[][] cases = {{1, 0, R.drawable.bg_install_btn}, {1, 1, R.drawable.bg_open_btn}, {1, 7, R.drawable.bg_detail_btn},
                {2, 0, R.drawable.bg_install_btn}, {2, 1, R.drawable.bg_open_btn}, {2, 7, R.drawable.bg_detail_btn},
                {8, 1, R.drawable.bg_detail_btn}};
        for (int[] c : cases) {
            NativeResponse ad = stock(c[0], 3, c[1]);
            View banner = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone").getBannerView();
            // The loader's requested URI for the icon view shows which URL was chosen, even though
            // the files don't exist. Type 1 uses the first image URL, and other types use the icon
            // URL.
            String icon = ImageLoader.getInstance().getLoadingUriForView((ImageView) banner.findViewById(R.id.iv_native_icon_vivo));
            assertTrue(icon, icon.startsWith(c[0] == 1 ? ad.imgUrl.get(0) : ad.iconUrl));
            assertTrue(sameDrawable(banner.findViewById(R.id.btn_native_creative_vivo), c[2]));
        }
    }

    @Test
    public void nativeBannerMarkAndTagFallbacks() {
        // With a mark image URL the text mark is hidden, and a non-empty adTag is shown as given.
        NativeResponse markImage = stock(2, 3, 0);
        markImage.adMarkUrl = "file:///no/mark.png";
        markImage.adTag = "tag";
        View banner = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone").getBannerView();
        assertEquals(View.GONE, banner.findViewById(R.id.tv_ad_mark_text).getVisibility());
        assertEquals("tag", text(banner, R.id.tv_ad_tag));

        // An empty title falls back to the mark text. Without a mark URL the logo hides and the
        // text mark shows, and an empty adTag gives the fixed text 广告.
        stock(2, 3, 0).title = "";
        banner = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone").getBannerView();
        assertEquals(View.GONE, banner.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals("mark", text(banner, R.id.tv_ad_mark_text));
        assertEquals("mark", text(banner, R.id.tv_native_ad_title_vivo));
        assertEquals("广告", text(banner, R.id.tv_ad_tag));

        // With neither a mark URL nor mark text, both the logo and the text mark are hidden.
        stock(2, 3, 0).adMarkText = null;
        banner = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformBannerAdapter.class, "zone").getBannerView();
        assertEquals(View.GONE, banner.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.tv_ad_mark_text).getVisibility());
    }

    @Test
    public void nativeInterstitialLayoutByMaterialMode() {
        // materialMode picks the layout. Mode 2 uses the big image, mode 4 shows the landscape
        // video with the vertical one gone, and mode 5 shows the vertical video.
        stock(1, 2, 0);
        assertTrue(showNative().findViewById(R.id.zg_vivo_native_institial_big_img) != null);
        stock(1, 4, 0);
        View video = showNative();
        assertEquals(View.VISIBLE, video.findViewById(R.id.nvv_video).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.nvv_video_vertical).getVisibility());
        stock(1, 5, 0);
        assertEquals(View.VISIBLE, showNative().findViewById(R.id.nvv_video_vertical).getVisibility());
        // adType 8 hides the action button, and appStatus 1 gives it the open background.
        stock(8, 3, 0);
        View small = showNative();
        assertEquals(View.GONE, small.findViewById(R.id.zg_vivo_ad_native_institial_but).getVisibility());
        stock(1, 3, 1);
        assertTrue(sameDrawable(showNative().findViewById(R.id.zg_vivo_ad_native_institial_but), R.drawable.bg_open_btn));
        // The earlier video dialog's close view still reports complete after later ads were shown.
        events.clear();
        video.findViewById(R.id.zg_vivo_native_institialvideo_ad_close).performClick();
        assertEquals(Arrays.asList("complete"), events);
    }

    @Test
    public void nativeInterstitialMarkFallbacks() {
        // The mark fallbacks run in order: a logo bitmap hides the text mark; failing that, a mark
        // URL shows the logo image; then mark text, then a non-empty tag, then the fixed text.
        stock(1, 3, 0).adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals(View.GONE, showNative().findViewById(R.id.tv_ad_mark_text).getVisibility());
        stock(1, 3, 0).adMarkUrl = "file:///no/mark.png";
        View markImage = showNative();
        assertEquals(View.VISIBLE, markImage.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, markImage.findViewById(R.id.tv_ad_mark_text).getVisibility());
        stock(1, 3, 0);
        assertEquals("mark", text(showNative(), R.id.tv_ad_mark_text));
        NativeResponse tagOnly = stock(1, 3, 0);
        tagOnly.adMarkText = "";
        tagOnly.adTag = "tag";
        assertEquals("tag", text(showNative(), R.id.tv_ad_mark_text));
        stock(1, 3, 0).adMarkText = null;
        assertEquals("广告", text(showNative(), R.id.tv_ad_mark_text));
    }

    @Test
    public void nativeInterstitialShowOffTheMainThreadThrows() throws InterruptedException {
        stock(1, 3, 0);
        final SimaoPlatformInterstitialAdapter interstitial = load(SimaoPlatformNativeVivo.instance(), SimaoPlatformInterstitialAdapter.class, "zone");
        // A one-element array, because the anonymous class can only capture a final local. An
        // exception thrown on the other thread would not reach JUnit, so it is stored here and
        // checked after join.
        final Throwable[] thrown = new Throwable[1];
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitial.showAd();
                } catch (Throwable e) {
                    thrown[0] = e;
                }
            }
        });
        other.start();
        other.join();
        assertTrue(thrown[0] instanceof IllegalStateException);
    }

    @Test
    public void videoClosedEarlyIsSkippedEvenAfterARewardedOne() {
        // Trace: receive, skip for a close before any show, complete from showAd, receive after
        // reloading, and skip again, so a rewarded show does not carry over to the next load's
        // close.
        ZYAGVivoVideoAdapter video = (ZYAGVivoVideoAdapter) load(SimaoPlatformVivo.instance(), SimaoPlatformVideoAdapter.class, "zone");
        video.onAdClose();
        video.showAd();
        video.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        video.onAdClose();
        assertEquals(Arrays.asList("receive", "skip", "complete", "receive", "skip"), events);
    }

    @Test
    public void splashCompletesOnceOnResumeAfterAPause() {
        // The first resume without a pause gives nothing, the next pause and resume give one
        // complete, and a second pause and resume give none. The timed-out splash adds only one
        // more, whatever pause and resume follow it.
        ZYAGVivoSplashAdapter splash = make(SimaoPlatformVivo.instance(), ZYAGVivoSplashAdapter.class, "zone");
        splash.onResume();
        splash.onPause();
        splash.onResume();
        splash.onPause();
        splash.onResume();
        ZYAGVivoSplashAdapter timedOut = make(SimaoPlatformVivo.instance(), ZYAGVivoSplashAdapter.class, "zone");
        timedOut.onAdTimeOver();
        timedOut.onPause();
        timedOut.onResume();
        assertEquals(Arrays.asList("complete", "complete"), events);
    }
}
