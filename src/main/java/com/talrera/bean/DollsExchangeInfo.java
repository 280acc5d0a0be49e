/*
 * Holds one public count, which starts at 0 until assigned.
 */
package com.talrera.bean;

public class DollsExchangeInfo {

    public int count;
}
