package com.talrera.bean.live;

/**
 * Declares an empty class, so its instances carry no fields or data.
 */
public class RoomReserveIq {
}
