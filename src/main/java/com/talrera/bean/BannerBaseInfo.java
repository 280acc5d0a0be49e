/*
 * Pairs a private banner list, reached through a getter and setter, with a public recommend list
 * of MainActInfo.
 */
package com.talrera.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerBaseInfo {

    private ArrayList<BannerInfo> list;
    public List<MainActInfo> recommend;

    public ArrayList<BannerInfo> getList() {
        return list;
    }

    public void setList(ArrayList<BannerInfo> list) {
        this.list = list;
    }
}
