package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

/**
 * The server's settings for the rating prompt: whether it is shown at all, after how many loads,
 * from which rating on the store listing opens instead of the feedback mail, and its texts (null:
 * the prompt's own).
 */
public class PopupConfiguration {

    /**
     * If enabled is absent, it reads as false and the prompt stays off.
     */
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * A missing required_count or threshold reads as 0, not as some other default.
     */
    @SerializedName("required_count")
    private int requiredCount;

    @SerializedName("threshold")
    private int threshold;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getRequiredCount() {
        return this.requiredCount;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMessage() {
        return this.message;
    }
}
