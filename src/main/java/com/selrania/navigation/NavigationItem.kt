/*
 * Lists the drawer entries in declaration order. Each entry pairs a string resource for its label
 * with an access level.
 */
package com.selrania.navigation

import androidx.annotation.StringRes
import com.wdaa.whatsdog.R

enum class NavigationItem(@StringRes val labelRes: Int, val accessLevel: Int) {
    UPDATE_APP(R.string.update_app_string, 1),
    MY_NUMBERS(R.string.my_numbers, 1),
    RESULTS(R.string.results, 1),
    SETTINGS(R.string.settings, 1),
    PROFILE(R.string.profile, 1),
    SYSTEM_STATUS(R.string.system_messages, 1),
    FREQUENT_QUESTIONS(R.string.frequent_questions, 1),
    SUPPORT(R.string.support, 1),
    TERMS_AND_CONDITIONS(R.string.terms_and_conditions, 1),
    LOGOUT(R.string.logout, 1),
    /**
     * The only entry with access level 2; every other entry uses 1.
     */
    ADMINISTRATOR(R.string.administrator, 2)
}
