package com.talrera.bean;

/**
 * The dialog shown after signing in: picture, text and a button with its link.
 */
public class SignCompleteInfo {

    private String signImg;
    private String signContent;
    private String buttonText;
    private String buttonUrl;

    public String getSignImg() {
        return signImg;
    }

    public String getSignContent() {
        return signContent;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
