/*
 * Realm-stored pair of a Date and a millisecond count. updateDate and updateTimeMillis only
 * forward to the setters, and nothing ties the two values to each other.
 */
package com.example.database_and_network.data;

import io.realm.RealmObject;

import java.util.Date;

public class TimedRecord extends RealmObject {
    private Date date;
    private long timeMillis;

    public void updateDate(Date date) {
        setDate(date);
    }

    public void updateTimeMillis(long timeMillis) {
        setTimeMillis(timeMillis);
    }

    public Date realmGet$date() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long realmGet$timeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
