package com.example.database_and_network.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.database_and_network.data.RoomTransaction;

import java.util.List;

/**
 * The stored purchase records; TransactionDaoImpl is its generated implementation.
 */
@Dao
public interface TransactionDao {

    /**
     * No conflict strategy is set, so inserting an existing orderId aborts with a constraint
     * error.
     */
    @Insert
    void insert(RoomTransaction... roomTransactions);

    @Delete
    void delete(RoomTransaction roomTransaction);

    @Query("SELECT * FROM roomtransaction")
    List<RoomTransaction> getAll();

    /**
     * orderId is the primary key, so at most one row matches; returns null when none does.
     */
    @Query("SELECT * FROM roomtransaction WHERE orderId = ?")
    RoomTransaction getByOrderId(String orderId);
}
