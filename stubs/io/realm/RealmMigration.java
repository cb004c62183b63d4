// Stand-in for Realm's RealmMigration (io.realm:realm-android): the migration handed to the
// configuration; the in-memory Realm stand-in never runs it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
