/*
 * Polls once a second whether the audio notification is still showing and, while its player is
 * playing, refreshes the playback progress in the expanded layout. Once the notification is no
 * longer active, it releases the media player, drops both remote view sets and removes the
 * progress ticker callbacks from the main handler. Each run reads and writes fields of the
 * AudioNotification it was given, then posts itself back to that object's main handler.
 */
package app.push

import jp.co.valvilio.golf.playersapp.R

internal class PlaybackProgressRunnable(private val audio: AudioNotification) : Runnable {
    override fun run() {
        val deviceId = audio.notificationTag
        val notificationId = NotificationHelper.parseNotificationId(deviceId)

        // The notification counts as alive only if one of this app's active notifications has the
        // id parsed from the tag.
        val alive =
            NotificationHelper.getNotificationManager(audio.context).activeNotifications.any { it.id == notificationId }

        // Releasing and nulling the player means later runs cannot enter the playing branch.
        if (!alive) {
            audio.mediaPlayer?.apply {
                release()
                audio.mediaPlayer = null
            }
            audio.bannerViews = null
            audio.extendedViews = null
            audio.mainHandler.removeCallbacks(audio.progressTicker)
        } else if (audio.mediaPlayer?.isPlaying == true) {
            audio.mediaPlayer?.let { audio.position = it.currentPosition }
            audio.mediaPlayer?.let { audio.duration = it.duration }

            // The views are refreshed only when a muted channel id exists, and that id is the
            // channel passed to createMutedChannel and configure.
            audio.mutedChannelId?.also {
                audio.extendedViews?.apply {
                    setImageViewResource(R.id.playback, R.drawable.push_icon_pause)

                    // show position or duration
                    val str =
                        if (audio.position < audio.duration) AudioNotification.formatTime(audio.position.toLong()) else AudioNotification.formatTime(
                            audio.duration.toLong()
                        )

                    // The start label never runs past the end label: a position of 65000 with a
                    // duration of 60000 shows the formatted 60000.
                    setTextViewText(R.id.progress_start_text, str)
                    setTextViewText(
                        R.id.progress_end_text, AudioNotification.formatTime(audio.duration.toLong())
                    )
                    // The bar's value is 1000 ahead of the position, so a position of 4000 of
                    // 60000 is drawn at 5000.
                    setProgressBar(R.id.progressbar, audio.duration, audio.position + 1000, false)
                }
                audio.builder.apply {
                    NotificationHelper.createMutedChannel(audio.context, it)
                    timestamp = audio.postedAt
                    configure(
                        audio.bannerViews,
                        audio.extendedViews,
                        it, audio.notificationId,
                        null
                    )
                    // The notification takes the id parsed from the tag, which is the same id the
                    // liveness check searches for.
                    this.notificationId = NotificationHelper.parseNotificationId(deviceId)
                }.build()
                    .buildNotifWithDeleteIntent()
            }
        }

        // The repost happens in every branch, so the check repeats each second.
        audio.mainHandler.postDelayed(this, 1000)
    }
}
