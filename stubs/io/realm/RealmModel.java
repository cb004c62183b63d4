// Stand-in for Realm's RealmModel (io.realm:realm-android): marks the classes the Realm stand-in
// stores.
package io.realm;

public interface RealmModel {
}
