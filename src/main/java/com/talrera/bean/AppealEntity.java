/*
 * Holds only a public list of appeal categories, null until assigned.
 */
package com.talrera.bean;

import java.util.List;

public class AppealEntity {

    public List<AppealListInfo> appeal_catalog;
}
