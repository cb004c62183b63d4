/*
 * Builds and manages the SQLite store behind AppDatabase. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens the single RoomTransaction table, then passes
 * that helper as the callback to the configured open-helper factory. The invalidation tracker
 * watches that same table, so observers learn of writes made through the DAO. clearAllTables
 * empties the table inside a transaction and then compacts the file. transactionDao creates the
 * DAO lazily and shares it, so each database object hands out one DAO bound to its own transaction
 * handling.
 */
package com.example.database_and_network;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.database_and_network.dao.TransactionDao;
import com.example.database_and_network.dao.TransactionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO. It is volatile so that the unlocked fast-path read in transactionDao sees an
     * instance fully built inside the synchronized block.
     */
    private volatile TransactionDao _transactionDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 2 goes to the delegate. The two strings after the delegate are identity
        // hashes that RoomOpenHelper checks against the row in room_master_table to detect a
        // schema that no longer matches; the first equals the one inserted in createAllTables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // orderId is the primary key and one of only two NOT NULL columns. created_at
                // holds the Long that the DAO's DateConverter produces from a Date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RoomTransaction` (`orderId` TEXT NOT NULL, `product_id` TEXT, `transaction_token` TEXT, `created_at` INTEGER, `user_number_id` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`orderId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes a single row with id 42 holding this schema's identity hash. INSERT OR
                // REPLACE keeps it a single row if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5958dba932e273a0f5b30d4ef34345e8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `RoomTransaction`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, hence the guard. The size
                // is read once, and each callback gets onCreate in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open handle and sets up invalidation tracking on it before user
                // callbacks run. A callback that writes in onOpen is therefore already tracked.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before migration steps alter tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that the table on disk matches the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each Column takes a name, an SQLite type, a not-null flag and a primary-key
                // position: orderId is position 1 and the others are 0. The expected table has no
                // foreign keys and no indices (the two empty sets), so an extra index on disk
                // makes the comparison fail.
                HashMap map = new HashMap(6);
                map.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "TEXT", true, 1));
                map.put("product_id", new androidx.room.util.TableInfo.Column("product_id", "TEXT", false, 0));
                map.put("transaction_token", new androidx.room.util.TableInfo.Column("transaction_token", "TEXT", false, 0));
                map.put("created_at", new androidx.room.util.TableInfo.Column("created_at", "INTEGER", false, 0));
                map.put("user_number_id", new androidx.room.util.TableInfo.Column("user_number_id", "INTEGER", true, 0));
                map.put("package_name", new androidx.room.util.TableInfo.Column("package_name", "TEXT", false, 0));
                androidx.room.util.TableInfo expectedInfo = new androidx.room.util.TableInfo("RoomTransaction", map, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo existingInfo = androidx.room.util.TableInfo.read(db, "RoomTransaction");
                // A mismatch after migration is fatal. The exception message shows both layouts so
                // the differing column can be spotted.
                if (expectedInfo.equals(existingInfo)) {
                    return;
                }
                throw new IllegalStateException("Migration didn't properly handle RoomTransaction(com.example.database_and_network.data.RoomTransaction).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
        }, "5958dba932e273a0f5b30d4ef34345e8", "224970e1d7ac33ed5e0f862d9b71de31");
        // Names the file from the configuration and installs the RoomOpenHelper as its callback,
        // so create, open and upgrade events reach the delegate above.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        configBuilder.name(configuration.name);
        configBuilder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Shadow-table and view maps are empty; only RoomTransaction is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "RoomTransaction");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls, because the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `RoomTransaction`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even if the delete threw. The checkpoint folds
            // the write-ahead log into the main file. VACUUM runs only when no outer transaction
            // is still open, because SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TransactionDao transactionDao() {
        TransactionDao transactionDao;
        // Double-checked locking. The unlocked read skips the lock once the DAO exists, and the
        // second check inside the lock stops two racing threads from each building one.
        if (this._transactionDao != null) {
            return this._transactionDao;
        }
        synchronized (this) {
            if (this._transactionDao == null) {
                this._transactionDao = new TransactionDaoImpl(this);
            }
            transactionDao = this._transactionDao;
        }
        return transactionDao;
    }
}
