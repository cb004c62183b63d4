package com.example.database_and_network.data;

/**
 * Ordering uses messageId alone; messages with the same id compare as 0 whatever their text.
 */
public class ApiMessage implements Comparable<ApiMessage> {

    @c.e.e.v.c_2("id")
    private int messageId;

    @c.e.e.v.c_2("message")
    private String message;

    @Override
    public int compareTo(ApiMessage apiMessage) {
        return getMessageId() > apiMessage.getMessageId() ? 1 : getMessageId() < apiMessage.getMessageId() ? -1 : 0;
    }

    public String getMessage() {
        return this.message;
    }

    public int getMessageId() {
        return this.messageId;
    }
}
