/*
 * Two String fields with getters and setters; both stay null until set, so a view reading them
 * must handle null.
 */
package com.talrera.bean;

/**
 * 战绩标题栏
 */
public class RecordTitleInfo {
    private String dollNumber;//上方的个数图标
    private String recordTitle;//上方数字后面的文字

    public String getDollNumber() {
        return dollNumber;
    }

    public void setDollNumber(String dollNumber) {
        this.dollNumber = dollNumber;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }
}
