package com.talrera.common.share.core;

/**
 * The settings of one share platform: the app id registered with it.
 */
public class ShareCofig {

    private String platform;
    private String appid;

    public ShareCofig(String platform, String appid) {
        this.platform = platform;
        this.appid = appid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppid() {
        return appid;
    }
}
