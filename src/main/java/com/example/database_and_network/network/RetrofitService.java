package com.example.database_and_network.network;

import com.example.database_and_network.data.AdminConfiguration;
import com.example.database_and_network.data.ItemId;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.PopupConfiguration;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;

import java.math.BigInteger;
import java.util.List;

import l.x.h_2;
import l.x.l_2;
import l.x.m_2;
import l.x.p;
import l.x.q;

/**
 * HTTP endpoint declarations; paths are relative to the base URL set in RetrofitApiService.
 */
public interface RetrofitService {

    /**
     * Form-encoded request, so each field parameter becomes a key=value pair in the body.
     */
    @l.x.d_2
    @m_2(value = "api/v1/update_app_version")
    l.b_2<UserProfile> updateAppVersion(@h_2("Authorization") String accessToken, @l.x.b_2("user[app_version]") int version);

    /**
     * Sign up sends no Authorization header.
     */
    @l.x.d_2
    @l_2(value = "api/v1/users")
    l.b_2<UserProfile> signUpUser(@l.x.b_2("user[email]") String email, @l.x.b_2("user[password]") String password, @l.x.b_2("user[timezone]") String timeZone, @l.x.b_2("user[app_version]") int appVersion);

    /**
     * Plain GET with only the token header.
     */
    @l.x.e_2(value = "api/v1/user_numbers")
    l.b_2<List<TrackedNumber>> getUserNumbers(@h_2("Authorization") String accessToken);

    /**
     * The new number goes under user_number[phone_number]; the reply carries the created id.
     */
    @l.x.d_2
    @l_2(value = "api/v1/user_numbers")
    l.b_2<ItemId> addNumberForUsers(@h_2("Authorization") String accessToken, @l.x.b_2("user_number[phone_number]") BigInteger phoneNumber);

    /**
     * Login sends no Authorization header; fields go under session[...].
     */
    @l.x.d_2
    @l_2(value = "api/v1/login")
    l.b_2<UserProfile> loginUser(@l.x.b_2("session[email]") String email, @l.x.b_2("session[password]") String password, @l.x.b_2("session[app_version]") int appVersion);

    @l.x.d_2
    @m_2(value = "api/v1/update_push_token")
    l.b_2<UserProfile> updateFirebasePushToken(@h_2("Authorization") String accessToken, @l.x.b_2("user[push_token]") String pushToken);

    /**
     * This reorder request sends no form body; only the id in the path identifies the number.
     */
    @m_2(value = "api/v1/user_numbers/{id}/up")
    l.b_2<List<TrackedNumber>> updateSortedOrder(@h_2("Authorization") String accessToken, @p(value = "id") String numberId);

    @l.x.d_2
    @m_2(value = "api/v1/change_timezone")
    l.b_2<UserProfile> updateTimezone(@h_2("Authorization") String accessToken, @l.x.b_2("user[timezone]") String timeZone);

    /**
     * Same path as changePasswordWithHash but authenticated and with different field names.
     */
    @l.x.d_2
    @m_2(value = "api/v1/change_password")
    l.b_2<UserProfile> changePasswordFromProfile(@h_2("Authorization") String accessToken, @l.x.b_2("user[password]") String newPassword, @l.x.b_2("oldPass") String oldPass);

    /**
     * Unauthenticated variant of change_password; the result body is ignored.
     */
    @l.x.d_2
    @m_2(value = "api/v1/change_password")
    l.b_2<Void> changePasswordWithHash(@l.x.b_2("password") String newPassword, @l.x.b_2("password_hash") String passwordHash);

    @l.x.d_2
    @m_2(value = "api/v1/agree_terms")
    l.b_2<UserProfile> acceptTermsAndConditions(@h_2("Authorization") String accessToken, @l.x.b_2("user[terms_agreed]") boolean accepted);

    /**
     * fromDate becomes the date query parameter appended to the URL.
     */
    @l.x.e_2(value = "api/v1/user_numbers/{id}/results")
    l.b_2<List<NumberStatus>> getUserNumbersResult(@h_2("Authorization") String accessToken, @p(value = "id") String numberId, @q(value = "date") String fromDate);

    @l.x.e_2(value = "api/v1/admin_configuration")
    l.b_2<AdminConfiguration> getAdminConfiguration(@h_2("Authorization") String accessToken);

    @l.x.e_2(value = "api/v1/ratingpopup")
    l.b_2<PopupConfiguration> getPopupConfiguration(@h_2("Authorization") String accessToken);

    /**
     * Needs only the email; the response has no body.
     */
    @l.x.d_2
    @l_2(value = "api/v1/reset_password")
    l.b_2<Void> resetPassword(@l.x.b_2("email") String email);

    /**
     * DELETE of one number by its path id; the response has no body.
     */
    @l.x.a_2(value = "api/v1/user_numbers/{id}")
    l.b_2<Void> deleteNumber(@h_2("Authorization") String accessToken, @p(value = "id") String numberId);

}
