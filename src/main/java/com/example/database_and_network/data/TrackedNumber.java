/*
 * Realm-stored record of a tracked phone number, parsed from JSON by Gson. country,
 * notificationEnabled, status and uuid carry no @SerializedName, so Gson matches them by field
 * name. Getters read through the realmGet$ accessors, and the update methods forward to the
 * setters. Equality and hashing use only sort order, phone number and expiry date, so entries with
 * different ids count as equal in sets and maps when those three agree. toString lists every field
 * for logging.
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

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

    /**
     * Notifications start enabled on a new object.
     */
    public TrackedNumber() {
        setNotificationEnabled(true);
    }

    public String getCountry() {
        return realmGet$country();
    }

    public Date getExpireDate() {
        return realmGet$expireDate();
    }

    public int getNumberId() {
        return realmGet$numberId();
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public int getTrackedNumberId() {
        return realmGet$trackedNumberId();
    }

    public Boolean getTrial() {
        return realmGet$trial();
    }

    public Boolean getValidating() {
        return realmGet$validating();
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

    public Date realmGet$expireDate() {
        return this.expireDate;
    }

    public int realmGet$userId() {
        return this.userId;
    }

    public Boolean realmGet$validating() {
        return this.validating;
    }

    public Date realmGet$updatedAt() {
        return this.updatedAt;
    }

    public int realmGet$numberId() {
        return this.numberId;
    }

    public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    public long realmGet$uuid() {
        return this.uuid;
    }

    public int realmGet$trackedNumberId() {
        return this.trackedNumberId;
    }

    public boolean realmGet$notificationEnabled() {
        return this.notificationEnabled;
    }

    public String realmGet$status() {
        return this.status;
    }

    public String realmGet$country() {
        return this.country;
    }

    public int realmGet$sortOrder() {
        return this.sortOrder;
    }

    public Boolean realmGet$trial() {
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
            // Sort order 2, the same phone number and both expiry dates null gives true even when
            // the ids differ. Dates match only if both are null, or both are set and compareTo
            // returns 0; one null and one set never match. The other object's phone number must be
            // non-null, since equals is called on it.
            if (number.realmGet$sortOrder() == realmGet$sortOrder() && number.realmGet$phoneNumber().equals(realmGet$phoneNumber())
                    && (realmGet$expireDate() == null && number.realmGet$expireDate() == null || realmGet$expireDate() != null && number.realmGet$expireDate() != null && number.realmGet$expireDate().compareTo(realmGet$expireDate()) == 0)) {
                return true;
            }
        }
        return false;
    }

    // Hashes the same fields that equals compares
    @Override
    public int hashCode() {
        // Objects.hash accepts a null phone number or expiry date and hashes each as 0.
        return Objects.hash(realmGet$sortOrder(), realmGet$phoneNumber(), realmGet$expireDate());
    }

    @Override
    public String toString() {
        // Null dates and a null trial print as the text null. Status, country and validating go
        // through string concatenation, which also prints null.
        return "id: " + Integer.toString(realmGet$numberId()) + "\nuserId: " + Integer.toString(realmGet$userId()) + "\nsorOrder: " + Integer.toString(realmGet$sortOrder()) + "\ntrachedNumberId: " + Integer.toString(realmGet$trackedNumberId()) + "\nphoneNumber: " + realmGet$phoneNumber() + "\nupdatedAt: " + (realmGet$updatedAt() == null ? "null" : realmGet$updatedAt().toString()) + "\nexpireDate: " + (realmGet$expireDate() == null ? "null" : realmGet$expireDate().toString()) + "\ntrial: " + (realmGet$trial() != null ? realmGet$trial() : "null") + "\nuuid: " + Long.toString(realmGet$uuid()) + "\nstatus: " + realmGet$status() + "\ncountry: " + realmGet$country() + "\nisNotificationEnabled: " + String.valueOf(realmGet$notificationEnabled()) + "\nisValidating: " + realmGet$validating() + "\n";
    }
}
