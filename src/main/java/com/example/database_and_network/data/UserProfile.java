package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm object for the signed-in user, filled from JSON by the annotated names; it has no setters,
 * so values come only from deserialization or Realm.
 */
public class UserProfile extends RealmObject {

    @SerializedName("app_version")
    private int appVersion;

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("email")
    private String email;

    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("role")
    private int role;

    @PrimaryKey
    @SerializedName("id")
    private int userId;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("terms_agreed")
    private boolean termsAgreed;

    public int getAppVersion() {
        return j();
    }

    public String getAuthToken() {
        return w();
    }

    public int getUserId() {
        return a();
    }

    public int getRole() {
        return D();
    }

    public String getTimezone() {
        return v();
    }

    public String getEmail() {
        return F();
    }

    public boolean isTermsAgreed() {
        return g();
    }

    public int D() {
        return this.role;
    }

    public String F() {
        return this.email;
    }

    public int a() {
        return this.userId;
    }

    public boolean g() {
        return this.termsAgreed;
    }

    public int j() {
        return this.appVersion;
    }

    /**
     * pushToken can be read only through this accessor; there is no public getter for it.
     */
    public String q() {
        return this.pushToken;
    }

    public String v() {
        return this.timezone;
    }

    public String w() {
        return this.authToken;
    }
}
