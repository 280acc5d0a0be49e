package com.talrera.module.myinfo;

/**
 * The reply body of task/completeTask; the app reads nothing from it.
 */
public class SecBanner {
}
