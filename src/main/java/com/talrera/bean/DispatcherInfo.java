/*
 * Serializable pair of a Version and a string-to-string map, both public.
 */
package com.talrera.bean;

import com.talrera.bean.xml.Version;

import java.io.Serializable;
import java.util.HashMap;

public class DispatcherInfo implements Serializable{

    public Version versionInfo;
    public HashMap<String, String> infoMap;
}
