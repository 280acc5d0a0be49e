/*
 * Declares an empty public class with no fields or methods.
 */
package com.talrera.bean;

public class CatchRecommendDollsBean {
}
