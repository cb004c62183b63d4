/*
 * Fetches AppSettings from the injected ConnectivityChecker and stores them in Realm in place of
 * any earlier settings. It then reads them back, and if the API key, application ID and project ID
 * are all present it initializes a FirebaseApp named "secondary" from them.
 */
package com.selrania

import android.app.IntentService
import android.content.Intent
import com.example.database_and_network.data.AppSettings
import com.example.database_and_network.di.ConnectivityChecker
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.realm.Realm
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class UpdateInitialConfigService : IntentService("UpdateInitialConfigService") {

    /**
     * Injection runs on every intent, before fetchConfig reads the lateinit rxServerService.
     */
    override fun onHandleIntent(intent: Intent?) {
        (application as WhatsMonitorApplication).userComponent.inject(this);
        fetchConfig()
    }

    @Inject lateinit var rxServerService : ConnectivityChecker

    private fun fetchConfig() {
        rxServerService.getAppSettings()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<AppSettings>() {
                    // On failure the stored settings stay as they were and Firebase is not set up.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                    override fun onCompleted() {}

                    override fun onNext(nextIC: AppSettings) {

                        // The Realm instance is closed once the settings are read.
                        val realm = Realm.getDefaultInstance()
                        // executeTransaction runs the transaction synchronously and commits it
                        // before returning.
                        realm.executeTransaction(InitialConfigTransaction(nextIC))

                        // The transaction left exactly one AppSettings object, so this returns the
                        // settings just stored.
                        val config = realm.where(AppSettings::class.java).findFirst()


                        // hacky check for nuLLabILITY

                        if (config?.apiKey != null &&
                                config.applicationId != null &&
                                config.projectId != null) {
                            val builder = FirebaseOptions.Builder()
                                    .setApiKey(config.apiKey!!)
                                    .setApplicationId(config.applicationId!!)
                                    .setProjectId(config.projectId!!)
                            FirebaseApp.initializeApp(this@UpdateInitialConfigService, builder.build(), "secondary")
                        }
                        realm.close()
                    }
                });

    }

}
