// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();

    /** The conversation with this IM number, made on first use. */
    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
