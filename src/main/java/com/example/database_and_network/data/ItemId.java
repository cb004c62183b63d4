/*
 * Carries a single integer id parsed by Gson from the JSON key "id".
 */
package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

public class ItemId {

    @SerializedName("id")
    private int itemId;

    public int getItemId() {
        return this.itemId;
    }
}
