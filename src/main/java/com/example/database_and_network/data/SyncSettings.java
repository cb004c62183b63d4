/*
 * Realm-stored sync preferences: an enable flag, an auto-sync flag, a token and the last sync
 * value. The update methods only forward to the setters, and the getters read through the
 * realmGet$ accessors.
 */
package com.example.database_and_network.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SyncSettings extends RealmObject {
    private boolean autoSync;
    @PrimaryKey
    private long lastSync;
    private boolean syncEnabled;
    private String token;

    /**
     * A new object starts with sync enabled and auto-sync off.
     */
    public SyncSettings() {
        setSyncEnabled(true);
        setAutoSync(false);
    }

    public String getToken() {
        return realmGet$token();
    }

    public boolean isAutoSync() {
        return realmGet$autoSync();
    }

    public boolean isSyncEnabled() {
        return realmGet$syncEnabled();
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

    public String realmGet$token() {
        return this.token;
    }

    public long realmGet$lastSync() {
        return this.lastSync;
    }

    public boolean realmGet$syncEnabled() {
        return this.syncEnabled;
    }

    public boolean realmGet$autoSync() {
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
