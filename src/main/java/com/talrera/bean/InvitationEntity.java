/*
 * A boxed Boolean, so invitation may be null as well as true or false.
 */
package com.talrera.bean;

public class InvitationEntity {

    public Boolean invitation;
}
