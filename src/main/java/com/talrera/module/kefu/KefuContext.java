package com.talrera.module.kefu;

/**
 * State of the customer-service chat shared by the launcher and the chat screen.
 */
public class KefuContext {

    /**
     * true once the helpdesk account has logged out, so the chat screen shows the staff as gone.
     */
    public static boolean StaffClosed;
}
