/*
 * Wraps one public list of PurchaseEntity items named occupyItem.
 */
package com.talrera.bean;

import java.util.List;

public class HoldMachineInfo {

    public List<PurchaseEntity> occupyItem;
}
