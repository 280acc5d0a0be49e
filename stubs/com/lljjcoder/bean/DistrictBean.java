// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.bean;

/** A district of a CityBean. */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
