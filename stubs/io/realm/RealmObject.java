// Stand-in for Realm's RealmObject (io.realm:realm-android): base class of the model classes the
// Realm stand-in stores.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
