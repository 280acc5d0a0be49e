// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.bean;

import java.util.List;

/** A province, with its cities. */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
