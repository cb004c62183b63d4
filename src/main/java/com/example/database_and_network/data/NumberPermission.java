/*
 * Gson-parsed reply saying whether more numbers may be added, with a message. A missing
 * can_add_new_numbers leaves false.
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

public class NumberPermission {

    @SerializedName("can_add_new_numbers")
    private boolean canAddNewNumbers;

    @SerializedName("message")
    private String message;

    public boolean getCanAddNewNumbers() {
        return this.canAddNewNumbers;
    }

    public String getMessage() {
        return this.message;
    }
}
