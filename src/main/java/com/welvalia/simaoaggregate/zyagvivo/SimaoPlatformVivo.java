/*
 * Describes the vivo ad platform to SimaoAdPlatform, with banner, interstitial, splash and video
 * adapters, and starts the vivo ad SDK. initSdk builds a VAdConfig whose privacy answers all
 * follow passPrivacy, then starts SDK initialization with a callback and sets up the shared
 * ImageLoader. The static isInitSdk flag is changed only by that callback, so it stays false until
 * the SDK reports success.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.app.Application;

import com.welvalia.spfan.SimaoAdPlatform;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;

public class SimaoPlatformVivo extends SimaoAdPlatform {

    /**
     * The private constructor leaves instance() as the only way to obtain the object.
     */
    private SimaoPlatformVivo() {

    }
    private static SimaoPlatformVivo _instance;
    /**
     * The singleton is created lazily on the first call and returned on every later call.
     */
    public static SimaoPlatformVivo instance() {
        if (_instance==null) {
            _instance = new SimaoPlatformVivo();

        }
        return _instance;
    }


    @Override
    public ArrayList<Class> getAdapterClasses() {
        // A fresh list is built on each call, listing the adapters in the order they are added.
        ArrayList<Class> classes = new ArrayList<>();

        classes.add(ZYAGVivoBannerAdapter.class);
        classes.add(ZYAGVivoInterstitialAdapter.class);
        classes.add(ZYAGVivoSplashAdapter.class);
        classes.add(ZYAGVivoVideoAdapter.class);


        return classes;
    }

    @Override
    public String analyticsName() {
        return "vivo";
    }

    @Override
    public int typeId() {
        return 203;
    }

    @Override
    public String typeEnumName() {
        return "ZYAGAdPlatformTypeVivo";
    }

    @Override
    public String sdkVersion() {
        return "5.8.9.1";
    }

    /**
     * This is set true only in the success callback and false on failure. A repeat initSdk call
     * made before success is reported, or after a failure, therefore runs initialization again.
     */
    public static boolean isInitSdk = false;

    public void initSdk(Application app, String appId, final boolean passPrivacy) {
        if (!SimaoPlatformVivo.isInitSdk) {
            // Every privacy check answers passPrivacy. When it is false, the SDK is told it may
            // not use location, phone state, Wi-Fi state, external storage, the IMSI, the app
            // list, or personalised recommendation.
            VAdConfig adConfig = new VAdConfig.Builder()
                    // 设置appId
                    .setMediaId(appId)
                    .setDebug(false)
                    // 配置自定义隐私动作
                    .setCustomController(new VCustomController() {
                        public boolean isCanUseLocation() {
                            // 是否可以使用地理位置
                            return passPrivacy;
                        }

                        public boolean isCanUsePhoneState() {
                            // 是否可以使用手机状态
                            return passPrivacy;
                        }

                        public boolean isCanUseWifiState() {
                            // 是否可以使用Wi-Fi状态
                            return passPrivacy;
                        }

                        public boolean isCanUseWriteExternal() {
                            // 是否可以使用外部储存
                            return passPrivacy;
                        }

                        public boolean isCanUseImsi() {
                            // 是否可以使用imsi
                            return passPrivacy;
                        }

                        public boolean isCanUseApplist() {
                            // 是否可以获取应用列表
                            return passPrivacy;
                        }

                        public boolean isCanPersonalRecommend() {
                            // 广告个性化推荐开关
                            return passPrivacy;
                        }
                    })
                    .build();


            // The init result arrives asynchronously, so isInitSdk may still be false right after
            // this call returns.
            VivoAdManager.getInstance().init(app, adConfig, new VInitCallback() {
                @Override
                public void suceess() {
                    SimaoPlatformVivo.isInitSdk = true;
                }

                @Override
                public void failed(VivoAdError vivoAdError) {
                    SimaoPlatformVivo.isInitSdk = false;
                }
            });

            // ImageLoader is initialized with a default configuration each time this branch runs,
            // whatever the later SDK result.
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(app);
            ImageLoader.getInstance().init(config);
        }
    }
}
