package com.example.database_and_network;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.example.database_and_network.converter.DateConverter;
import com.example.database_and_network.dao.TransactionDao;
import com.example.database_and_network.data.RoomTransaction;

/**
 * The library's Room database: the purchase records that have not reached the server yet.
 * AppDatabase_Impl is its generated implementation.
 */
@Database(entities = {RoomTransaction.class}, version = 2)
@TypeConverters({DateConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Changing the entity or its columns needs a version above 2 and a migration. The builder sets
    // no fallback, so opening fails otherwise.
    public abstract TransactionDao transactionDao();
}
