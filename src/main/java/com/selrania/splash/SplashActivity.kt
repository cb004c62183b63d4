/*
 * Runs the launch screen. After injecting its providers, it checks the license; if licensed, it
 * starts the config update service and loads server messages while pulsing the logo. The first
 * message, if there is one, stays shown until the user presses OK, while an empty list or a load
 * error leads to LoginActivity after a delay. An unlicensed app shows an error with a support
 * address and stops there, and retry repeats the check.
 */
package com.selrania.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.example.database_and_network.di.ConnectivityChecker
import com.example.database_and_network.network.NetworkModule
import com.wdaa.whatsdog.R
import com.selrania.LoginActivity
import com.selrania.UpdateInitialConfigService
import core.providers.analytics.AnalyticsModule
import core.providers.analytics.AnalyticsProvider
import core.providers.license.LicenseModule
import core.providers.license.LicenseProvider
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {

    @BindView(R.id.error_slate)
    lateinit var errorSlate: View

    @BindView(R.id.ok_button)
    lateinit var button: View

    @BindView(R.id.message)
    lateinit var message: TextView

    @BindView(R.id.error_message)
    lateinit var errorMessage: TextView

    @BindView(R.id.message_container)
    lateinit var messageContainer: View

    @BindView(R.id.logo)
    lateinit var logo: View

    @BindView(R.id.retry_button)
    lateinit var retry: Button

    /**
     * Loaded in onCreate with infinite repeat; it must be set before verifyLicense runs, since
     * loadNews starts it.
     */
    private var logoAnimation: Animation? = null

    /**
     * Provides the message stream read by loadNews.
     */
    @Inject
    lateinit var rxServerService: ConnectivityChecker

    @Inject
    lateinit var licenseProvider: LicenseProvider

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    /**
     * Bound to the main looper. A posted login is removed when another is scheduled and when the
     * activity is destroyed.
     */
    private val handler = Handler()

    /**
     * The running message load, unsubscribed when the activity is destroyed.
     */
    private var newsSubscription: Subscription? = null

    /**
     * Pressed on the message screen; it opens login at once, with no delay.
     */
    @OnClick(R.id.ok_button)
    fun onOkButtonClicked() {
        startLoginActivity()
    }

    /**
     * Callers set errorMessage after this, so the slate shows a reason specific to the failure.
     */
    private fun showErrorSlate() {
        logo.clearAnimation()
        logo.visibility = View.INVISIBLE
        messageContainer.visibility = View.INVISIBLE
        errorSlate.visibility = View.VISIBLE
    }

    /**
     * Posts a delayed launch, replacing one still pending, so LoginActivity starts once.
     */
    private fun scheduleLogin() {
        logo.startAnimation(logoAnimation)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            logo.clearAnimation()
            startLoginActivity()
        }, splashDelay)
    }

    /**
     * Started on every load, so each retry starts the service again.
     */
    private fun startUpdateService() {
        startService(Intent(this, UpdateInitialConfigService::class.java))
    }

    private fun startLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Work runs on the computation scheduler and results are handled on the scheduler from
     * AndroidSchedulers.mainThread(). verifyLicense keeps the returned subscription.
     */
    private fun loadNews(): Subscription? {
        startUpdateService()
        logo.startAnimation(logoAnimation)

        errorSlate.visibility = View.INVISIBLE
        return rxServerService.getMessages()
            .subscribeOn(Schedulers.computation())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            logo.clearAnimation()
                // Only the first message is shown, parsed as HTML with clickable links, and login
                // then waits for OK. Example: an empty list calls scheduleLogin, and LoginActivity
                // starts after splashDelay, 1000 ms.
                if (it.isNotEmpty()) {
                    logo.visibility = View.VISIBLE
                    messageContainer.visibility = View.VISIBLE
                    message.text = Html.fromHtml(it.first().message)
                    message.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    scheduleLogin()
                }
            }, {
                analyticsProvider.trackError()
                showErrorSlate()
                errorMessage.text = getString(R.string.news_error)
                scheduleLogin()
            })
    }

    /**
     * When unlicensed, no login is scheduled, so the screen stays on the error until a retry
     * succeeds.
     */
    private fun verifyLicense() {
        if (licenseProvider.isLicensed()) {
            newsSubscription = loadNews()
        } else {
            showErrorSlate()
            errorMessage.text = getString(R.string.app_disabled_error, getString(R.string.support_email))
            Linkify.addLinks(errorMessage, Linkify.EMAIL_ADDRESSES)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ButterKnife.bind(this)

        // Injection must come before verifyLicense, which reads the lateinit licenseProvider and
        // would throw if it were still unset.
        DaggerSplashComponent.builder()
            .setBillingModule(AnalyticsModule(this))
            .setRepositoryModule(NetworkModule())
            .setAnalyticsModule(LicenseModule())
            .build()
            .inject(this)

        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_pulse_animation)
        logoAnimation?.repeatCount = Animation.INFINITE
        verifyLicense()
        // Retry repeats the whole check, including a new message load when licensed.
        retry.setOnClickListener { verifyLicense() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing keeps a late result from touching views or scheduling login after
        // destruction.
        newsSubscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Milliseconds between scheduling and launching LoginActivity; it is held in the
         * companion, so one value serves every instance.
         */
        private var splashDelay = 1000L
    }
}
