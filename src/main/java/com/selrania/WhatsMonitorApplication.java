package com.selrania;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.database.DatabaseModule;
import com.example.database_and_network.repository.RepositoryModule;
import com.wdaa.whatsdog.R;
import com.selrania.injection.ActivityComponent;
import com.selrania.injection.AppInjector;
import com.selrania.injection.ComponentInjector;
import com.selrania.injection.NumbersAndResultsComponent;

import droids.wmwh.com.payments.PaymentsManager;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

import java.util.Date;

import app.core.di.AppModule;
import lib.tools.setup.AppInitializer;

public class WhatsMonitorApplication extends Application {

    private AppInjector appComponent;
    private ComponentInjector userComponent;

    public ComponentInjector getUserComponent() {
        return userComponent;
    }

    private void createPresenceChannel(boolean online){
        final String name = online ? getString(R.string.channel_name_online) : getString(R.string.channel_name_offline);
        final String description = online ? getString(R.string.channel_description_online) : getString(R.string.channel_description_offline);
        final String idOnline = "presenceOnlineNotificationsChannel";
        final String idOffline = "presenceOfflineNotificationsChannel";
        createNotificationChannel(name, description, (online ? idOnline : idOffline));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ActivityComponent.Builder activityBuilder = ActivityComponent.builder();
        activityBuilder.databaseModule(new DatabaseModule(this));
        activityBuilder.appModule(new AppModule(this));
        appComponent = activityBuilder.build();

        NumbersAndResultsComponent.Builder userBuilder = NumbersAndResultsComponent.builder();
        userBuilder.repositoryModule(new RepositoryModule());
        userBuilder.appModule(new AppModule(this));
        userBuilder.databaseModule(new DatabaseModule(this));
        userComponent = userBuilder.build();

        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(6L);

        RealmConfiguration config = builder.migration(new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                if (oldVersion < 2) {
                    RealmObjectSchema schema = realm.getSchema().create("Transaction");
                    schema.addField("orderId", String.class, null);
                    schema.addField("purchaseId", String.class, null);
                    schema.addField("transactionToken", String.class, null);
                    schema.addField("userNumberId", Long.class, FieldAttribute.REQUIRED);
                    schema.addPrimaryKey("orderId");
                }
                if (oldVersion < 3) {
                    RealmObjectSchema schema = realm.getSchema().get("Transaction");
                    schema.removeField("purchaseId");
                    schema.addField("productId", String.class, null);
                }
                if (oldVersion < 4) {
                    RealmObjectSchema schema = realm.getSchema().get("Transaction");
                    schema.setNullable("orderId", true);
                }

                if (oldVersion < 5) {
                    RealmObjectSchema schema = realm.getSchema().get("Transaction");
                    schema.addField("createdAt", Date.class, null);
                }
                if (oldVersion < 6) {
                    RealmObjectSchema schema = realm.getSchema().get("InitialConfigurationResponse");
                    schema.addField("modulePackage", String.class, null);
                }
            }
        }).build();

        Realm.setDefaultConfiguration(config);

        NetworkLibrary.Companion.init(this);
        PaymentsManager.Companion.getInstance().init();

        AppInitializer.init(this);

        createPresenceChannel(true);
        createPresenceChannel(false);

        createNotificationChannel(
                "General announcements",
                "This channel is dedicated to public service announcements",
                "generalMessageChannel"
        );
    }

    private void createNotificationChannel(String name, String description, String id) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public AppInjector getAppComponent() {
        return appComponent;
    }
}
