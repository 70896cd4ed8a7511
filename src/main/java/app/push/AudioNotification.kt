/*
 * Builds and posts an audio-player push notification. The constructor starts preparing a
 * MediaPlayer for the url without waiting for it to finish. setupContent fills the banner and
 * extended RemoteViews from an AudioContentParam, using bitmaps cached under "banner" or
 * "extended" plus the tag. showNotification then writes the play/pause icon, time labels and
 * progress into the extended views and gives both view sets to the builder. It reads the shared
 * duration, position and isLive fields. If setupContent has not run first, both view fields are
 * still null, so every extendedViews?. call is skipped and the builder gets null views.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.valvilio.tech.mobile.push.RichPushNotificationBuilder
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import jp.co.valvilio.golf.playersapp.R
import helper.ColorParser
import helper.PermissionChecker
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class AudioNotification(
    val context: Context,
    val notificationTag: String,
    val intent: Intent,
    val notificationId: Int,
    url: String?,
    val postedAt: Long
) {
    /**
     * Stays null when no url was given.
     */
    var mediaPlayer: MediaPlayer? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val progressTicker = PlaybackProgressRunnable(this)
    val builder = RichPushNotificationBuilder.Builder(context)
    /**
     * Passed on as the channel to the muted-channel helper and to builder.configure.
     */
    val mutedChannelId = "MutedChannelId"
    private val logger = PushLogger(AudioNotification::class.java.simpleName)
    /**
     * Duration and position are in milliseconds, since both go through formatTime and also set the
     * progress bar's range.
     */
    var duration = 0
    var position = 0
    /**
     * Only setupContent writes this field, and it sets it to false.
     */
    var isLive = false
    var extendedViews: RemoteViews? = null
    var bannerViews: RemoteViews? = null

    /**
     * prepareAsync returns at once, so the player may not be ready when this constructor finishes;
     * the two setup failures are only logged.
     */
    init {
        if (url != null) {
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.run {
                    setDataSource(url)
                    prepareAsync()
                    // The listener is given this notification object rather than the player.
                    setOnCompletionListener(CompletionListener(this@AudioNotification))
                }
            } catch (e: IOException) {
                logger.debug(e, "Failed to initialize media player")
            } catch (e: IllegalArgumentException) {
                logger.debug(e, "Failed to set data source")
            }
        }
    }

    /**
     * An action equal to "Play" in any letter case shows the play icon, and any other action shows
     * the pause icon.
     */
    fun showNotification(action: String, deleteTag: String) {
        // Inside run, this is the channel id string, and that string is what gets passed below.
        mutedChannelId?.run {
            extendedViews?.setImageViewResource(
                R.id.playback, if (action.equals("Play", true)) {
                    R.drawable.push_icon_play
                } else {
                    R.drawable.push_icon_pause
                }
            )
            extendedViews?.setTextViewText(
                R.id.progress_start_text, if (position < duration) {
                    formatTime(position.toLong())
                } else {
                    formatTime(duration.toLong())
                }
            )
            extendedViews?.setTextViewText(
                R.id.progress_end_text,
                formatTime(duration.toLong())
            )
            // When not live, the bar is drawn one second ahead: position 5000 fills to 6000 out of
            // duration.
            extendedViews?.setProgressBar(
                R.id.progressbar,
                duration,
                if (isLive) {
                    position
                } else {
                    position + 1000
                },
                false
            )
            // The delete intent must be created before builder.deleteIntent is read below, or the
            // playback button gets no click action.
            builder.createDeleteIntent(deleteTag)
            extendedViews?.let { views ->
                builder.deleteIntent?.let { views.setOnClickPendingIntent(R.id.playback, it) }
            }
            NotificationHelper.createMutedChannel(context, this)
            builder.timestamp = postedAt
            builder.configure(
                bannerViews,
                extendedViews,
                this,
                notificationId,
                null
            )
            // Set after configure, so the id parsed from the tag replaces the one passed to
            // configure.
            builder.notificationId = NotificationHelper.parseNotificationId(
                notificationTag
            )
            builder.build()
                .buildNotifWithDeleteIntent()
        }
    }

    /**
     * Each section is built only if the content has it: the banner always uses the "image" layout,
     * while the extended layout depends on its media type.
     */
    fun setupContent(audioContent: AudioContentParam) {
        isLive = false
        audioContent.banner?.let { banner ->
            bannerViews = RemoteViews(context.packageName, NotificationHelper.getTemplateLayoutRes(banner.id, "image"))
            // Bind banner image
            bindMediaImage(
                audioContent.banner?.media01,
                bannerViews,
                BitmapCache.bitmapCache["banner$notificationTag"]
            )

            // Bind text
            NotificationHelper.setTextStyle(
                context,
                bannerViews,
                audioContent.banner?.text01,
                R.id.text_01,
                R.id.text_container_01
            )
            NotificationHelper.setTextStyle(
                context,
                bannerViews,
                audioContent.banner?.text02,
                R.id.text_02,
                R.id.text_container_02
            )

            // Bind container
            audioContent.messageData?.let { messageData ->
                // Bind container launch and media click if message data is available
                NotificationHelper.setMainContainerClick(
                    context,
                    NotificationHelper.parseNotificationId(notificationTag),
                    bannerViews,
                    "banner_containerlaunch_app",
                    messageData
                )

                // Media click intent
                audioContent.banner?.media01?.let { mediaContent ->
                    bannerViews?.setOnClickPendingIntent(
                        R.id.media_01,
                        NotificationHelper.createMediaActionIntent(
                            context,
                            NotificationHelper.parseNotificationId(
                                notificationTag
                            ),
                            messageData, mediaContent
                        )
                    )
                }
            }
        }

        // The media controller is made visible only in the extended layout.
        audioContent.extended?.let { extended ->
            extendedViews =
                RemoteViews(context.packageName, NotificationHelper.getTemplateLayoutRes(extended.id, extended.media01?.type))
            // Set visibility of media controller
            extendedViews?.setViewVisibility(
                R.id.media_controller, View.VISIBLE
            )
            // Bind image
            bindMediaImage(
                audioContent.extended?.media01,
                extendedViews,
                BitmapCache.bitmapCache["extended$notificationTag"]
            )

            // Bind text
            NotificationHelper.setTextStyle(
                context,
                extendedViews,
                audioContent.extended?.text01,
                R.id.text_01,
                R.id.text_container_01
            )
            NotificationHelper.setTextStyle(
                context,
                extendedViews,
                audioContent.extended?.text02,
                R.id.text_02,
                R.id.text_container_02
            )

            // Bind extended views and media click if message data is available
            audioContent.messageData?.let { messageData ->
                extendedViews?.run {
                    // Inside run, this is the extended RemoteViews.
                    NotificationHelper.setExtendedButtons(context, this, extended, messageData,
                        NotificationHelper.parseNotificationId(notificationTag)
                    )
                    audioContent.extended?.media01?.let { mediaContent ->
                        extendedViews?.setOnClickPendingIntent(
                            R.id.image_media_01,
                            NotificationHelper.createMediaActionIntent(
                                context,
                                NotificationHelper.parseNotificationId(
                                    notificationTag
                                ),
                                messageData, mediaContent
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing when media01 is null; a null remoteView skips all of the view updates.
     */
    fun bindMediaImage(
        media01: Media?,
        remoteView: RemoteViews?,
        image: Bitmap?
    ) {
        media01?.let { mediaContent ->
            var backgroundSetting: String? = null
            // The dark-mode colour is used only if it is non-empty; otherwise the normal
            // background is used, and if both are empty no colour is set.
            if (PermissionChecker.isDarkMode(context) &&
                !mediaContent.backgroundDarkMode.isNullOrEmpty()
            ) {
                backgroundSetting = mediaContent.backgroundDarkMode
            } else if (!mediaContent.background.isNullOrEmpty()) {
                backgroundSetting = mediaContent.background
            }

            remoteView?.run {
                backgroundSetting?.let {
                    setInt(
                        R.id.media_01, "setBackgroundColor",
                        ColorParser.parseColor(it)
                    )
                }
                // With no cached bitmap, the image view's visibility is changed and alternative
                // text is shown instead of an image.
                if (image == null) {
                    NotificationHelper.setImageVisibility(this, true)
                    NotificationHelper.setMediaAlternativeText(context, this, mediaContent)
                } else {
                    setImageViewBitmap(R.id.image_media_01, image)
                }
            }
        }
    }

    companion object {
        /**
         * The time zone is set to GMT+0 so the milliseconds format as an elapsed time. Hours are
         * dropped: 65000 gives "01:05" and 3661000 gives "01:01".
         */
        fun formatTime(milliseconds: Long): String {
            val sec = SimpleDateFormat("mm:ss", Locale.getDefault())
            sec.timeZone = TimeZone.getTimeZone("GMT+0")
            return sec.format(Date(milliseconds))
        }
    }
}
