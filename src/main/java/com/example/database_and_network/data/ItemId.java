package com.example.database_and_network.data;

/**
 * Wraps the single "id" field returned by the server.
 */
public class ItemId {

    @c.e.e.v.c_2("id")
    private int itemId;

    public int getItemId() {
        return this.itemId;
    }
}
