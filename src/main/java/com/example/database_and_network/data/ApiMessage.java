/*
 * Holds one message parsed from JSON by Gson, with its id and text, and orders messages by
 * ascending id.
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

public class ApiMessage implements Comparable<ApiMessage> {

    @SerializedName("id")
    private int messageId;

    @SerializedName("message")
    private String message;

    @Override
    public int compareTo(ApiMessage apiMessage) {
        // Compares instead of subtracting so that distant ids cannot overflow; for example, id 3
        // against id 7 gives -1.
        return getMessageId() > apiMessage.getMessageId() ? 1 : getMessageId() < apiMessage.getMessageId() ? -1 : 0;
    }

    public String getMessage() {
        return this.message;
    }

    public int getMessageId() {
        return this.messageId;
    }
}
