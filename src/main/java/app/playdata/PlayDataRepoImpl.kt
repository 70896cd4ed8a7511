/*
 * Stores play data by turning models into JSON with Gson on save, and reads by wrapping the
 * store's string flows in flows that decode them. RoundSessionFlow, RoundConfigFlow and
 * RoundScoresFlow call back into this class for gsonInstance, which is why that field is public.
 * getOrCreateRoundSession adds one more flow on top, which replaces a missing session with a new
 * one built for the current player.
 */
package app.playdata

import app.datastore.PlayDataStore
import app.model.config.RoundConfig
import app.model.Gender
import app.model.profile.PlayerProfile
import app.model.session.RoundSession
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import scorecard2.RoundScores

class PlayDataRepoImpl(
    val gsonInstance: Gson,
    private val userRepo: UserRepo,
    private val playDataStore: PlayDataStore
) : PlayDataRepo {

    override fun getRoundSession(userId: String): RoundSessionFlow =
        RoundSessionFlow(playDataStore.getRoundSession(userId), this)

    /**
     * Returns round session : Create one if not exist
     */
    override suspend fun getOrCreateRoundSession(): Flow<RoundSession> {
        // Reads only the first value of the user flow. With no saved user, a fixed placeholder
        // profile is used, and the session is looked up under that profile's userId.
        val player = userRepo.getUser().first() ?: PlayerProfile("XXXX", "0", Gender.MALE)
        val upstream = getRoundSession(player.userId)
        // Nothing is read from the session store until the returned flow is collected.
        val flow = OrCreateSessionFlow(upstream, player)
        return flow
    }

    override suspend fun saveRoundSession(userId: String, roundSession: RoundSession) {
        // ensure to remove money data from round session before saving
        val sessionToSave = roundSession.copy()
        sessionToSave.resetMoneyForCompleteRound()
        // The saved JSON comes from the reset copy, not from the session the caller passed in.
        val sessionJson = gsonInstance.toJson(sessionToSave)
        playDataStore.saveRoundSession(userId, sessionJson)
    }

    override fun getRoundConfig(userId: String, roundId: String): RoundConfigFlow =
        RoundConfigFlow(playDataStore.getRoundConfig(userId, roundId), this)

    override suspend fun saveRoundConfig(userId: String, roundId: String, roundConfig: RoundConfig) {
        val json = gsonInstance.toJson(roundConfig)
        playDataStore.saveRoundConfig(userId, roundId, json)
    }

    override fun getRoundScores(userId: String, roundId: String): RoundScoresFlow =
        RoundScoresFlow(playDataStore.getRoundScores(userId, roundId), this)

    override suspend fun saveRoundScores(userId: String, roundId: String, roundScores: RoundScores) {
        val json = gsonInstance.toJson(roundScores)
        playDataStore.saveRoundScores(userId, roundId, json)
    }

    /**
     * i: RoundSession?, o: RoundSession
     */
    private class OrCreateSessionFlow(
        private val upstream: Flow<RoundSession?>,
        private val profile: PlayerProfile
    ) : Flow<RoundSession> {

        /**
         * Each collection wraps the downstream collector, so every upstream value, null included,
         * yields exactly one RoundSession downstream.
         */
        override suspend fun collect(collector: FlowCollector<RoundSession>) {
            upstream.collect(OrCreateSessionEmitter(collector, profile))
        }

        private class OrCreateSessionEmitter(
            private val collector: FlowCollector<RoundSession>,
            private val profile: PlayerProfile
        ) : FlowCollector<RoundSession?> {

            override suspend fun emit(value: RoundSession?) {
                // A null upstream value produces a freshly built session that is not saved. Each
                // later null builds another new one until saveRoundSession stores a session.
                val roundSession = value ?: RoundSession(profile)
                collector.emit(roundSession)
            }
        }
    }
}
