package com.talrera.common.share.core;

/**
 * The result of a share, posted on EventBus: code 1 complete, 2 cancel, 3 failure, 4 and 5 error.
 */
public class ShareRespond {

    public ShareManager.SharePlatform sharePlatform;
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "ShareRespond{sharePlatform=" + sharePlatform + ", code=" + code + ", msg=" + msg + "}";
    }
}
