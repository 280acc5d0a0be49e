/*
 * Declares an empty public class; it has no fields, methods or constructors.
 */
package com.talrera.bean;

public class CallBackFriendInfoBean {
}
