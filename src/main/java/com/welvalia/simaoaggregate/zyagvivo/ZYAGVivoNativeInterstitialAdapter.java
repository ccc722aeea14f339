/*
 * Loads one native ad response through the ad SDK and shows it inside a dialog that can't be
 * cancelled, holding a FrameLayout container 300dp wide and centered. loadAd checks the config,
 * builds the listener, creates the dialog and container, and only then sends the request; the
 * listener keeps the first response and marks the adapter ready. showAd runs on the main thread:
 * it clears the container, picks one of three layouts by the response's material mode, binds it to
 * the response and shows the dialog. Each layout's close button hides the container, dismisses the
 * dialog and reports onComplete. mContext, mNativeResponse, mAdDialog and flContainer are set by
 * loadAd and read by showAd and its helpers, so loadAd must run first.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.zongyi.zyadaggregate.zyagvivo.R;

import java.util.List;

public class ZYAGVivoNativeInterstitialAdapter extends SimaoPlatformInterstitialAdapter {
    /**
     * Set by loadAd to the container activity; the show methods use it to inflate layouts, read
     * resources and give Picasso a context.
     */
    private Activity mContext;
    /**
     * 原生插屏广告对象
     */
    private VivoNativeAd mVivoNativeAd;
    /**
     * 广告请求监听
     */
    private NativeAdListener mAdListener;
    /**
     * 广告数据模型
     */
    private NativeResponse mNativeResponse;

    /**
     * Holds the player from the most recent video layout, so that layout's close button can
     * release it.
     */
    private NativeVideoView videoView;
    /**
     * Set by onADLoaded once a response is stored; isAdAvailable returns it.
     */
    private boolean _ready;
    private Dialog mAdDialog;
    private FrameLayout flContainer;

    /**
     * Kept only as the last result of createLogoLayout.
     */
    private FrameLayout.LayoutParams mLogoLayout = null;

    @Override
    public void loadAd() {
        // A null or empty appId or zoneId fails at once, before mContext, the SDK object or the
        // dialog are set by this call.
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() ||
                this.getConfig().zoneId == null || this.getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        mContext = this.getContainerActivity();

        // Only zoneId goes to the SDK. The count of 1 matches the listener, which uses only the
        // first element of the list.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(this.getConfig().zoneId);
        builder.setAdCount(1);

        mAdListener = new NativeAdListener() {

            @Override
            public void onNoAD(AdError error) {
                // The SDK's error message is passed on with the PlatformAdFailed type.
                getDelegate().onFailToReceiveAd(ZYAGVivoNativeInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeResponse> adList) {
                // A null list, an empty list or a null first element all count as no ad and report
                // "NOADReturn".
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    mNativeResponse = adList.get(0);
                    // onReceiveAd runs before _ready is set, so isAdAvailable still returns false
                    // if the delegate calls it inside that callback.
                    getDelegate().onReceiveAd(ZYAGVivoNativeInterstitialAdapter.this);
                    _ready = true;
                } else {
                    getDelegate().onFailToReceiveAd(ZYAGVivoNativeInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "NOADReturn");
                }
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                getDelegate().onClicked(ZYAGVivoNativeInterstitialAdapter.this);
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {

            }
        };
        // The SDK object takes the container activity and the listener. Its request is sent at the
        // end of loadAd, after the dialog and container exist.
        mVivoNativeAd = new VivoNativeAd(mContext, builder.build(), mAdListener);

        // Each loadAd builds a new dialog and container and replaces the ones from the previous
        // load.
        mAdDialog = new Dialog(this.getContainerActivity(), R.style.native_insert_dialog);
        mAdDialog.setCancelable(false);
        flContainer = new FrameLayout(mContext);
        // The width is 300dp turned into pixels, and the height wraps the ad layout; at density
        // 1.5 the width is 450px.
        FrameLayout.LayoutParams widthAndHeight = new FrameLayout.LayoutParams(dp2px(this.getContainerActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        widthAndHeight.gravity = Gravity.CENTER;
        mAdDialog.setContentView(flContainer, widthAndHeight);
        mVivoNativeAd.loadAd();
    }

    /**
     * Multiplies by the screen density, adds 0.5 and truncates, which rounds positive values to
     * the nearest pixel; 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, then 26.
     */
    private static int dp2px(Activity context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void showAd() {
        // A finishing activity returns without a delegate callback and without the thread check,
        // so this call does not throw on a finishing activity even off the main thread.
        if (this.getContainerActivity().isFinishing()) {
            return;
        }
        // The check compares Loopers, so a caller on another thread must post showAd to the main
        // thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            //不在主线程时抛出异常
            throw new IllegalStateException("不能在子线程调用vivo原生插屏");
        }
        // Views from an earlier show are cleared so repeated calls do not stack ad layouts, and the
        // container that a close button hid is shown again.
        this.flContainer.removeAllViews();
        this.flContainer.setVisibility(View.VISIBLE);
        // If no response has loaded, the dialog is not shown.
        if (mNativeResponse !=null ) {
            // Modes 5 and 4 both go to showVideo, which then chooses a player view by mode; any
            // mode other than 2, 4 or 5 gets the small-image layout.
            if (mNativeResponse.getMaterialMode() == 2) {
                // 大图
                showLargeImageAd(mNativeResponse, flContainer);
            } else if (mNativeResponse.getMaterialMode() == 5 || mNativeResponse.getMaterialMode() == 4) {
                // 视频
                showVideo(mNativeResponse, flContainer);
            } else {
                // 小图
                showTinyImageAd(mNativeResponse, flContainer);
            }
            // The dialog is shown only after a layout has been added to the container.
            mAdDialog.show();
        }
    }

    @Override
    public boolean isAdAvailable() {
        return this._ready;
    }

    /**
     * Draws the ad mark into the mark image and mark text views of the given layout; if either
     * view is missing, nothing is drawn.
     */
    private void renderAdLogoAndTag(NativeResponse response, View nativeView) {
        ImageView adMarkIv = nativeView.findViewById(R.id.iv_ad_mark_logo);
        TextView adMarkTv = nativeView.findViewById(R.id.tv_ad_mark_text);
        if (adMarkIv == null || adMarkTv == null) {
            return;
        }
        /**
         * 优先显示广告logo图片，其次显示标识图片链接，都没有时显示标识文字。
         */
        if (response.getAdLogo() != null) {
            adMarkIv.setVisibility(View.VISIBLE);
            adMarkTv.setVisibility(View.GONE);
            adMarkIv.setImageBitmap(response.getAdLogo());
        } else {
            if (!TextUtils.isEmpty(response.getAdMarkUrl())) {
                adMarkIv.setVisibility(View.VISIBLE);
                adMarkTv.setVisibility(View.GONE);
                // Picasso loads the mark image into the view in the background, so the image can
                // appear after the dialog.
                Picasso.with(mContext).load(response.getAdMarkUrl()).into(adMarkIv);
            } else {
                // The text comes first from the mark text, then from the ad tag, and last from the
                // fixed label "广告".
                String adMarkText;
                if (!TextUtils.isEmpty(response.getAdMarkText())) {
                    adMarkText = response.getAdMarkText();
                } else if (!TextUtils.isEmpty(response.getAdTag())) {
                    adMarkText = response.getAdTag();
                } else {
                    adMarkText = "广告";
                }
                adMarkTv.setVisibility(View.VISIBLE);
                adMarkIv.setVisibility(View.GONE);
                adMarkTv.setText(adMarkText);

            }
        }
    }
    @Override
    public void unload() {
        // Only the SDK object reference is dropped; the stored response, the dialog and _ready
        // keep their values.
        if (this.mVivoNativeAd != null) {
            this.mVivoNativeAd = null;
        }
    }

    /**
     * Inflates the video layout, fills in the title and ad mark, binds the privacy and logo views,
     * registers the layout with the install button and player, and starts playback.
     */
    private void showVideo(NativeResponse nativeResponse, ViewGroup viewGroup) {

        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_video, null);
        ImageView close = adView.findViewById(R.id.zg_vivo_native_institialvideo_ad_close);
        // Mode 5 uses the nvv_video_vertical player and every other mode uses nvv_video; the
        // chosen one is made visible.
        if (nativeResponse.getMaterialMode() == 5) {
            videoView = adView.findViewById(R.id.nvv_video_vertical);
        } else {
            videoView = adView.findViewById(R.id.nvv_video);
        }
        videoView.setVisibility(View.VISIBLE);
        Button mBtnInstall = adView.findViewById(R.id.btn_install);
        TextView title = adView.findViewById(R.id.tv_title);
        title.setText(nativeResponse.getTitle());
        renderAdLogoAndTag(nativeResponse, adView);
        viewGroup.addView(adView);
        // The privacy and logo layout params are passed to the response before registerView is
        // called with the layout, the install button and the player.
        nativeResponse.bindPrivacyView(createPrivacyLayout());
        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(adView, mBtnInstall, videoView);
        //自动播放视频
        videoView.start();
        videoView.setMediaListener(new MediaListener() {

            @Override
            public void onVideoStart() {
                //视频开始
            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {

            }

            @Override
            public void onVideoCached() {

            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the container, dismisses the dialog, releases the player held in
                // videoView, and then reports onComplete.
                flContainer.setVisibility(View.GONE);
                mAdDialog.dismiss();
                if(videoView != null){
                    videoView.release();
                }
                getDelegate().onComplete(ZYAGVivoNativeInterstitialAdapter.this);

            }
        });
    }

    /**
     * Inflates the large-image layout and waits for its first layout pass. By then the image width
     * is measured, so the image height can be set to keep the source aspect ratio.
     */
    private void showLargeImageAd(NativeResponse nativeResponse, FrameLayout flContainer) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.zg_vivo_native_interstitial_ad_big, null);
        ImageView image = adView.findViewById(R.id.zg_vivo_native_institial_big_img);
        ImageView close = adView.findViewById(R.id.zg_vivo_native_institial_big_close);
        // The listener removes itself on its first call so the sizing runs once; from API 16 the
        // current method name is used, and the older name below that.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        int origin_width = nativeResponse.getImgDimensions()[0];
                        int origin_height = nativeResponse.getImgDimensions()[1];
                        // Float division keeps the fraction: a measured width of 600 with
                        // dimensions 1280x720 gives 600 / 1280 * 720 = 337.5, which rounds to 338.
                        int real_height = Math.round((float) image.getMeasuredWidth() / origin_width * origin_height);
                        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) image.getLayoutParams();
                        margin.height = real_height;
                        image.setLayoutParams(margin);

                        // The first image URL is loaded with noFade only after the new height is
                        // set.
                        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                            String url = nativeResponse.getImgUrl().get(0);
                            if (url != null) {
                                Picasso.with(mContext).load(url).noFade().into(image);
                            }
                        }
                    }
                }
        );

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flContainer.setVisibility(View.GONE);
                mAdDialog.dismiss();
                getDelegate().onComplete(ZYAGVivoNativeInterstitialAdapter.this);
            }
        });

        renderAdLogoAndTag(nativeResponse, adView);
        flContainer.addView(adView);
        // This layout binds only the logo view, not the privacy view, and registers the layout
        // with the image.
        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(adView, image);
    }

    /**
     * Inflates the small-image layout and fills the icon, title, description and action button;
     * the close button ends the ad the same way as the other layouts.
     */
    private void showTinyImageAd(NativeResponse nativeResponse, FrameLayout flContainer) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer)LayoutInflater.from(mContext).inflate(R.layout.zg_vivo_native_interstitial_ad, null);
        ImageView logo = adView.findViewById(R.id.zg_vivo_native_institial_icon);
        TextView title = adView.findViewById(R.id.zg_vivo_ad_native_institial_title);
        TextView desc = adView.findViewById(R.id.zg_vivo_ad_native_institial_desc);
        ImageView button = adView.findViewById(R.id.zg_vivo_ad_native_institial_but);
        ImageView close = adView.findViewById(R.id.zg_vivo_native_institial_ad_close);

        // Any exception while loading the icon is printed and ignored, so the rest of the layout
        // is still filled in.
        try {
            if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                String url = nativeResponse.getImgUrl().get(0);
                if (url != null) {
                    Picasso.with(mContext).load(url).into(logo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        title.setText(nativeResponse.getTitle());
        desc.setText(nativeResponse.getDesc());
        // For rpk ads the action button is hidden and never gets a background.
        if(nativeResponse.getAdType() == VAdType.AD_RPK){
            button.setVisibility(View.GONE);
        }else {
            setButton(nativeResponse, button);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flContainer.setVisibility(View.GONE);
                mAdDialog.dismiss();
                getDelegate().onComplete(ZYAGVivoNativeInterstitialAdapter.this);
            }
        });
        renderAdLogoAndTag(nativeResponse, adView);
        flContainer.addView(adView);
        // The layout is registered with the action button and a null third argument.
        nativeResponse.registerView(adView, button, null);
    }

    /**
     * The result is also stored in mLogoLayout, which is overwritten on every call.
     */
    private FrameLayout.LayoutParams createLogoLayout() {

        // Wrap-content params placed at the top left with 10dp top and left margins.
        mLogoLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLogoLayout.topMargin = DensityUtils.dp2px(mContext, 10);
        mLogoLayout.leftMargin = DensityUtils.dp2px(mContext, 10);
        mLogoLayout.gravity = Gravity.LEFT | Gravity.TOP;

        return mLogoLayout;
    }

    /**
     * Returns new wrap-content params at the top left with a 75dp top margin and no left margin;
     * they are built fresh on every call.
     */
    private FrameLayout.LayoutParams createPrivacyLayout() {
        FrameLayout.LayoutParams privacy = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        privacy.topMargin = DensityUtils.dp2px(mContext, 75);
        privacy.gravity = Gravity.LEFT | Gravity.TOP;
        return privacy;
    }

    private void setButton(NativeResponse nativeResponse, ImageView button) {
        // Status 0 sets the zg_vivo_ad_dowload_img background, 1 sets bg_open_btn, and any other
        // value sets zg_vivo_ad_web_img.
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zg_vivo_ad_dowload_img));
                break;
            case 1:
                button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zg_vivo_ad_web_img));
                break;
        }
    }
}
