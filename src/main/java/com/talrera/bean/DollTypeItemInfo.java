/*
 * Holds one tab's type id, name and icon, all strings read through getters; the type id is a
 * String, not a number.
 */
package com.talrera.bean;

import java.io.Serializable;

/**
 * A doll type tab on the home page.
 */
public class DollTypeItemInfo implements Serializable {

    private String dollType;
    private String typeName;
    private String typeIcon;

    public String getDollType() {
        return dollType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }
}
