package com.talrera.bean;

/**
 * A home banner; isLocal marks the built-in one shown when the server sends none. The list is
 * cached as JSON, which reads the getters and writes back through the setters.
 */
public class BannerInfo {

    private String fileid;
    private String url;
    public boolean isLocal;

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
