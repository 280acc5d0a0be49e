/*
 * Declares an empty public class with no members of its own.
 */
package com.talrera.bean;

public class GreetingBean {
}
