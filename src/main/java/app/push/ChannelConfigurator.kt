/*
 * Creates notification channels on Android O and later as soon as an instance is built, since all
 * the work runs in the init block. First it adds a fallback channel with id FallbackChannelId if
 * none exists. Then it builds one channel for each application meta-data entry whose key contains
 * push.channel. Each entry points to a string array resource. Its items lose any prefix up to the
 * first colon, go through parseChannelConfig into a ChannelSettings and are passed to
 * createChannel. The exceptions it catches are logged rather than thrown.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import app.push2.ChannelSettings
import helper.ColorParser
import java.util.regex.Pattern

/**
 * Utility class for channel configurations. It creates a fallback notification channel and the
 * channels configured through the application meta-data.
 */
internal class ChannelConfigurator(context: Context) {
    /**
     * Shared by the init block and createChannel, which both register channels through it.
     */
    internal val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val logger = PushLogger(ChannelConfigurator::class.java.simpleName)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Fallback channel.
            if (notificationManager.getNotificationChannel("FallbackChannelId") == null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                val fallbackChannel =
                    NotificationChannel("FallbackChannelId", "Default", NotificationManager.IMPORTANCE_DEFAULT)
                try {
                    // An IllegalStateException here is only logged, and the custom channels below
                    // are still processed.
                    notificationManager.createNotificationChannel(fallbackChannel)
                } catch (e: IllegalStateException) {
                    logger.debug(e, "Failed to create the fallback channel")
                }
            }

            //Custom channel.
            val properties: ArrayList<String> = ArrayList()
            try {
                // API 33 and later need the ApplicationInfoFlags overload, while older releases
                // take the int flag. Both return the app's meta-data bundle, which is null when
                // the manifest declares none.
                val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())).metaData;
                } else {
                    context.packageManager
                        .getApplicationInfo(
                            context.packageName, PackageManager.GET_META_DATA
                        )
                        .metaData
                }
                if (bundle != null) {
                    val applicationKeys = bundle.keySet()
                    // Every key is checked, so several channel arrays can be declared, each giving
                    // its own channel.
                    for (key in applicationKeys.toTypedArray()) {
                        // Matching is by substring, so any key containing push.channel counts. Its
                        // value must be the int id of a string array resource.
                        if (key.contains("push.channel")) {
                            val channels =
                                context.resources.getStringArray(bundle.getInt(key))

                            for (channel in channels) {
                                // Keeps the text after the first colon, e.g. "name:News" becomes
                                // "News". An item with no colon gives indexOf -1, and adding 1
                                // gives 0, so the whole item is kept.
                                properties.add(channel.substring(channel.indexOf(':') + 1))
                            }

                            try {
                                // A NumberFormatException from toInt in parseChannelConfig or from
                                // toLong in createChannel is an IllegalArgumentException. A bad
                                // number therefore skips only this channel after logging.
                                createChannel(parseChannelConfig(properties))
                            } catch (e: IllegalArgumentException) {
                                logger.debug(e, "Failed to get channel param")
                            }
                            // The list is reused for every key, so it must be emptied here.
                            // Otherwise the next array's items would start after this channel's
                            // ten values and the fixed positions would be read from the wrong
                            // channel.
                            properties.clear()
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                logger.debug(e, "Failed to fetch channel properties")
            }
        }
    }

    companion object {
        /**
         * Utility function that properly parses the incoming raw channel configuration values.
         * The order of items in the arrayList is very sensitive and is important
         *
         * @param flattenedValuesArr the raw flattened configuration values as an arrayList
         * @return returns the ready to consume ChannelSettings object
         */
        @Throws(IllegalArgumentException::class)
        fun parseChannelConfig(flattenedValuesArr: ArrayList<String>): ChannelSettings {
            // Positions are fixed: 0 id, 1 name, 2 importance, 3 bubbles, 4 badge, 5 lights, 6
            // light color, 7 vibration, 8 vibration pattern, 9 sound URI. At least ten items are
            // needed.
            val channelId = flattenedValuesArr[0]
            val channelName = flattenedValuesArr[1]
            val importance = flattenedValuesArr[2].toInt()
            // Flags are integers where any value above zero means true, e.g. "1" gives true and
            // "0" or "-1" gives false. A non-number throws NumberFormatException.
            val allowBubbles = flattenedValuesArr[3].toInt() > 0
            val showBadge = flattenedValuesArr[4].toInt() > 0
            val lightsEnabled = flattenedValuesArr[5].toInt() > 0
            val lightColor = ColorParser.parseColor(flattenedValuesArr[6])
            val vibrationEnabled = flattenedValuesArr[7].toInt() > 0
            val vibrationPattern = flattenedValuesArr[8]

            // An empty tenth item gives a null sound, and createChannel then leaves the channel's
            // sound unset.
            val nullableUri =
                if (flattenedValuesArr[9].isNotEmpty()) Uri.parse(flattenedValuesArr[9]) else null

            return ChannelSettings(
                channelId,
                channelName,
                importance,
                allowBubbles,
                showBadge,
                lightsEnabled,
                lightColor,
                vibrationEnabled,
                vibrationPattern,
                nullableUri
            )
        }
    }

    /**
     * Ensure all passed input parameters are properly validated before calling this function
     *
     * @param channelConfig the sanitized configuration settings.
     */
    private fun createChannel(channelConfig: ChannelSettings) {
        // A channel without an id or a name is skipped without anything being logged.
        if (channelConfig.channelId.isEmpty() || channelConfig.channelName.isEmpty()) {
            return
        }

        val audioAttribute = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built with default importance, which the configured importance replaces below before
            // the channel is registered.
            val channel = NotificationChannel(
                channelConfig.channelId,
                channelConfig.channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(channelConfig.lightsEnabled)
            channel.setLightColor(channelConfig.lightColor)
            channel.enableVibration(channelConfig.vibrationEnabled)

            /*
                Whitespace is removed first and the pattern is then split on commas,
                e.g. "1000, 1000" becomes [1000, 1000].
             */
            channel.vibrationPattern = when {
                // An empty pattern gives an empty array instead of failing in toLong.
                channelConfig.vibrationPattern.isEmpty() -> LongArray(0)
                else -> {
                    val pattern = Pattern.compile("\\s+")
                    val strMatcher = pattern.matcher(channelConfig.vibrationPattern)
                    val verifiedVibrationPattern = strMatcher.replaceAll("")
                    // For example, "0, 250, 250" becomes "0,250,250" and then [0, 250, 250]. An
                    // empty part, as from a trailing comma, makes toLong throw.
                    val strArray = verifiedVibrationPattern.split(",").toTypedArray()

                    val longArray = LongArray(strArray.size)

                    for (i in strArray.indices) {
                        longArray[i] = strArray[i].toLong()
                    }

                    longArray
                }
            }

            channel.setShowBadge(channelConfig.showBadge)
            // Like the other settings, this has to be set before the createNotificationChannel
            // call at the end to become part of the registered channel.
            channel.importance = channelConfig.importance

            // The sound is set only for a non-null URI, paired with the notification-usage audio
            // attributes built above.
            channelConfig.sound?.let {
                channel.setSound(channelConfig.sound, audioAttribute)
            }

            // The bubble flag is applied only on Android Q and later and is ignored on older
            // releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(channelConfig.allowBubbles)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
