// Stand-in for Realm's FieldAttribute (io.realm:realm-android): attributes of a field added in a
// migration.
package io.realm;

/**
 * Only REQUIRED here; Realm also has INDEXED and PRIMARY_KEY.
 */
public enum FieldAttribute {
    REQUIRED
}
