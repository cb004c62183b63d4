/*
 * Realm-stored status entry parsed from JSON by Gson. It records whether a tracked number was
 * online at a timestamp, along with the entry's own id and the tracked number's id. The public
 * getters read through the realmGet$ accessors instead of the fields directly.
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.util.Date;

public class NumberStatus extends RealmObject {

    @SerializedName("online")
    private boolean online;

    @SerializedName("id")
    private long statusId;

    @SerializedName("timestamp")
    private Date timestamp;

    @SerializedName("tracked_number_id")
    private long trackedNumberId;

    public Date getTimestamp() {
        return realmGet$timestamp();
    }

    public boolean isOnline() {
        return realmGet$online();
    }

    public boolean realmGet$online() {
        return this.online;
    }

    public long realmGet$statusId() {
        return this.statusId;
    }

    public long realmGet$trackedNumberId() {
        return this.trackedNumberId;
    }

    public Date realmGet$timestamp() {
        return this.timestamp;
    }
}
