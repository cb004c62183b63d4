package com.example.database_and_network.data;

import io.realm.f0;
import io.realm.x;

import java.util.Date;

/**
 * Realm object pairing a Date with a separate millisecond value; nothing here keeps the two in
 * step.
 */
public class TimedRecord extends x implements f0 {
    private Date date;
    private long timeMillis;

    public TimedRecord() {
        // Managed proxy subclasses need this setup before any field is touched.
        if (this instanceof io.realm.internal.o) {
            ((io.realm.internal.o) this).f();
        }
    }

    public void updateDate(Date date) {
        setDate(date);
    }

    public void updateTimeMillis(long timeMillis) {
        setTimeMillis(timeMillis);
    }

    @Override
    public Date z() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public long t() {
        return this.timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
