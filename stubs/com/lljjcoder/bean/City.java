// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.bean;

import java.util.List;

/**
 * The region reply of the server as Gson reads it:
 * {"code":200,"data":{"version":"…","list":[{"id":"…","name":"…","cityList":[{"id":"…","name":"…",
 * "cityList":[{"id":"…","name":"…"}]}]}]}}. CityPickerView offers these provinces.
 */
public class City {
    public int code;
    public Data data;

    public static class Data {
        public String version;
        public List<ProvinceBean> list;
    }
}
