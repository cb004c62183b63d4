/*
 * Implements ApiService on Retrofit and OkHttp. The constructor builds one HTTP client and one
 * RetrofitService proxy that every method shares. Each method wraps the caller's Callback in a
 * ResponseHandler and a RetrofitCallback, builds the matching RetrofitService call, enqueues it so
 * it runs off the calling thread, and returns a RequestWrapper at once. Results come back later
 * through RetrofitCallback: HTTP replies go to ResponseHandler and transport failures go to the
 * Callback with code 0. For signed-in users, the token passes through preprocessAccessToken before
 * it becomes the Authorization header.
 */
package com.example.database_and_network.network;

import android.content.Context;
import android.util.Log;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.data.AdminConfiguration;
import com.example.database_and_network.data.ItemId;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.PopupConfiguration;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;
import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.api.Request;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiService implements ApiService {

    private static final String TAG = RetrofitApiService.class.getSimpleName();

    /**
     * Proxy created from the annotated RetrofitService interface; every request goes through it
     * and shares the client below.
     */
    private final RetrofitService service;

    private OkHttpClient client;

    private Context context;

    public RetrofitApiService(Context context) {

        this.context = context;

        OkHttpClient.Builder mHttpBuilder = new OkHttpClient.Builder();

        // With 3 second connect and read timeouts, a slow or unreachable server ends in onFailure,
        // and so in onError with code 0, instead of the call hanging.
        mHttpBuilder.connectTimeout(3, TimeUnit.SECONDS);
        // Lets OkHttp try again on another route or connection when connecting fails, before any
        // failure reaches the callback.
        mHttpBuilder.retryOnConnectionFailure(true);
        mHttpBuilder.readTimeout(3, TimeUnit.SECONDS);

        // Number of seconds to keep an idle connection.
        int keepAliveSeconds = 3;
        // Number of connections to keep in the pool.
        int maxIdleConnections = 0;

        // With zero idle connections allowed, the pool does not keep finished connections for
        // reuse, so a later call may open a new one.
        mHttpBuilder.connectionPool(new ConnectionPool(maxIdleConnections, keepAliveSeconds, TimeUnit.SECONDS));

        client = mHttpBuilder.build();


        Retrofit.Builder builder = new Retrofit.Builder();
        // The relative paths in RetrofitService, such as api/v1/users, resolve against this base
        // URL. Retrofit requires it to end in a slash and throws IllegalArgumentException
        // otherwise.
        builder.baseUrl(NetworkLibrary.serverUrl());
        // Gson decodes the JSON replies into the declared types, such as UserProfile or
        // List<TrackedNumber>.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);

        // create() returns a dynamic proxy whose method annotations Retrofit checks when each
        // method is first called, so an invalid annotation fails on that call and not here.
        this.service = builder
                .build()
                .create(RetrofitService.class);

    }

    /**
     * POSTs to api/v1/users with no Authorization header, sending the email, password, timezone
     * and app version as user[...] form fields. On success the callback gets the new UserProfile.
     */
    @Override
    public Request signUpUser(String email, String password, final String timeZone, int appVersion, Callback<UserProfile> callback) {
        Log.d(TAG, "signUpUser");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        // RetrofitCallback takes both objects: the handler for replies that carry an HTTP status,
        // and the raw callback for failures that have none.
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.signUpUser(email, password, timeZone, appVersion);
        // enqueue returns at once. On Android, Retrofit by default delivers the outcome on the
        // main thread.
        call.enqueue(retrofitCallback);
        // Handed back before the request finishes, so the outcome reaches the caller only through
        // the callback.
        return new RequestWrapper<>(call);
    }

    /**
     * PUTs to api/v1/user_numbers/{id}/up with numberId in the path. The callback gets a full
     * List<TrackedNumber> rather than a single item.
     */
    @Override
    public Request updateSortedOrder(String accessToken, String numberId, Callback<List<TrackedNumber>> callback) {
        Log.d(TAG, "updateSortedOrder");
        ResponseHandler<List<TrackedNumber>> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<List<TrackedNumber>> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<List<TrackedNumber>> call = service.updateSortedOrder(preprocessAccessToken(accessToken), numberId);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * Sends no Authorization header, only the new password and passwordHash as form fields to
     * api/v1/change_password. Because the reply type is Void, onSuccess receives null.
     */
    @Override
    public Request changePassword(String newPassword, String passwordHash, Callback<Void> callback) {
        Log.d(TAG, "changePassword");
        ResponseHandler<Void> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<Void> call  = service.changePasswordWithHash(newPassword, passwordHash);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * POSTs only the email, with no token, to api/v1/reset_password; onSuccess receives null
     * because the reply type is Void.
     */
    @Override
    public Request resetPassword(String email, Callback<Void> callback) {
        Log.d(TAG, "resetPassword");
        ResponseHandler<Void> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<Void> call  = service.resetPassword(email);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * Issues an HTTP DELETE for api/v1/user_numbers/{numberId}. Any 2xx reply counts as success,
     * and its body is not decoded.
     */
    @Override
    public Request deleteNumber(String accessToken, String numberId, Callback<Void> callback) {
        Log.d(TAG, "deleteNumber");
        ResponseHandler<Void> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<Void> call  = service.deleteNumber(preprocessAccessToken(accessToken), numberId);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * PUTs the push token as user[push_token] to api/v1/update_push_token; the reply decodes to
     * the updated UserProfile.
     */
    @Override
    public Request updateFirebasePushToken(final String accessToken, String token, Callback<UserProfile> callback) {
        Log.d(TAG, "updateFireBasePushToken");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.updateFirebasePushToken(preprocessAccessToken(accessToken), token);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * GETs the results for one number. fromDate becomes the date query parameter, and a null
     * fromDate leaves that parameter out of the URL.
     */
    @Override
    public Request getUserNumbersResult(String accessToken, String userNumberId, String fromDate, Callback<List<NumberStatus>> callback) {
        Log.d(TAG, "getUserNumbersResult");
        ResponseHandler<List<NumberStatus>> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<List<NumberStatus>> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<List<NumberStatus>> call = service.getUserNumbersResult(preprocessAccessToken(accessToken), userNumberId, fromDate);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * GETs api/v1/ratingpopup with only the Authorization header and decodes a PopupConfiguration.
     */
    @Override
    public Request getPopupConfiguration(String accessToken, Callback<PopupConfiguration> callback) {
        Log.d(TAG, "getPopupConfiguration");
        ResponseHandler<PopupConfiguration> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<PopupConfiguration> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<PopupConfiguration> call = service.getPopupConfiguration(preprocessAccessToken(accessToken));
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * PUTs the timezone name as user[timezone], the same field name that signUpUser uses, to
     * api/v1/change_timezone.
     */
    @Override
    public Request updateTimezone(String accessToken, String timezoneName, Callback<UserProfile> callback) {
        Log.d(TAG, "updateTimezone");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.updateTimezone(preprocessAccessToken(accessToken), timezoneName);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * agree is sent as the text true or false in user[terms_agreed] to api/v1/agree_terms.
     */
    @Override
    public Request acceptTermsAndConditions(String accessToken, boolean agree, Callback<UserProfile> callback) {
        Log.d(TAG, "acceptTermsAndConditions");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.acceptTermsAndConditions(preprocessAccessToken(accessToken), agree);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * GETs api/v1/admin_configuration with the token header and decodes an AdminConfiguration.
     */
    @Override
    public Request getAdminConfiguration(String accessToken, Callback<AdminConfiguration> callback) {
        Log.d(TAG, "getAdminConfiguration");
        ResponseHandler<AdminConfiguration> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<AdminConfiguration> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<AdminConfiguration> call = service.getAdminConfiguration(preprocessAccessToken(accessToken));
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * GETs api/v1/user_numbers; addNumberForUsers uses the same path with POST.
     */
    @Override
    public Request getUserNumbers(String accessToken, Callback<List<TrackedNumber>> callback) {
        Log.d(TAG, "getUserNumbers");
        ResponseHandler<List<TrackedNumber>> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<List<TrackedNumber>> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<List<TrackedNumber>> call = service.getUserNumbers(preprocessAccessToken(accessToken));
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * The BigInteger goes into the form as its decimal string, so 12345678901234567890 keeps all
     * its digits even though it is beyond the long range. The reply decodes to an ItemId.
     */
    @Override
    public Request addNumberForUsers(String accessToken, BigInteger phoneNumber, Callback<ItemId> callback) {
        Log.d(TAG, "addNumberForUsers");
        ResponseHandler<ItemId> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<ItemId> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<ItemId> call = service.addNumberForUsers(preprocessAccessToken(accessToken), phoneNumber);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * POSTs session[email], session[password] and session[app_version] to api/v1/login with no
     * Authorization header.
     */
    @Override
    public Request loginUser(String email, String password, int appVersion, Callback<UserProfile> callback) {
         Log.d(TAG, "loginUser");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.loginUser(email, password, appVersion);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * PUTs the version as user[app_version] to api/v1/update_app_version and decodes the updated
     * UserProfile.
     */
    @Override
    public Request updateAppVersion(String accessToken, int version, Callback<UserProfile> callback) {
        Log.d(TAG, "updateAppVersion");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.updateAppVersion(preprocessAccessToken(accessToken), version);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * Uses the same api/v1/change_password path as changePassword, but adds the Authorization
     * header. It sends the new password as user[password] and the old one as oldPass, and its
     * reply decodes to a UserProfile instead of Void.
     */
    @Override
    public Request changePasswordFromProfile(String accessToken, String password, String oldPass, Callback<UserProfile> callback) {
        Log.d(TAG, "changePasswordFromProfile");
        ResponseHandler<UserProfile> responseHandler = new ResponseHandler<>(callback, context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(responseHandler, callback);
        Call<UserProfile> call = service.changePasswordFromProfile(preprocessAccessToken(accessToken), password, oldPass);
        call.enqueue(retrofitCallback);
        return new RequestWrapper<>(call);
    }

    /**
     * Builds the Authorization value by putting a prefix before the raw token, so abc123 becomes
     * Token token=abc123. A null token becomes Token token=null through string concatenation.
     */
    public static String preprocessAccessToken(String token) {
       return "Token token=" + token;
    }
}
