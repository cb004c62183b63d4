/*
 * Declares one inject overload for each class that needs its dependencies supplied. These are the
 * login, registration, add-number, terms, profile, administrator, account-recovery and
 * change-password screens, plus the navigation drawer activity, the numbers adapter, the results
 * fragment and the messaging service. Kotlin picks the overload from the argument's static type,
 * so a caller passes itself, as in inject(this).
 */
package com.selrania.injection

import com.selrania.AccountRecoveryActivity
import com.selrania.AddNumberActivity
import com.selrania.AdministratorActivity
import com.selrania.ChangePasswordActivity
import com.selrania.LoginActivity
import com.selrania.ProfileActivity
import com.selrania.RegisterActivity
import com.selrania.TermsAndConditionsActivity
import com.selrania.mynumbers.MyNumbersAdapter
import com.selrania.navigation.NavigationDrawerActivity
import com.selrania.notifications.MyFirebaseMessagingService
import com.selrania.results.ResultsListFragment

interface AppInjector {

    fun inject(activity: LoginActivity)

    fun inject(activity: RegisterActivity)

    fun inject(activity: AddNumberActivity)

    fun inject(activity: TermsAndConditionsActivity)

    fun inject(activity: ProfileActivity)

    fun inject(activity: AdministratorActivity)

    fun inject(adapter: MyNumbersAdapter)

    fun inject(activity: NavigationDrawerActivity)

    fun inject(activity: AccountRecoveryActivity)

    fun inject(activity: ChangePasswordActivity)

    fun inject(fragment: ResultsListFragment)

    fun inject(service: MyFirebaseMessagingService)
}
