/*
 * Maps RoomTransaction objects to and from rows of the RoomTransaction table through the
 * RoomDatabase passed in. Writes use two statement adapters built once in the constructor: one
 * inserts all six columns and one deletes by orderId, and each call is wrapped in a database
 * transaction. Reads acquire a RoomSQLiteQuery, walk the cursor by column index and rebuild
 * entities. created_at is converted between Date and Long with the shared DateConverter. Every
 * public method refuses the main thread, and both reads close the cursor and release the query in
 * finally.
 */
package com.example.database_and_network.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.database_and_network.converter.DateConverter;
import com.example.database_and_network.data.RoomTransaction;

import java.util.ArrayList;
import java.util.List;

public final class TransactionDaoImpl implements TransactionDao {
    private final EntityDeletionOrUpdateAdapter<RoomTransaction> __deletionAdapterOfRoomTransaction;
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RoomTransaction> __insertionAdapterOfRoomTransaction;
    /**
     * One converter serves both the insert binding and the reads, so a stored Date goes through
     * the matching pair of conversions.
     */
    private final DateConverter __dateConverter = new DateConverter();

    public TransactionDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfRoomTransaction = new EntityInsertionAdapter<RoomTransaction>(db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT: inserting an orderId that already exists fails with a
                // constraint error instead of replacing the row.
                return "INSERT OR ABORT INTO `RoomTransaction`(`orderId`,`product_id`,`transaction_token`,`created_at`,`user_number_id`,`package_name`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoomTransaction roomTransaction) {
                // Parameters are 1-based and follow the query's column list: orderId 1, product_id
                // 2, transaction_token 3, created_at 4, user_number_id 5, package_name 6.
                // Reordering one side without the other writes values into the wrong columns.
                String orderId = roomTransaction.orderId;
                if (orderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, orderId);
                }
                if (roomTransaction.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, roomTransaction.getProductId());
                }
                if (roomTransaction.getTransactionToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, roomTransaction.getTransactionToken());
                }
                // When the converter yields null, SQL NULL is stored. The read paths turn NULL
                // back into a null Long before converting.
                Long createdAt = TransactionDaoImpl.this.__dateConverter.dateToTimestamp(roomTransaction.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, createdAt.longValue());
                }
                // Bound with bindLong and no null branch, matching the NOT NULL user_number_id
                // column.
                statement.bindLong(5, roomTransaction.getUserNumberId());
                if (roomTransaction.getPackageName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, roomTransaction.getPackageName());
                }
            }
        };
        this.__deletionAdapterOfRoomTransaction = new EntityDeletionOrUpdateAdapter<RoomTransaction>(db) {
            @Override
            public String createQuery() {
                // The row is matched by primary key only; the entity's other fields play no part.
                return "DELETE FROM `RoomTransaction` WHERE `orderId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoomTransaction roomTransaction) {
                String orderId = roomTransaction.orderId;
                if (orderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, orderId);
                }
            }
        };
    }

    @Override
    public void insert(RoomTransaction... roomTransactions) {
        // The order is assert, begin, mark successful, end. If the adapter throws partway through
        // the varargs batch, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // the batch is stored all or nothing. An empty array commits with no rows.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRoomTransaction.insert(roomTransactions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(RoomTransaction roomTransaction) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // If the orderId is not in the table, zero rows are deleted and no error is raised.
            this.__deletionAdapterOfRoomTransaction.handle(roomTransaction);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<RoomTransaction> getAll() {
        // Takes no arguments. The lower-case table name still matches because SQLite compares
        // table names without regard to case.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM roomtransaction", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false);
        try {
            // Column indices are looked up by name once, before the loop. A missing column throws
            // here instead of on every row.
            int orderIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            int productIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int transactionTokenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transaction_token");
            int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int userNumberIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_number_id");
            int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            // Sized from the row count so the list does not grow while filling. An empty table
            // yields an empty list, never null.
            ArrayList transactions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RoomTransaction roomTransaction = new RoomTransaction();
                roomTransaction.orderId = cursor.getString(orderIdIndex);
                roomTransaction.setProductId(cursor.getString(productIdIndex));
                roomTransaction.setTransactionToken(cursor.getString(transactionTokenIndex));
                // isNull is checked first because getLong on a NULL value returns 0, which the
                // converter would then receive as a real timestamp.
                Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                roomTransaction.setCreatedAt(this.__dateConverter.fromTimestamp(createdAtMillis));
                roomTransaction.setUserNumberId(cursor.getLong(userNumberIdIndex));
                roomTransaction.setPackageName(cursor.getString(packageNameIndex));
                transactions.add(roomTransaction);
            }
            return transactions;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if a column lookup
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public RoomTransaction getByOrderId(String orderId) {
        RoomTransaction roomTransaction;
        // Takes one argument. A null orderId binds NULL, and in SQL `orderId = NULL` matches no
        // row, so the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM roomtransaction WHERE orderId = ?", 1);
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false);
        try {
            int orderIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            int productIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int transactionTokenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transaction_token");
            int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int userNumberIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_number_id");
            int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            // Only the first row is read; orderId is the primary key, so at most one row matches.
            // When nothing matches, the result is null.
            if (cursor.moveToFirst()) {
                RoomTransaction found = new RoomTransaction();
                found.orderId = cursor.getString(orderIdIndex);
                found.setProductId(cursor.getString(productIdIndex));
                found.setTransactionToken(cursor.getString(transactionTokenIndex));
                Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                found.setCreatedAt(this.__dateConverter.fromTimestamp(createdAtMillis));
                found.setUserNumberId(cursor.getLong(userNumberIdIndex));
                found.setPackageName(cursor.getString(packageNameIndex));
                roomTransaction = found;
            } else {
                roomTransaction = null;
            }
            return roomTransaction;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
