// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import com.lljjcoder.bean.City;

public class CityPicker {
    /** The regions CityPickerView offers; the app fills it from the server or its cache. */
    public static City citys;
}
