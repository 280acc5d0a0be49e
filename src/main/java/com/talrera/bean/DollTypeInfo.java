/*
 * Wraps the home page's list of doll type tabs, null when unset.
 */
package com.talrera.bean;

import java.util.List;

public class DollTypeInfo {

    private List<DollTypeItemInfo> dollTypes;

    public List<DollTypeItemInfo> getDollTypes() {
        return dollTypes;
    }
}
