// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    /** The given info, or a new empty one for null. */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    /** The given info, or a new empty one for null. */
    public static QueueIdentityInfo createQueueIdentityInfo(QueueIdentityInfo info) {
        return info != null ? info : new QueueIdentityInfo();
    }
}
