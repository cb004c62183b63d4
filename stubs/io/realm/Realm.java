// Stand-in for Realm (io.realm:realm-android): Realm's native library is built for Android only and
// cannot load on the JVM. Objects live in memory, shared by every Realm instance in the process.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    /** Stored objects per model class, shared by all instances (the "file" of the default Realm). */
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    /** As in Realm, one instance per thread, reference counted by getDefaultInstance and close. */
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private int referenceCount;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Every configuration shares the one in-memory STORE, unlike Realm, where each
        // configuration has its own file.
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null) {
            realm = new Realm();
            THREAD_INSTANCE.set(realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // The flag is per instance, so threads can write at once, unlike Realm, whose write
        // transactions lock across threads.
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // A throwing transaction keeps its changes here, unlike Realm, which cancels the
            // transaction and rolls them back.
            inTransaction = false;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        synchronized (STORE) {
            E copy = newInstance(object);
            copyFields(object, copy);
            // A duplicate primary key is stored again here, unlike Realm, which throws; linked
            // objects are shared, not copied.
            rows(object.getClass()).add(copy);
            return copy;
        }
    }

    /** Updates the stored object with the same @PrimaryKey value in place, or stores a copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        synchronized (STORE) {
            List<Object> rows = rows(object.getClass());
            for (Object row : rows) {
                if (row == object) {
                    return object;
                }
            }
            Field key = primaryKey(object.getClass());
            if (key == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                        + object.getClass());
            }
            Object keyValue = get(key, object);
            for (Object row : rows) {
                if (keyValue == null ? get(key, row) == null : keyValue.equals(get(key, row))) {
                    copyFields(object, row);
                    @SuppressWarnings("unchecked") E stored = (E) row;
                    return stored;
                }
            }
            return copyToRealm(object);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key defined.");
        }
        synchronized (STORE) {
            E object = newInstance(clazz);
            try {
                key.set(object, primaryKeyValue);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            rows(clazz).add(object);
            return object;
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        synchronized (STORE) {
            rows(clazz).clear();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (!closed && --referenceCount <= 0) {
            closed = true;
            if (THREAD_INSTANCE.get() == this) {
                THREAD_INSTANCE.remove();
            }
        }
    }

    /** A snapshot of the stored objects of clazz. */
    static List<Object> findAll(Class<?> clazz) {
        synchronized (STORE) {
            return new ArrayList<>(rows(clazz));
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> rows(Class<?> clazz) {
        List<Object> rows = STORE.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(clazz, rows);
        }
        return rows;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(E object) {
        return (E) newInstance(object.getClass());
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
