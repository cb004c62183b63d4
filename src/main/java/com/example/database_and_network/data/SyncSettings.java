package com.example.database_and_network.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm object holding sync state and the token used for sync.
 */
public class SyncSettings extends RealmObject {
    private boolean autoSync;
    @PrimaryKey
    private long lastSync;
    private boolean syncEnabled;
    private String token;

    /**
     * New settings start with sync enabled and auto sync off.
     */
    public SyncSettings() {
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

    public String b() {
        return this.token;
    }

    /**
     * lastSync has no setter here, so it keeps its default of 0 unless set through Realm.
     */
    public long c() {
        return this.lastSync;
    }

    public boolean l() {
        return this.syncEnabled;
    }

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
