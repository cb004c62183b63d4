/*
 * Realm-stored user profile parsed by Gson, holding id, email, role, timezone, app version, auth
 * and push tokens, and whether terms were agreed. The public getters read through the realmGet$
 * accessors. The class defines no setters.
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserProfile extends RealmObject {

    @SerializedName("app_version")
    private int appVersion;

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("email")
    private String email;

    /**
     * There is no public getter for this field; only realmGet$pushToken reads it.
     */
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
        return realmGet$appVersion();
    }

    public String getAuthToken() {
        return realmGet$authToken();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public int getRole() {
        return realmGet$role();
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public boolean isTermsAgreed() {
        return realmGet$termsAgreed();
    }

    public int realmGet$role() {
        return this.role;
    }

    public String realmGet$email() {
        return this.email;
    }

    public int realmGet$userId() {
        return this.userId;
    }

    public boolean realmGet$termsAgreed() {
        return this.termsAgreed;
    }

    public int realmGet$appVersion() {
        return this.appVersion;
    }

    public String realmGet$pushToken() {
        return this.pushToken;
    }

    public String realmGet$timezone() {
        return this.timezone;
    }

    public String realmGet$authToken() {
        return this.authToken;
    }
}
