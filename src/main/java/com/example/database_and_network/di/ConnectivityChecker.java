package com.example.database_and_network.di;

import com.example.database_and_network.data.ApiMessage;
import com.example.database_and_network.data.AppSettings;
import com.example.database_and_network.data.InAppProduct;
import com.example.database_and_network.data.NumberPermission;
import com.example.database_and_network.data.RoomTransaction;
import com.example.database_and_network.data.TrackedNumber;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import network.HttpStatusException;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.functions.Func1;

import static com.example.database_and_network.network.RetrofitApiService.preprocessAccessToken;

/**
 * The app's Rx service: each call returns an Observable that sends its request when subscribed
 * and emits the server's answer. An HTTP error answer reaches onError as HttpStatusException with
 * its status code; a transport failure as its own exception.
 */
public class ConnectivityChecker {

    /**
     * The endpoints; paths are relative to the server address.
     */
    interface Endpoints {

        /**
         * A null dataLoaded is left out of the query.
         */
        @GET("api/v1/messages")
        Observable<List<ApiMessage>> getMessages(@Query("data_loaded") Boolean dataLoaded);

        @GET("api/v1/app_settings")
        Observable<AppSettings> getAppSettings();

        @GET("api/v1/number_permission")
        Observable<NumberPermission> getNumberPermission();

        /**
         * Retrofit leaves out a header whose value is null.
         */
        @GET("api/v1/user_numbers")
        Observable<List<TrackedNumber>> getNumbers(@Header("Authorization") String accessToken);

        /**
         * userNumberId fills {id} in the path.
         */
        @GET("api/v1/user_numbers/{id}/in_app_products")
        Observable<List<InAppProduct>> getInAppProducts(@Header("Authorization") String accessToken, @Path("id") int userNumberId);

        /**
         * Retrofit leaves out a form field whose value is null, so a missing createdAt is not
         * sent.
         */
        @FormUrlEncoded
        @POST("api/v1/purchases")
        Observable<Void> sendPurchase(@Header("Authorization") String accessToken,
                                      @Field("purchase[order_id]") String orderId,
                                      @Field("purchase[product_id]") String productId,
                                      @Field("purchase[transaction_token]") String transactionToken,
                                      @Field("purchase[user_number_id]") long userNumberId,
                                      @Field("purchase[package_name]") String packageName,
                                      @Field("purchase[created_at]") String createdAt);
    }

    private final Endpoints endpoints;

    /**
     * baseUrl must end with a slash.
     */
    public ConnectivityChecker(String baseUrl) {
        // Retrofit throws IllegalArgumentException if baseUrl does not end with a slash. Relative
        // paths resolve against it.
        endpoints = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Endpoints.class);
    }

    /**
     * The server's messages, as the splash screen shows them.
     */
    public Observable<List<ApiMessage>> getMessages() {
        // Null leaves data_loaded out of the query.
        return getMessages(null);
    }

    /**
     * The server's messages, as the system messages screen lists them.
     */
    public Observable<List<ApiMessage>> getMessages(Boolean dataLoaded) {
        return mapErrors(endpoints.getMessages(dataLoaded));
    }

    public Observable<AppSettings> getAppSettings() {
        return mapErrors(endpoints.getAppSettings());
    }

    /**
     * Whether new numbers may be added now, with the message to show when not.
     */
    public Observable<NumberPermission> getNumberPermission() {
        return mapErrors(endpoints.getNumberPermission());
    }

    /**
     * The user's numbers.
     */
    public Observable<List<TrackedNumber>> getNumbers(String accessToken) {
        // The raw token is passed through preprocessAccessToken before it goes into the header.
        return mapErrors(endpoints.getNumbers(preprocessAccessToken(accessToken)));
    }

    /**
     * The in-app products the user can buy for the number.
     */
    public Observable<List<InAppProduct>> getInAppProducts(String accessToken, int userNumberId) {
        return mapErrors(endpoints.getInAppProducts(preprocessAccessToken(accessToken), userNumberId));
    }

    /**
     * Sends a purchase record; the Observable completes once the server has taken it. The
     * creation time goes as ISO 8601 in UTC.
     */
    public Observable<Void> sendPurchase(String accessToken, RoomTransaction transaction) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without UTC, the 'Z' would label local time as UTC. For example, 12:00:00.000 at +02:00
        // must go as 10:00:00.000Z.
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A null creation time leaves the field out.
        String createdAt = transaction.getCreatedAt() == null ? null : iso.format(transaction.getCreatedAt());
        return mapErrors(endpoints.sendPurchase(preprocessAccessToken(accessToken), transaction.orderId,
                transaction.getProductId(), transaction.getTransactionToken(), transaction.getUserNumberId(),
                transaction.getPackageName(), createdAt));
    }

    /**
     * Turns Retrofit's HttpException into HttpStatusException; other errors pass unchanged.
     */
    private static <T> Observable<T> mapErrors(Observable<T> observable) {
        // Only errors are changed; items and completion pass through.
        return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
            @Override
            public Observable<T> call(Throwable throwable) {
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    // Keeps the status code: a 401 answer becomes HttpStatusException with code
                    // 401.
                    return Observable.error(new HttpStatusException(exception.code(), exception.getMessage()));
                }
                // IOException and other failures reach subscribers unchanged.
                return Observable.error(throwable);
            }
        });
    }
}
