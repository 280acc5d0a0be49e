package com.talrera.bean;

/**
 * A phone contact in the invite list; state 0 not invited, 1 invited, 2 registered.
 */
public class ContactsInfoBean {

    public String name;
    public String phone;
    public String lebi;
    public int state;
}
