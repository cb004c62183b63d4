package com.example.database_and_network.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A purchase made through the store's billing, kept until the server has taken it.
 */
@Entity
public class RoomTransaction {

    /**
     * Public so Room reads it directly. It must be non-null and unique among stored rows.
     */
    @PrimaryKey
    @NonNull
    public String orderId;

    @ColumnInfo(name = "product_id")
    private String productId;

    @ColumnInfo(name = "transaction_token")
    private String transactionToken;

    /**
     * Stored through DateConverter as epoch milliseconds.
     */
    @ColumnInfo(name = "created_at")
    private Date createdAt;

    /**
     * A primitive, so it is 0 when never set rather than null.
     */
    @ColumnInfo(name = "user_number_id")
    private long userNumberId;

    @ColumnInfo(name = "package_name")
    private String packageName;

    public RoomTransaction() {
    }

    /**
     * The argument order is not the column order: userNumberId comes first and orderId third.
     */
    public RoomTransaction(long userNumberId, String productId, @NonNull String orderId, String transactionToken,
                           Date createdAt, String packageName) {
        this.userNumberId = userNumberId;
        this.productId = productId;
        this.orderId = orderId;
        this.transactionToken = transactionToken;
        this.createdAt = createdAt;
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public long getUserNumberId() {
        return userNumberId;
    }

    public void setUserNumberId(long userNumberId) {
        this.userNumberId = userNumberId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
