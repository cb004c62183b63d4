/*
 * Shows two buttons that open the system notification settings page for a single notification
 * channel. One button is for online presence alerts and the other for offline ones. ButterKnife
 * binds the click handlers when the view is created.
 */
package com.selrania.settings

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.wdaa.whatsdog.R

class OreoSettingsFragment : Fragment() {

    @OnClick(R.id.online_notification_settings)
    fun onOnlineClicked() {
        openChannelSettings("presenceOnlineNotificationsChannel")
    }

    @OnClick(R.id.offline_notification_settings)
    fun onOfflineClicked() {
        openChannelSettings("presenceOfflineNotificationsChannel")
    }

    /**
     * Builds the channel-settings intent with the app's package and the channel id as extras, and
     * starts it inside the apply block; the intent is then only kept in a local.
     */
    private fun openChannelSettings(channelId: String) {
        val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
            // The host activity supplies the package name and also starts the settings screen.
            val context = activity
            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            putExtra("android.provider.extra.CHANNEL_ID", channelId)
            context.startActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_oreo_settings, container, false)
        // Binding here connects the @OnClick methods to the two buttons in the inflated layout.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
