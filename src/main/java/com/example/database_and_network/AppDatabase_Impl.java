package com.example.database_and_network;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;

import com.example.database_and_network.dao.TransactionDao;
import com.example.database_and_network.dao.TransactionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database backed by one table, RoomTransaction, at schema version 2; the identity hash
 * written on create must match the one passed to the open helper.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile TransactionDao _transactionDao;

    @Override
    protected b.s.a.c_2 a(androidx.room.a_2 configuration) {
        // The 2 is the schema version; the create, drop and validate callbacks below must all
        // describe the same column set.
        l_2 openHelper = new l_2(configuration, new l_2.a_2(2) {
            @Override
            public void a(b.s.a.b_2 db) {
                // orderId is the primary key and NOT NULL, so inserting a row whose orderId is
                // null fails; user_number_id is NOT NULL because it comes from a primitive long.
                db.b("CREATE TABLE IF NOT EXISTS `RoomTransaction` (`orderId` TEXT NOT NULL, `product_id` TEXT, `transaction_token` TEXT, `created_at` INTEGER, `user_number_id` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`orderId`))");
                db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash that is compared on every open; changing
                // the table without changing both hash strings makes the check fail.
                db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5958dba932e273a0f5b30d4ef34345e8\")");
            }

            @Override
            public void b(b.s.a.b_2 db) {
                // Drops all stored transactions; nothing is copied before the table goes.
                db.b("DROP TABLE IF EXISTS `RoomTransaction`");
            }

            @Override
            protected void c(b.s.a.b_2 db) {
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((j_2.b_2) AppDatabase_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(b.s.a.b_2 db) {
                // The database reference must be set before the open hook and the callbacks run,
                // since they may use it.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.a(db);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((j_2.b_2) AppDatabase_Impl.this.g.get(i)).b(db);
                    }
                }
            }

            @Override
            public void e(b.s.a.b_2 db) {
            }

            @Override
            public void f(b.s.a.b_2 db) {
                androidx.room.p.b_2.a(db);
            }

            // Checks that the table on disk matches the expected schema
            @Override
            protected void g(b.s.a.b_2 db) {
                // Each entry gives name, type, NOT NULL flag and primary key position; only
                // orderId has position 1.
                HashMap map = new HashMap(6);
                map.put("orderId", new androidx.room.p.d_2.a_2("orderId", "TEXT", true, 1));
                map.put("product_id", new androidx.room.p.d_2.a_2("product_id", "TEXT", false, 0));
                map.put("transaction_token", new androidx.room.p.d_2.a_2("transaction_token", "TEXT", false, 0));
                map.put("created_at", new androidx.room.p.d_2.a_2("created_at", "INTEGER", false, 0));
                map.put("user_number_id", new androidx.room.p.d_2.a_2("user_number_id", "INTEGER", true, 0));
                map.put("package_name", new androidx.room.p.d_2.a_2("package_name", "TEXT", false, 0));
                // Neither set expects foreign keys or indices, so adding either to the table on
                // disk also fails this check.
                androidx.room.p.d_2 expectedInfo = new androidx.room.p.d_2("RoomTransaction", map, new HashSet(0), new HashSet(0));
                androidx.room.p.d_2 existingInfo = androidx.room.p.d_2.a(db, "RoomTransaction");
                if (expectedInfo.equals(existingInfo)) {
                    return;
                }
                // Thrown when a migration leaves the table different from this schema; the message
                // shows both versions for comparison.
                throw new IllegalStateException("Migration didn't properly handle RoomTransaction(com.example.database_and_network.data.RoomTransaction).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
        }, "5958dba932e273a0f5b30d4ef34345e8", "224970e1d7ac33ed5e0f862d9b71de31");
        b.s.a.c_2.b_2.a_2 configBuilder = b.s.a.c_2.b_2.a(configuration.b);
        configBuilder.a(configuration.c);
        configBuilder.a(openHelper);
        return configuration.a.a(configBuilder.a());
    }

    @Override
    protected g_2 d() {
        // No views or shadow tables are tracked; only RoomTransaction is watched for invalidation.
        return new g_2(this, new HashMap(0), new HashMap(0), "RoomTransaction");
    }

    @Override
    public TransactionDao transactionDao() {
        TransactionDao transactionDao;
        // Double-checked locking: the field is volatile, so the unlocked read sees a fully built
        // DAO, and the lock makes sure only one instance is ever created.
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
