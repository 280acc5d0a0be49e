package com.talrera.bean;

/**
 * The reply envelope with its payload.
 */
public class BaseEntity<T> extends BaseBean {

    public T data;
}
