// Stand-in for Realm's @PrimaryKey (io.realm:realm-android): marks the field by which the Realm
// stand-in's copyToRealmOrUpdate finds the stored object to update and createObject sets the key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
