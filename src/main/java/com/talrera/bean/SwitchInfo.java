/*
 * Holds one public string field, customService, with no methods or checks.
 */
package com.talrera.bean;

public class SwitchInfo {

    public String customService;
}
