/*
 * Declares an empty public class; nothing is defined in it.
 */
package com.talrera.bean;

public class HelpSwitchEntity {
}
