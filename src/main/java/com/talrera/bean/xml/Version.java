package com.talrera.bean.xml;

import java.io.Serializable;

/**
 * The newest version from the update check: number, download address and notes.
 */
public class Version implements Serializable {

    public String newestVersion;
    public String downloadAddr;
    public String verIntro;
}
