// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.chat;

/** A chat with one IM number. */
public class Conversation {
    Conversation() {
    }
}
