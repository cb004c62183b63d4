package com.example.database_and_network.data;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Realm object for the app settings the server sends (update link, support address, the Firebase
 * project of the "secondary" app and the payment provider); only one is kept.
 */
public class AppSettings extends RealmObject {

    /**
     * Gson reads these JSON keys, but Realm stores the Java field names. Renaming a field changes
     * the Realm schema and needs a migration.
     */
    @SerializedName("update_url")
    private String updateUrl;

    @SerializedName("support_email")
    private String supportEmail;

    /**
     * api_key, application_id and project_id describe the secondary Firebase app; each is null if
     * the server omits it.
     */
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("application_id")
    private String applicationId;

    @SerializedName("project_id")
    private String projectId;

    /**
     * paymentProvider and paymentUrl may each be null when not sent.
     */
    @SerializedName("payment_provider")
    private String paymentProvider;

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("module_name")
    private String moduleName;

    @SerializedName("module_package")
    private String modulePackage;

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public String getSupportEmail() {
        return this.supportEmail;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getPaymentProvider() {
        return this.paymentProvider;
    }

    public String getPaymentUrl() {
        return this.paymentUrl;
    }

    public String getModuleName() {
        return this.moduleName;
    }
}
