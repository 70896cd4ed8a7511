/*
 * Drives the audio players of rich push notifications through broadcast actions. The companion
 * maps are shared by every receiver instance; they hold parameters and players by notification id,
 * and must already be filled when an action arrives. Play and delete actions find their player
 * from the id suffix of the action. currentAudioId lives on the receiver object, so AudioCreate
 * acts only on an instance where it was set.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.AudioNotification
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam

/**
 * Plays the audio of rich push notifications: "AudioCreate" shows the player of [currentAudioId],
 * "AudioPlay<id>" (the play button) toggles play and pause, and "DeleteNotification<id>" (the
 * notification was dismissed) stops and releases the player.
 */
class RichPushAudioReceiver : BroadcastReceiver() {
    /**
     * AudioCreate does nothing while this is null.
     */
    var currentAudioId: String? = null
    var playCount: Int = 0
    internal var audioPlayer: AudioNotification? = null

    companion object {
        /** The parameters of each audio notification, by notification id. */
        val audioParams = mutableMapOf<String, AudioContentParam>()

        /** The player of each audio notification, by notification id. */
        internal val players = mutableMapOf<String, AudioNotification>()
    }

    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let { handleAudioAction(it) }
    }

    fun handleAudioAction(action: String) {
        when {
            // Shows the player paused, with a "Play" button whose action carries the id, so the
            // first tap returns as AudioPlay<id>.
            action == "AudioCreate" -> currentAudioId?.let { id ->
                val player = players[id] ?: return
                audioParams[id]?.let { player.setupContent(it) }
                player.showNotification("Play", "AudioPlay$id")
            }
            // The exact "AudioCreate" match is tested before the prefixes; "AudioPlay42" toggles
            // the player with id "42".
            action.startsWith("AudioPlay") -> togglePlayback(action.removePrefix("AudioPlay"))
            action.startsWith("DeleteNotification") -> stopAudio(action.removePrefix("DeleteNotification"))
        }
    }

    private fun togglePlayback(id: String) {
        val player = players[id] ?: return
        // After stopAudio the player is gone from the map and its mediaPlayer is null, so a late
        // tap does nothing.
        val mediaPlayer = player.mediaPlayer ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            // Stops the progress ticker while paused; posting it again on resume restarts it.
            player.mainHandler.removeCallbacks(player.progressTicker)
            player.showNotification("Play", "AudioPlay$id")
        } else {
            player.isLive = false
            mediaPlayer.start()
            player.mainHandler.post(player.progressTicker)
            // Only the label flips to name the opposite action, while the action string stays the
            // same, so the next tap toggles back.
            player.showNotification("Pause", "AudioPlay$id")
        }
    }

    /** Stops and forgets the player of the notification [id]. */
    fun stopAudio(id: String) {
        // remove returns the player only once, so a second delete for the same id only clears the
        // parameters.
        players.remove(id)?.let { player ->
            player.mainHandler.removeCallbacks(player.progressTicker)
            player.mediaPlayer?.release()
            // Set to null after release so that togglePlayback finds no media player and never
            // uses a released one.
            player.mediaPlayer = null
        }
        // The parameters are removed even when no player existed for the id.
        audioParams.remove(id)
    }
}
