// Stand-in for Realm's RealmObjectSchema (io.realm:realm-android): the fields, primary key and
// nullability of one class in a schema.
package io.realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new HashMap<>();
    private final Set<String> nullableFields = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        boolean required = fieldType.isPrimitive();
        if (attributes != null) {
            for (FieldAttribute attribute : attributes) {
                required |= attribute == FieldAttribute.REQUIRED;
            }
        }
        if (!required) {
            nullableFields.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkFieldExists(fieldName);
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkFieldExists(fieldName);
        fields.remove(fieldName);
        nullableFields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        checkFieldExists(fieldName);
        if (nullable) {
            nullableFields.add(fieldName);
        } else {
            nullableFields.remove(fieldName);
        }
        return this;
    }

    private void checkFieldExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
