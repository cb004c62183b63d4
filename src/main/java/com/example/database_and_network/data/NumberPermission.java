package com.example.database_and_network.data;

/**
 * Read-only reply telling whether more numbers can be added, with a message for the user.
 */
public class NumberPermission {

    @c.e.e.v.c_2("can_add_new_numbers")
    private boolean canAddNewNumbers;

    @c.e.e.v.c_2("message")
    private String message;

    public boolean getCanAddNewNumbers() {
        return this.canAddNewNumbers;
    }

    public String getMessage() {
        return this.message;
    }
}
