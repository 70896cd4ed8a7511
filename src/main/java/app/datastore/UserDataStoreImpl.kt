/*
 * Stores the current user under CURRENT_USER_KEY in the user store; saves go through edit, and
 * UserFlow reads the same key back.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class UserDataStoreImpl(private val context: Context) : UserDataStore {

    companion object {
        val CURRENT_USER_KEY = stringPreferencesKey("current_user")
    }

    /**
     * Each access builds a new cold UserFlow, which reads nothing until it is collected.
     */
    override val user: UserFlow get() {
        return UserFlow(context.userDataStore.data)
    }

    override suspend fun saveUser(user: String) {
        context.userDataStore.edit { preferences ->
            preferences[CURRENT_USER_KEY] = user
        }
    }
}
