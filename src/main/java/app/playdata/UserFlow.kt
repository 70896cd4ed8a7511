/*
 * Decodes stored profile JSON into PlayerProfile values with UserRepoImpl's Gson, emitting one
 * result for each upstream string. Nothing runs until the flow is collected.
 */
package app.playdata

import app.model.profile.PlayerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * i: String, o: PlayerProfile?
 */
class UserFlow(
    private val upstream: Flow<String>,
    private val repo: UserRepoImpl
) : Flow<PlayerProfile?> {

    override suspend fun collect(collector: FlowCollector<PlayerProfile?>) {
        upstream.collect(UserEmitter(collector, repo))
    }

    private class UserEmitter(
        val collector: FlowCollector<PlayerProfile?>,
        val repo: UserRepoImpl
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // An empty string means no saved user and gives null. Invalid JSON throws from Gson
            // and stops the collection.
            val user = if (value.isEmpty()) null else repo.gsonInstance.fromJson(value, PlayerProfile::class.java)
            collector.emit(user)
        }
    }
}
