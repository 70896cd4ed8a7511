/*
 * Saves the player profile to the data store as Gson JSON; reads return the store's user value
 * wrapped, together with this repository, in a UserFlow.
 */
package app.playdata

import app.datastore.UserDataStore
import app.model.profile.PlayerProfile
import com.google.gson.Gson
import javax.inject.Inject

class UserRepoImpl @Inject constructor(
    val gsonInstance: Gson,
    private val userDataStore: UserDataStore,
) : UserRepo {

    override suspend fun saveUser(user: PlayerProfile?) {
        userDataStore.saveUser(gsonInstance.toJson(user))
    }

    override fun getUser(): UserFlow {
        return UserFlow(userDataStore.user, this)
    }
}
