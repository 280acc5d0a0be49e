package com.talrera.bean;

import java.util.List;

/**
 * The rooms of one doll, with the doll, its prices and the user's balance.
 */
public class WaWaListBaseData {

    private String dollName;
    private String dollImg;
    private String price;
    private String priceVip;
    private String amount;
    private List<WaWaListInfo> rooms;
    public int isReservation;

    public String getDollName() {
        return dollName;
    }

    public String getDollImg() {
        return dollImg;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceVip() {
        return priceVip;
    }

    public String getAmount() {
        return amount;
    }

    public List<WaWaListInfo> getRooms() {
        return rooms;
    }
}
