package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The server's state as the administrator screen shows it: whether new numbers may be added, and
 * when the server last checked for numbers it can no longer watch (null before the first check).
 */
public class AdminConfiguration {

    /**
     * If the key is absent from the answer, the field keeps its default of false.
     */
    @SerializedName("numbers_allowed")
    private boolean numbersAllowed;

    /**
     * Stays null when the answer omits last_dead_check or sends null.
     */
    @SerializedName("last_dead_check")
    private Date lastDeadCheck;

    public boolean getNumbersAllowed() {
        return this.numbersAllowed;
    }

    public Date getLastDeadCheck() {
        return this.lastDeadCheck;
    }
}
