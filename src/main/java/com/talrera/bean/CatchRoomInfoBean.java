/*
 * Declares an empty public class carrying no fields or methods at all.
 */
package com.talrera.bean;

public class CatchRoomInfoBean {
}
