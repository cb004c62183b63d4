package com.example.database_and_network.data;

import io.realm.p0;
import io.realm.x;

/**
 * Realm object for the signed-in user, filled from JSON by the annotated names; it has no setters,
 * so values come only from deserialization or Realm.
 */
public class UserProfile extends x implements p0 {

    @c.e.e.v.c_2("app_version")
    private int appVersion;

    @c.e.e.v.c_2("auth_token")
    private String authToken;

    @c.e.e.v.c_2("email")
    private String email;

    @c.e.e.v.c_2("push_token")
    private String pushToken;

    @c.e.e.v.c_2("role")
    private int role;

    @c.e.e.v.c_2("id")
    private int userId;

    @c.e.e.v.c_2("timezone")
    private String timezone;

    @c.e.e.v.c_2("terms_agreed")
    private boolean termsAgreed;

    /**
     * Managed proxies must be set up before the getters are used.
     */
    public UserProfile() {
        if (this instanceof io.realm.internal.o) {
            ((io.realm.internal.o) this).f();
        }
    }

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

    @Override
    public int D() {
        return this.role;
    }

    @Override
    public String F() {
        return this.email;
    }

    @Override
    public int a() {
        return this.userId;
    }

    @Override
    public boolean g() {
        return this.termsAgreed;
    }

    @Override
    public int j() {
        return this.appVersion;
    }

    /**
     * pushToken can be read only through this accessor; there is no public getter for it.
     */
    @Override
    public String q() {
        return this.pushToken;
    }

    @Override
    public String v() {
        return this.timezone;
    }

    @Override
    public String w() {
        return this.authToken;
    }
}
