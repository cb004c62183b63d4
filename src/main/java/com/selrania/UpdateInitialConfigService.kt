package com.selrania

import android.app.IntentService
import android.content.Intent
import com.example.database_and_network.data.AppSettings
import com.example.database_and_network.di.ConnectivityChecker
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.realm.Realm
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Each intent loads app settings from the server, stores them in Realm and starts a Firebase app
 * with them.
 */
class UpdateInitialConfigService : IntentService("UpdateInitialConfigService") {

    /**
     * The service is injected per intent, before fetchConfig uses rxServerService.
     */
    override fun onHandleIntent(intent: Intent?) {
        (application as WhatsMonitorApplication).userComponent.inject(this);
        fetchConfig()
    }

    @Inject lateinit var rxServerService : ConnectivityChecker

    private fun fetchConfig() {
        rxServerService.getAppSettings()
                .b(Schedulers.computation())
                .a(m.m.b.a_2.b())
                .a(object : m.f_2<AppSettings>() {
                    override fun a(e: Throwable) {
                        e.printStackTrace()
                    }
                    override fun b() {}

                    override fun b(nextIC: AppSettings) {

                        // The Realm instance is never closed here.
                        val realm = Realm.getDefaultInstance()
                        realm.a(InitialConfigTransaction(nextIC))

                        // Reads the first stored AppSettings. After the transaction it can only be
                        // the one just written.
                        val config = realm.c(AppSettings::class.java).b()


                        // hacky check for nuLLabILITY

                        if (config?.apiKey != null &&
                                config.applicationId != null &&
                                config.projectId != null) {
                            val builder = FirebaseOptions.Builder()
                                    .b(config.apiKey!!)
                                    .a(config.applicationId!!)
                                    .c(config.projectId!!)
                            // Starting an app under the same name "secondary" on a later run may
                            // fail, because that name is already registered.
                            FirebaseApp.initializeApp(this@UpdateInitialConfigService, builder.build(), "secondary")
                        }
                    }
                });

    }

}
