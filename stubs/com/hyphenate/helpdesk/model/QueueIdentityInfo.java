// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** The agent queue a chat is scheduled to. */
public class QueueIdentityInfo implements Serializable {
    private String queueName;

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }
}
