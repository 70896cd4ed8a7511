/*
 * Resets the shared AudioNotification's playback state when its MediaPlayer reaches the end.
 */
package app.push

import android.media.MediaPlayer

/**
 * Stops the progress ticker when the audio of a rich push has played to its end and shows the
 * play button again, with the progress bar at the end.
 */
internal class CompletionListener(private val audio: AudioNotification) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        // The ticker is removed before the fields change, so no pending tick runs after
        // completion.
        audio.mainHandler.removeCallbacks(audio.progressTicker)
        audio.duration = player.duration
        audio.position = player.duration
        audio.isLive = true
        audio.showNotification("Play", "AudioPlay${audio.notificationTag}")
    }
}
