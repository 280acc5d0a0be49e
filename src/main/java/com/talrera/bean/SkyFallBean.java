/*
 * Holds one list of PurchaseEntity items, null until assigned.
 */
package com.talrera.bean;

import java.util.List;

public class SkyFallBean {
	public List<PurchaseEntity> purchaseItems;
}
