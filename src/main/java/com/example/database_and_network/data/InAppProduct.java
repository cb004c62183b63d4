package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;

/**
 * A product the user can buy for a number; identifier is its product id in the store's billing.
 */
public class InAppProduct {

    /**
     * Null if the server omits identifier.
     */
    @SerializedName("identifier")
    private String identifier;

    public String getIdentifier() {
        return this.identifier;
    }
}
