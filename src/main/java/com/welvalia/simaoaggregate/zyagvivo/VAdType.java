/*
 * Integer codes for vivo ad kinds: website link, app download, rpk, and app appointment.
 */
package com.welvalia.simaoaggregate.zyagvivo;

/**
 * 常量
 */


public interface VAdType {
    /**
     * 网站链接
     */
    int AD_WEBSITE = 1;
    /**
     * App下载
     */
    int AD_APP_DOWNLOADER = 2;

    /**
     * rpk
     */
    int AD_RPK = 8;

    int AD_APP_APPOINTMENT = 9;
}
