package com.example.database_and_network.data;

import io.realm.l0;
import io.realm.x;

/**
 * Realm object holding sync state and the token used for sync.
 */
public class SyncSettings extends x implements l0 {
    private boolean autoSync;
    private long lastSync;
    private boolean syncEnabled;
    private String token;

    /**
     * New settings start with sync enabled and auto sync off.
     */
    public SyncSettings() {
        // Managed proxies are set up before the defaults below are written.
        if (this instanceof io.realm.internal.o) {
            ((io.realm.internal.o) this).f();
        }
        setSyncEnabled(true);
        setAutoSync(false);
    }

    public String getToken() {
        return b();
    }

    public boolean isAutoSync() {
        return u();
    }

    public boolean isSyncEnabled() {
        return l();
    }

    public void updateAutoSync(boolean autoSync) {
        setAutoSync(autoSync);
    }

    public void updateSyncEnabled(boolean syncEnabled) {
        setSyncEnabled(syncEnabled);
    }

    public void updateToken(String token) {
        setToken(token);
    }

    @Override
    public String b() {
        return this.token;
    }

    /**
     * lastSync has no setter here, so it keeps its default of 0 unless set through Realm.
     */
    @Override
    public long c() {
        return this.lastSync;
    }

    @Override
    public boolean l() {
        return this.syncEnabled;
    }

    @Override
    public boolean u() {
        return this.autoSync;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
