/*
 * Declares an empty class, so its instances carry no fields or data.
 */
package com.talrera.bean.im;

public class NotificationIq {
}
