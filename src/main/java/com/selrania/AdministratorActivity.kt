/*
 * Shows the administrator configuration: a switch for whether numbers are allowed and the time of
 * the last dead check. The data comes from the injected ApiService, called with the user's auth
 * token once in onCreate and again each time the refresh button is pressed. A failed call is only
 * logged, so the views keep whatever they showed before.
 */
package com.selrania

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.example.database_and_network.data.AdminConfiguration
import com.example.database_and_network.api.ApiService
import com.example.database_and_network.api.Callback
import com.selrania.navigation.NavigationDrawerActivity
import com.selrania.navigation.NavigationItem
import com.wdaa.whatsdog.R
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class AdministratorActivity : NavigationDrawerActivity() {

    @Inject
    lateinit var dataServiceInterface: ApiService

    lateinit var numbersAllowed: Switch
    lateinit var lastDeadCheck: TextView
    lateinit var refreshButton: Button
    private val tag = AdministratorActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_administrator)
        super.onCreate(savedInstanceState)

        numbersAllowed = findViewById<Switch>(R.id.switch1)!!
        lastDeadCheck = findViewById<TextView>(R.id.last_dead_check)!!
        refreshButton = findViewById<Button>(R.id.refresh_button)!!
        refreshButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fetchStatus()
            }
        })

        // Injection must finish before fetchStatus, which uses dataServiceInterface.
        val application =  getApplication() as WhatsMonitorApplication
        application.getAppComponent().inject(this)
        fetchStatus()
    }

    override fun onResume() {
        super.onResume()
        // Marks ADMINISTRATOR as the selected navigation item each time the activity resumes.
        setSelectedItem(NavigationItem.ADMINISTRATOR)
    }

    private fun fetchStatus() {
        dataServiceInterface.getAdminConfiguration(user.getAuthToken(), object : Callback<AdminConfiguration> {
            override fun onSuccess(adminConfiguration: AdminConfiguration?) {
                // A null configuration leaves both views unchanged.
                if (adminConfiguration != null) {
                    numbersAllowed.setChecked(adminConfiguration.numbersAllowed)
                    val lastDeadCheckDate = adminConfiguration.lastDeadCheck
                    // Without a date, the text view keeps its previous text.
                    if (lastDeadCheckDate != null) {
                        // Pattern gives two-digit day and month, a four-digit year, a literal
                        // space, then 24-hour time; Locale.US fixes how the digits are written.
                        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy' 'HH:mm:ss", Locale.US)

                        lastDeadCheck.setText(simpleDateFormat.format(lastDeadCheckDate))
                    }

                }
            }

            // Only logged; the status code is not used.
            override fun onError(e: Throwable, statusCode: Int) {
                Log.d(tag, "Call failed")
            }
        })
    }


}
