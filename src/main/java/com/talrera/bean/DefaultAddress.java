/*
 * Wraps one address. @SerializedName binds the JSON key default, which is a Java keyword and
 * cannot be a field name, to the address field.
 */
package com.talrera.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultAddress implements Serializable {
    @SerializedName("default")
    private AddressEntity.DataBean.AddrsBean address;

    public AddressEntity.DataBean.AddrsBean getAddress() {
        return address;
    }

    public void setAddress(AddressEntity.DataBean.AddrsBean address) {
        this.address = address;
    }
}
