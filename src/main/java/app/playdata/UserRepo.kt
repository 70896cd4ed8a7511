/*
 * Declares saving and reading the current player profile. saveUser accepts null.
 */
package app.playdata

import app.model.profile.PlayerProfile

interface UserRepo {

    suspend fun saveUser(user: PlayerProfile?)

    fun getUser(): UserFlow
}
