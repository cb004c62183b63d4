/*
 * Realm transaction that deletes every stored AppSettings object, then stores the given one.
 */
package com.selrania

import com.example.database_and_network.data.AppSettings
import io.realm.Realm

internal class InitialConfigTransaction internal constructor(private val nextIC: AppSettings) : Realm.Transaction {

    override fun execute(realm: Realm?) {
        realm!!.delete(AppSettings::class.java)
        realm!!.copyToRealm(nextIC)
    }
}
