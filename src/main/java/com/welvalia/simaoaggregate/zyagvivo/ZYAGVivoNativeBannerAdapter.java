/*
 * Loads one native ad through the native ad SDK and shows it as a banner, reporting each outcome
 * to the aggregate delegate. loadAd checks the config, builds a container and the SDK ad with a
 * listener, then starts the request. onADLoaded inflates the banner layout into the container,
 * fills it through loadAdImage and one handler per ad type, registers the container and publishes
 * it as bannerView. The response, layout and buttons that onADLoaded stores are shared state read
 * by the handlers and renderAdLogoAndTag, so those must run only after onADLoaded has assigned
 * them.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformBannerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.zongyi.zyadaggregate.zyagvivo.R;

import java.util.List;

public class ZYAGVivoNativeBannerAdapter extends SimaoPlatformBannerAdapter {
    /**
     * SDK ad object made on each load that passes the config check and dropped again by unload.
     */
    private VivoNativeAd mVivoNativeBannerAd;
    /**
     * Container that becomes bannerView; it holds the inflated layout and is registered with the
     * response together with the creative button.
     */
    private VivoNativeAdContainer mBannerContainer;
    /**
     * First response of the loaded list, read by every render helper below.
     */
    private NativeResponse mNativeResponse;
    private Button mCreativeButton;
    private ImageView mCloseButton;
    private Activity mContext;
    /**
     * Inflated banner layout; every child view the handlers fill is looked up on it, so it must be
     * set before loadAdImage runs.
     */
    private View bannerLayout;

    @Override
    public void loadAd() {
        // bannerView is set once an ad has filled the container, so later calls return here
        // without loading again until unload clears it.
        if (bannerView != null) { return; }
        // A missing config, or a null or empty appId or zoneId, fails at once with AdZoneIdEmpty,
        // before any container or SDK ad is created.
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() ||
                getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            this.getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        mContext = this.getContainerActivity();
        // A new container is made on each load that gets past the checks.
        mBannerContainer = new VivoNativeAdContainer(mContext);
        // Only zoneId goes into the request params; appId is checked above but not passed here.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(this.getConfig().zoneId);
        mVivoNativeBannerAd = new VivoNativeAd(mContext, builder.build(), new NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // A null or empty list counts as a failure with the message "NOADReturn".
                if (list == null || list.size()<=0) {
                    getDelegate().onFailToReceiveAd(ZYAGVivoNativeBannerAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "NOADReturn");
                    return;
                }

                //应该遍历，暂时取第一个
                mNativeResponse = list.get(0);
                // Inflated without attaching, so it can be added below only after the container is
                // cleared.
                bannerLayout = LayoutInflater.from(getContainerActivity()).inflate(R.layout.activity_native_banner_vivo, mBannerContainer,false);
                if (bannerLayout == null ) {
                    return;
                }
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                mCreativeButton = bannerLayout.findViewById(R.id.btn_native_creative_vivo);
                mCloseButton = bannerLayout.findViewById(R.id.img_native_dislike_vivo);
                // Clearing first leaves exactly one layout in the container.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerLayout);
                // Close action, content and registration are all set up before bannerView is
                // assigned and onReceiveAd is sent, so the delegate gets a fully built view.
                bindCloseAction();
                loadAdImage(mNativeResponse);
                mNativeResponse.registerView(mBannerContainer, mCreativeButton);
                bannerView = mBannerContainer;
                getDelegate().onReceiveAd(ZYAGVivoNativeBannerAdapter.this);
            }

            @Override
            public void onAdShow(NativeResponse response) {

            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK error message becomes the failure detail, under the PlatformAdFailed
                // type.
                getDelegate().onFailToReceiveAd(ZYAGVivoNativeBannerAdapter.this,
                        SimaoAggregate.ErrorType.PlatformAdFailed, error.getErrorMsg());
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                // SDK click callbacks are passed on to the delegate as a click on this adapter.
                getDelegate().onClicked(ZYAGVivoNativeBannerAdapter.this);
            }
        });
        // The request starts only after the listener is wired; its results arrive through the
        // callbacks above.
        mVivoNativeBannerAd.loadAd();
    }

    private void bindCloseAction() {
        // The close icon only reports onSkipped; it does not remove the banner or call unload
        // itself.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegate().onSkipped(ZYAGVivoNativeBannerAdapter.this);
            }
        });
    }

    private void loadAdImage(NativeResponse response) {
        // A null response leaves the layout as inflated.
        if (response == null) {
            return;
        }
        // Only website, download and rpk ads fill the layout; any other type keeps the layout's
        // default content but is still registered and reported as received.
        switch (response.getAdType()) {
            case VAdType.AD_WEBSITE: // 网页类广告
                webHandler();
                break;
            case VAdType.AD_APP_DOWNLOADER: // 下载类广告
                downloadHandler();
                break;
            case VAdType.AD_RPK: // rpk 类广告
                rpkHandler();
                break;
        }
    }

    /**
     * Web ads take their icon from the first image URL, while the download and rpk handlers use
     * getIconUrl.
     */
    private void webHandler() {
        //进行广告控件填充
        Log.i("yyyyy", "webHandler: ");
        //广告图标
        ImageLoader.getInstance().displayImage(mNativeResponse.getImgUrl().get(0), (ImageView) bannerLayout.findViewById(R.id.iv_native_icon_vivo));
        //广告标题
        if (mNativeResponse.getTitle() != null && !mNativeResponse.getTitle().equals("")) {
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getTitle());
        } else {
            //标题若为空，显示广告logo文案内容
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getAdMarkText());
        }
        //广告描述
        ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_desc_vivo)).setText(mNativeResponse.getDesc());
        //点击按钮
        int appStatus = mNativeResponse.getAPPStatus();
        // The app status picks the button background: 0 gives the install drawable, 1 the open
        // drawable, and any other value, such as 2, the detail drawable.
        switch (appStatus) {
            case 0: // 未安装
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1: // 已安装
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
        renderAdLogoAndTag(R.id.iv_ad_mark_logo, R.id.tv_ad_mark_text, R.id.tv_ad_tag);
    }


    /**
     * Fills the same slots as webHandler, except that the icon comes from getIconUrl.
     */
    private void downloadHandler() {
        Log.i("yyyyyy", "downloadHandler: ");
        //广告图标
        ImageLoader.getInstance().displayImage(mNativeResponse.getIconUrl(), (ImageView) bannerLayout.findViewById(R.id.iv_native_icon_vivo));
        //广告标题
        if (mNativeResponse.getTitle() != null && !mNativeResponse.getTitle().equals("")) {
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getTitle());
        } else {
            //标题若为空，显示广告logo文案内容
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getAdMarkText());
        }
        //广告描述
        ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_desc_vivo)).setText(mNativeResponse.getDesc());

        //点击按钮
        int appStatus = mNativeResponse.getAPPStatus();
        switch (appStatus) {
            case 0: // 未安装
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1: // 已安装
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
        renderAdLogoAndTag(R.id.iv_ad_mark_logo, R.id.tv_ad_mark_text, R.id.tv_ad_tag);
    }


    /**
     * Fills the same slots as downloadHandler but reads no app status.
     */
    private void rpkHandler() {
        Log.i("yyyyyy", "rpkHandler: ");
        //广告图标
        ImageLoader.getInstance().displayImage(mNativeResponse.getIconUrl(), (ImageView) bannerLayout.findViewById(R.id.iv_native_icon_vivo));
        //广告标题
        if (mNativeResponse.getTitle() != null && !mNativeResponse.getTitle().equals("")) {
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getTitle());
        } else {
            //标题若为空，显示广告logo文案内容
            ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_title_vivo)).setText(mNativeResponse.getAdMarkText());
        }
        //广告描述
        ((TextView) bannerLayout.findViewById(R.id.tv_native_ad_desc_vivo)).setText(mNativeResponse.getDesc());

        // Rpk ads always get the detail background.
        mCreativeButton.setBackgroundDrawable(getContainerActivity().getResources().getDrawable(R.drawable.bg_detail_btn));

        renderAdLogoAndTag(R.id.iv_ad_mark_logo, R.id.tv_ad_mark_text, R.id.tv_ad_tag);
    }

    /**
     * Takes view IDs as arguments, so this logic works on any layout that has these three slots.
     */
    private void renderAdLogoAndTag(int ad_mark_logo, int tv_ad_mark_text, int tv_ad_tag) {
        // 广告标识
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            // A mark image wins: when its URL is present the image is shown and the mark text is
            // hidden.
            ImageLoader.getInstance().displayImage(mNativeResponse.getAdMarkUrl(), (ImageView) bannerLayout.findViewById(ad_mark_logo));
            bannerLayout.findViewById(tv_ad_mark_text).setVisibility(View.GONE);
        } else {
            // With no mark URL, mark text is shown instead and the image hidden; with neither,
            // both are hidden.
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                ((TextView) bannerLayout.findViewById(tv_ad_mark_text)).setText(mNativeResponse.getAdMarkText());
                bannerLayout.findViewById(ad_mark_logo).setVisibility(View.GONE);
            } else {
                bannerLayout.findViewById(ad_mark_logo).setVisibility(View.GONE);
                bannerLayout.findViewById(tv_ad_mark_text).setVisibility(View.GONE);
            }
        }

        // Only an empty-string tag falls back to the default label; any other value, including
        // whitespace, is shown as is.
        String tag = mNativeResponse.getAdTag();
        //广告标签
        if ("".equals(tag)) {
            tag = "广告";
        }

        ((TextView) bannerLayout.findViewById(tv_ad_tag)).setText(tag);
        // The tag view is made visible even when both mark views have been hidden above.
        bannerLayout.findViewById(tv_ad_tag).setVisibility(View.VISIBLE);
    }

    /**
     * The reference to the native ad and bannerView are dropped, so the next loadAd loads again.
     */
    @Override
    public void unload() {
        if(mVivoNativeBannerAd != null){
            mVivoNativeBannerAd=null;
        }
        // Clearing bannerView is what lets the guard at the top of loadAd pass again.
        bannerView = null;
    }

    @Override
    public boolean autoRefreshStoppable() {
        // Returns true, so the adapter reports that its auto refresh can be stopped.
        return true;
    }

    @Override
    public float minAutoRefreshInterval() {
        // Reports 30 as the minimum auto-refresh interval for this adapter.
        return 30;
    }
}
