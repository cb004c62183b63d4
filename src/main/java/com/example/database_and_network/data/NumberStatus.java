package com.example.database_and_network.data;

import io.realm.n0;
import io.realm.x;

import java.util.Date;

/**
 * Realm record of one online or offline reading for a tracked number, filled from JSON.
 */
public class NumberStatus extends x implements n0 {

    @c.e.e.v.c_2("online")
    private boolean online;

    @c.e.e.v.c_2("id")
    private long statusId;

    @c.e.e.v.c_2("timestamp")
    private Date timestamp;

    @c.e.e.v.c_2("tracked_number_id")
    private long trackedNumberId;

    /**
     * Managed proxies must be set up before any field access.
     */
    public NumberStatus() {
        if (this instanceof io.realm.internal.o) {
            ((io.realm.internal.o) this).f();
        }
    }

    public Date getTimestamp() {
        return s();
    }

    public boolean isOnline() {
        return C();
    }

    @Override
    public boolean C() {
        return this.online;
    }

    @Override
    public long a() {
        return this.statusId;
    }

    @Override
    public long d() {
        return this.trackedNumberId;
    }

    @Override
    public Date s() {
        return this.timestamp;
    }
}
