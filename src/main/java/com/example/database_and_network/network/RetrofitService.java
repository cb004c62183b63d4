/*
 * Describes the backend's REST endpoints as Retrofit annotations, from which Retrofit builds the
 * proxy that RetrofitApiService calls. Paths are relative to the base URL, and @Header sets
 * Authorization from the already prefixed token. @Path fills {id} and @Query appends to the URL.
 * @Field entries make up a form-urlencoded body, which Retrofit accepts only on methods marked
 * @FormUrlEncoded.
 */
package com.example.database_and_network.network;

import com.example.database_and_network.data.AdminConfiguration;
import com.example.database_and_network.data.ItemId;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.PopupConfiguration;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;

import java.math.BigInteger;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {

    @FormUrlEncoded
    @PUT(value = "api/v1/update_app_version")
    Call<UserProfile> updateAppVersion(@Header("Authorization") String accessToken, @Field("user[app_version]") int version);

    /**
     * Field names like user[email] are sent as written, with the brackets percent-encoded in the
     * form body.
     */
    @FormUrlEncoded
    @POST(value = "api/v1/users")
    Call<UserProfile> signUpUser(@Field("user[email]") String email, @Field("user[password]") String password, @Field("user[timezone]") String timeZone, @Field("user[app_version]") int appVersion);

    @GET(value = "api/v1/user_numbers")
    Call<List<TrackedNumber>> getUserNumbers(@Header("Authorization") String accessToken);

    /**
     * Shares its path with getUserNumbers and differs only by POST. The BigInteger becomes its
     * toString text in the field.
     */
    @FormUrlEncoded
    @POST(value = "api/v1/user_numbers")
    Call<ItemId> addNumberForUsers(@Header("Authorization") String accessToken, @Field("user_number[phone_number]") BigInteger phoneNumber);

    @FormUrlEncoded
    @POST(value = "api/v1/login")
    Call<UserProfile> loginUser(@Field("session[email]") String email, @Field("session[password]") String password, @Field("session[app_version]") int appVersion);

    @FormUrlEncoded
    @PUT(value = "api/v1/update_push_token")
    Call<UserProfile> updateFirebasePushToken(@Header("Authorization") String accessToken, @Field("user[push_token]") String pushToken);

    @PUT(value = "api/v1/user_numbers/{id}/up")
    Call<List<TrackedNumber>> updateSortedOrder(@Header("Authorization") String accessToken, @Path(value = "id") String numberId);

    @FormUrlEncoded
    @PUT(value = "api/v1/change_timezone")
    Call<UserProfile> updateTimezone(@Header("Authorization") String accessToken, @Field("user[timezone]") String timeZone);

    /**
     * Two methods share PUT api/v1/change_password. This one authenticates by header and sends
     * user[password] and oldPass, while changePasswordWithHash sends password and password_hash
     * with no header.
     */
    @FormUrlEncoded
    @PUT(value = "api/v1/change_password")
    Call<UserProfile> changePasswordFromProfile(@Header("Authorization") String accessToken, @Field("user[password]") String newPassword, @Field("oldPass") String oldPass);

    @FormUrlEncoded
    @PUT(value = "api/v1/change_password")
    Call<Void> changePasswordWithHash(@Field("password") String newPassword, @Field("password_hash") String passwordHash);

    /**
     * The boolean is written as the text true or false.
     */
    @FormUrlEncoded
    @PUT(value = "api/v1/agree_terms")
    Call<UserProfile> acceptTermsAndConditions(@Header("Authorization") String accessToken, @Field("user[terms_agreed]") boolean accepted);

    /**
     * id is percent-encoded into the path, and Retrofit drops the date parameter when fromDate is
     * null.
     */
    @GET(value = "api/v1/user_numbers/{id}/results")
    Call<List<NumberStatus>> getUserNumbersResult(@Header("Authorization") String accessToken, @Path(value = "id") String numberId, @Query(value = "date") String fromDate);

    @GET(value = "api/v1/admin_configuration")
    Call<AdminConfiguration> getAdminConfiguration(@Header("Authorization") String accessToken);

    @GET(value = "api/v1/ratingpopup")
    Call<PopupConfiguration> getPopupConfiguration(@Header("Authorization") String accessToken);

    @FormUrlEncoded
    @POST(value = "api/v1/reset_password")
    Call<Void> resetPassword(@Field("email") String email);

    /**
     * A DELETE with no body; with Void as the type, a success reply is not decoded.
     */
    @DELETE(value = "api/v1/user_numbers/{id}")
    Call<Void> deleteNumber(@Header("Authorization") String accessToken, @Path(value = "id") String numberId);

}
