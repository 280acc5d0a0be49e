package com.talrera.util;

/**
 * Guard of the silent re-login: true while one is in flight.
 */
public class QuietLoginRunner {

    public static volatile boolean lock;
}
