package com.example.database_and_network.data;

import io.realm.h0;
import io.realm.x;

import java.util.Date;

/**
 * Realm object also filled from JSON; serialized names follow the annotations, so userId is read
 * from "usedId".
 */
public class TrackedNumber extends x implements h0 {

    @c.e.e.v.c_2("expire_date")
    private Date expireDate;

    @c.e.e.v.c_2("id")
    private int numberId;

    @c.e.e.v.c_2("phone_number")
    private String phoneNumber;

    @c.e.e.v.c_2("sort_order")
    private int sortOrder;

    @c.e.e.v.c_2("tracked_number_id")
    private int trackedNumberId;

    @c.e.e.v.c_2("trial")
    private Boolean trial;

    @c.e.e.v.c_2("updated_at")
    private Date updatedAt;

    @c.e.e.v.c_2("usedId")
    private int userId;

    @c.e.e.v.c_2("validating")
    private Boolean validating;
    private String country;
    private boolean notificationEnabled;
    private String status;
    private long uuid;

    public TrackedNumber() {
        if (this instanceof io.realm.internal.o) {
            ((io.realm.internal.o) this).f();
        }
        // Notifications start on for every new instance, including ones built by Realm or JSON
        // before the stored values are applied.
        setNotificationEnabled(true);
    }

    /**
     * Getters go through the accessor methods, not the fields, so managed proxies can supply the
     * stored values.
     */
    public String getCountry() {
        return p();
    }

    public Date getExpireDate() {
        return A();
    }

    public int getNumberId() {
        return a();
    }

    public String getPhoneNumber() {
        return b();
    }

    public int getSortOrder() {
        return r();
    }

    public int getTrackedNumberId() {
        return d();
    }

    public Boolean getTrial() {
        return y();
    }

    public Boolean getValidating() {
        return G();
    }

    public void updateCountry(String country) {
        setCountry(country);
    }

    public void updateSortOrder(int sortOrder) {
        setSortOrder(sortOrder);
    }

    public void updateValidating(Boolean validating) {
        setValidating(validating);
    }

    @Override
    public Date A() {
        return this.expireDate;
    }

    @Override
    public int E() {
        return this.userId;
    }

    @Override
    public Boolean G() {
        return this.validating;
    }

    @Override
    public Date J() {
        return this.updatedAt;
    }

    @Override
    public int a() {
        return this.numberId;
    }

    @Override
    public String b() {
        return this.phoneNumber;
    }

    @Override
    public long c() {
        return this.uuid;
    }

    @Override
    public int d() {
        return this.trackedNumberId;
    }

    @Override
    public boolean k() {
        return this.notificationEnabled;
    }

    @Override
    public String o() {
        return this.status;
    }

    @Override
    public String p() {
        return this.country;
    }

    @Override
    public int r() {
        return this.sortOrder;
    }

    @Override
    public Boolean y() {
        return this.trial;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setValidating(Boolean validating) {
        this.validating = validating;
    }

    // Equal when sort order, phone number and expiry date all match
    @Override
    public boolean equals(Object other) {
        if (other instanceof TrackedNumber) {
            TrackedNumber number = (TrackedNumber) other;
            // Throws NullPointerException when this phoneNumber is null; a null phone number on
            // the other side simply gives false.
            if (number.r() == r() && number.b().equals(b())
                    && (A() == null && number.A() == null || A() != null && number.A() != null && number.A().compareTo(A()) == 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "id: " + Integer.toString(a()) + "\nuserId: " + Integer.toString(E()) + "\nsorOrder: " + Integer.toString(r()) + "\ntrachedNumberId: " + Integer.toString(d()) + "\nphoneNumber: " + b() + "\nupdatedAt: " + (J() == null ? "null" : J().toString()) + "\nexpireDate: " + (A() == null ? "null" : A().toString()) + "\ntrial: " + (y() != null ? y() : "null") + "\nuuid: " + Long.toString(c()) + "\nstatus: " + o() + "\ncountry: " + p() + "\nisNotificationEnabled: " + String.valueOf(k()) + "\nisValidating: " + G() + "\n";
    }
}
