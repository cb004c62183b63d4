/*
 * Declares the asynchronous calls the app makes to its account and tracked-number backend. Each
 * method takes a Callback that later gets either the decoded result or an error with an HTTP
 * status, and it returns a Request handle at once instead of the result. Methods that act for a
 * signed-in user take the raw access token, and the implementation adds the header prefix itself.
 * signUpUser, loginUser, resetPassword and changePassword take no token.
 */
package com.example.database_and_network.api;

import com.example.database_and_network.data.AdminConfiguration;
import com.example.database_and_network.data.ItemId;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.PopupConfiguration;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;

import java.math.BigInteger;
import java.util.List;

public interface ApiService {

    Request signUpUser(String email, String password, String timezoneName, int currentVersionCode, Callback<UserProfile> callback);

    Request updateSortedOrder(String accessToken, String numberId, Callback<List<TrackedNumber>> callback);

    Request changePassword(String newPassword, String passwordHash, Callback<Void> callback);

    Request resetPassword(String email, Callback<Void> callback);

    Request deleteNumber(String accessToken, String numberId, Callback<Void> callback);

    Request updateFirebasePushToken(String accessToken, String token, Callback<UserProfile> callback);

    /**
     * from goes to the server unchanged as the date query parameter; its format is not checked on
     * this side.
     */
    Request getUserNumbersResult(String accessToken, String userNumberId, String from, Callback<List<NumberStatus>> callback);

    Request getPopupConfiguration(String accessToken, Callback<PopupConfiguration> callback);

    Request updateTimezone(String accessToken, String timezone, Callback<UserProfile> callback);

    Request acceptTermsAndConditions(String accessToken, boolean agree, Callback<UserProfile> callback);

    Request getAdminConfiguration(String accessToken, Callback<AdminConfiguration> callback);

    Request getUserNumbers(String accessToken, Callback<List<TrackedNumber>> callback);

    /**
     * BigInteger holds numbers of any length, so digit strings longer than a long can hold are
     * accepted.
     */
    Request addNumberForUsers(String accessToken, BigInteger phoneNumber, Callback<ItemId> callback);

    Request loginUser(String email, String password, int currentVersionCode, Callback<UserProfile> callback);

    Request updateAppVersion(String accessToken, int version, Callback<UserProfile> callback);

    Request changePasswordFromProfile(String accessToken, String password, String oldPass, Callback<UserProfile> callback);
}
