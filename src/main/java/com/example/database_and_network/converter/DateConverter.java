package com.example.database_and_network.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds since the epoch; null stays null both ways.
 */
public class DateConverter {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        // For example, 1500L is 1.5 seconds after the epoch.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
