// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.bean;

import java.util.List;

/** A city of a ProvinceBean, with its districts. */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
