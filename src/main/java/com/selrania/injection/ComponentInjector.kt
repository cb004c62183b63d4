/*
 * Declares inject overloads for the result and numbers activities and the initial-config update
 * service, chosen by argument type.
 */
package com.selrania.injection

import com.selrania.UpdateInitialConfigService
import com.selrania.mynumbers.MyNumbersActivity
import com.selrania.results.ResultActivity

interface ComponentInjector {
    fun inject(activity: ResultActivity)

    fun inject(activity: MyNumbersActivity)

    fun inject(service: UpdateInitialConfigService)
}
