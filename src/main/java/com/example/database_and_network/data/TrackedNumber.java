package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

/**
 * Realm object also filled from JSON; serialized names follow the annotations, so userId is read
 * from "usedId".
 */
public class TrackedNumber extends RealmObject {

    @SerializedName("expire_date")
    private Date expireDate;

    @PrimaryKey
    @SerializedName("id")
    private int numberId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("tracked_number_id")
    private int trackedNumberId;

    @SerializedName("trial")
    private Boolean trial;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("usedId")
    private int userId;

    @SerializedName("validating")
    private Boolean validating;
    private String country;
    private boolean notificationEnabled;
    private String status;
    private long uuid;

    public TrackedNumber() {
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

    public Date A() {
        return this.expireDate;
    }

    public int E() {
        return this.userId;
    }

    public Boolean G() {
        return this.validating;
    }

    public Date J() {
        return this.updatedAt;
    }

    public int a() {
        return this.numberId;
    }

    public String b() {
        return this.phoneNumber;
    }

    public long c() {
        return this.uuid;
    }

    public int d() {
        return this.trackedNumberId;
    }

    public boolean k() {
        return this.notificationEnabled;
    }

    public String o() {
        return this.status;
    }

    public String p() {
        return this.country;
    }

    public int r() {
        return this.sortOrder;
    }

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

    // Hashes the same fields that equals compares
    @Override
    public int hashCode() {
        return Objects.hash(r(), b(), A());
    }

    @Override
    public String toString() {
        return "id: " + Integer.toString(a()) + "\nuserId: " + Integer.toString(E()) + "\nsorOrder: " + Integer.toString(r()) + "\ntrachedNumberId: " + Integer.toString(d()) + "\nphoneNumber: " + b() + "\nupdatedAt: " + (J() == null ? "null" : J().toString()) + "\nexpireDate: " + (A() == null ? "null" : A().toString()) + "\ntrial: " + (y() != null ? y() : "null") + "\nuuid: " + Long.toString(c()) + "\nstatus: " + o() + "\ncountry: " + p() + "\nisNotificationEnabled: " + String.valueOf(k()) + "\nisValidating: " + G() + "\n";
    }
}
