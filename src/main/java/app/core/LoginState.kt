package app.core

import com.example.database_and_network.data.UserProfile
import io.realm.Realm

/**
 * Whether a user is signed in: a signed-in user is the UserProfile stored in Realm.
 */
object LoginState {

    fun isLoggedIn(): Boolean {
        val realm = Realm.getDefaultInstance()
        // Any stored UserProfile counts as signed in; its fields are not checked. The instance is
        // closed before the result is returned.
        val loggedIn = realm.where(UserProfile::class.java).findFirst() != null
        realm.close()
        return loggedIn
    }
}
