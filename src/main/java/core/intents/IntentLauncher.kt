package core.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Starts screens outside the calling one: a web page, or a module's activity named by its class.
 */
object IntentLauncher {

    fun openUrl(context: Context, url: String) {
        // Throws ActivityNotFoundException when no app can open the URL.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * moduleName is the full class name of the module's activity in this app; extras go to it as
     * they are.
     */
    fun startModule(context: Context, extras: Bundle, moduleName: String, flags: Int) {
        val intent = Intent()
        // The class is looked up in this app's package; an unknown name fails at startActivity.
        intent.setClassName(context, moduleName)
        intent.putExtras(extras)
        intent.addFlags(flags)
        context.startActivity(intent)
    }
}
