/*
 * Stand-in for the NetEase IM SDK's message service (com.netease.nimlib.sdk.msg.MsgService). With no
 * IM server, each conversation's messages are kept in memory by the other party's account; an
 * arriving message enters through receive, the server's side, where a test or the backend
 * stand-in can deliver one.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, List<IMMessage>> conversations = new LinkedHashMap<>();
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            receivers.add(observer);
        } else {
            receivers.remove(observer);
        }
    }

    public void sendMessage(IMMessage message) {
        conversation(message.getSessionId()).add(message);
    }

    /** The conversation with account, oldest first. */
    public List<IMMessage> queryMessageList(String account) {
        List<IMMessage> messages = conversations.get(account);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /**
     * The server's side: a message from account arrives. attachJson, when not null, is read by the
     * registered custom parser. Observers hear the message.
     */
    public IMMessage receive(String account, String text, String attachJson) {
        IMMessage message = new IMMessage(account, account, text,
                attachJson == null || parser == null ? null : parser.parse(attachJson));
        conversation(account).add(message);
        for (Observer<List<IMMessage>> observer : new ArrayList<>(receivers)) {
            observer.onEvent(Collections.singletonList(message));
        }
        return message;
    }

    /** The last message of each conversation, the latest conversation first. */
    public List<IMMessage> queryRecentContacts() {
        List<IMMessage> recent = new ArrayList<>();
        for (List<IMMessage> messages : conversations.values()) {
            if (!messages.isEmpty()) {
                recent.add(0, messages.get(messages.size() - 1));
            }
        }
        return recent;
    }

    /** The conversation with account, moved to the end of the map's order (the latest). */
    private List<IMMessage> conversation(String account) {
        List<IMMessage> messages = conversations.remove(account);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        conversations.put(account, messages);
        return messages;
    }
}
