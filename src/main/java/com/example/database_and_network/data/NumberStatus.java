package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm record of one online or offline reading for a tracked number, filled from JSON.
 */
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
        return s();
    }

    public boolean isOnline() {
        return C();
    }

    public boolean C() {
        return this.online;
    }

    public long a() {
        return this.statusId;
    }

    public long d() {
        return this.trackedNumberId;
    }

    public Date s() {
        return this.timestamp;
    }
}
