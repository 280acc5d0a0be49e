package com.talrera.bean;

/**
 * Soft keyboard shown or hidden, posted on the EventBus.
 */
public class SoftBean {

    private boolean show;

    public SoftBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
