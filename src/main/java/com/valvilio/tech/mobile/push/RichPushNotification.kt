/*
 * Builds and posts a rich notification, on API 26 and later, from message data whose
 * "_rich_template" entry holds a JSON template. showRichPushNotification parses the template and
 * fills a banner RemoteViews and an extended RemoteViews with text, colours, click intents, images
 * and audio controls. Images come from drawable or raw resources, local file paths, or
 * jpg/jpeg/png URLs fetched off-thread. Every image result goes into BitmapCache and then into
 * buildNotification, so the notification is rebuilt each time an image arrives. Fields such as
 * bannerView, extendedView, banner, extended, preload and channelId are set during
 * showRichPushNotification and read by every later build, including asynchronous callbacks.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import helper.ColorParser
import helper.PermissionChecker
import app.push.TaskExecutor as PushUtil
import java.io.File
import java.util.concurrent.Future
import jp.co.valvilio.golf.playersapp.R
import kotlin.math.abs
import payload.NotificationPayload
import java.net.URL
import java.util.concurrent.Callable
import app.push.AudioNotification
import app.push.BitmapCache
import app.push.NotificationHelper
import app.push.PushLogger

/**
 * An instance handles one notification: cache keys, intents, the audio registry and richPayloadMap
 * entries all use its notificationId, so the id must be final before showRichPushNotification
 * runs.
 */
@SuppressFBWarnings
class RichPushNotification(private val context: Context) {
    private val logger = PushLogger("RichPushNotification")

    /**
     * Overwritten by the channel argument of showRichPushNotification, which may be null; while it
     * is null, buildNotification does nothing.
     */
    private var channelId: String? = "FallbackChannelId"
    /**
     * Stays -1 unless setSmallIconId is called before showing; it is read by the builder, by
     * NotificationPayload and by AudioContentParam.
     */
    private var smallIconId: Int = -1
    /**
     * Raw message data, forwarded to the click intents and to the audio parameters.
     */
    private var payloadData: Map<String, String> = hashMapOf()
    private var timeStamp: Long = System.currentTimeMillis()
    /**
     * Whole seconds since the epoch taken from milliseconds, so two instances created within the
     * same second get the same default id unless one is set.
     */
    private var notificationId: Int = abs(System.currentTimeMillis() / 1000).toInt()

    /**
     * Taken from the image media's preload flag; when true, showRichPushNotification skips its
     * immediate build and leaves posting to the image-load path.
     */
    private var preload = false

    /**
     * Assigns the id and timestamp after the primary constructor, so they replace the time-based
     * defaults before any cache key or intent is built.
     */
    internal constructor(
        context: Context,
        notificationId: Int,
        timeStamp: Long
    ) : this(context) {
        this.notificationId = notificationId
        this.timeStamp = timeStamp
    }

    companion object {
        const val RICH_TEMPLATE_KEY = "_rich_template"
        /**
         * Broadcast once per extended template, with the notification id as a string extra under
         * the same name.
         */
        internal const val RICH_PUSH_ACTION = "com.valvilio.tech.mobile.push.rich.action"
        internal const val BUTTON_01_ACTION = "com.valvilio.tech.mobile.push.rich.button_01_action"
        internal const val BUTTON_02_ACTION = "com.valvilio.tech.mobile.push.rich.button_02_action"
        internal const val BUTTON_03_ACTION = "com.valvilio.tech.mobile.push.rich.button_03_action"
        internal const val MEDIA_ACTION = "com.valvilio.tech.mobile.push.rich.media_action"
        /**
         * Container click actions join a container name and an action type, for example
         * "banner_container" + "launch_app" gives "banner_containerlaunch_app".
         */
        internal const val BANNER_CONTAINER_ACTION = "banner_container"
        const val ACTION_TYPE_NO_ACTION = "no_action"
        const val ACTION_TYPE_LINK = "link"
        const val ACTION_TYPE_LAUNCH_APP = "launch_app"
        const val ACTION_TYPE_CALLBACK = "callback"
        const val ACTION_TYPE_OPEN_COUNT = "open_count"
        /**
         * Shared across instances and keyed by the notification id as a string; each show on API
         * 26+ with a parsable template adds or replaces one entry.
         */
        var richPayloadMap = mutableMapOf<String, NotificationPayload>()

        /**
         * Parse [remoteMessageData] to get [Template] class object.
         * @param remoteMessageData message data that includes the _rich_template key.
         * @return [Template].
         */
        fun parseTemplate(remoteMessageData: Map<String, String>?): Template? {
            // A null map, a missing key or the literal "{}" in any letter case all give null; any
            // other text, including "{ }", goes to Gson, which throws on malformed JSON.
            val json = remoteMessageData?.get(RICH_TEMPLATE_KEY)
            return if (json != null && !json.equals("{}", ignoreCase = true))
                Gson().fromJson(json, Template::class.java) else null
        }

        /**
         * True only when a banner exists and its id resolves to an image layout, which the helper
         * signals with a value other than -1.
         */
        private fun hasImageBanner(templateObj: Template?): Boolean =
            templateObj?.banner != null && NotificationHelper.getTemplateLayoutRes(templateObj.banner?.id, "image") != -1

        /**
         * Same test as hasImageBanner, applied to the extended section.
         */
        private fun hasImageExtended(templateObj: Template?): Boolean =
            templateObj?.extended != null && NotificationHelper.getTemplateLayoutRes(templateObj.extended?.id, "image") != -1
    }

    fun setSmallIconId(smallIconId: Int) {
        this.smallIconId = smallIconId
    }

    /**
     * Must be called before showRichPushNotification, because cache keys and pending intents
     * capture the id when they are built.
     */
    internal fun setNotificationId(notificationId: Int) {
        this.notificationId = notificationId
    }

    internal fun setTimeStamp(timeStamp: Long) {
        this.timeStamp = timeStamp
    }

    /**
     * Below API 26, or when parseTemplate returns null, nothing is shown and richPayloadMap is
     * left untouched.
     */
    fun showRichPushNotification(
        remoteMessageData: Map<String, String>?,
        channel: String?
    ) {
        // Views are filled through these locals and published to the fields only once filled;
        // builds that run earlier read whatever the fields hold then.
        var bannerView: RemoteViews? = null
        var extendedView: RemoteViews? = null

        // Clears views from an earlier call on the same instance so a missing section is not
        // reused.
        this.bannerView = null
        this.extendedView = null
        channelId = channel
        // A null map keeps the previous payloadData.
        remoteMessageData?.let { this.payloadData = it }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            parseTemplate(remoteMessageData)?.let { templateObj ->
                if (hasImageBanner(templateObj)) {
                    // The banner always uses the "image" layout, so only image media is wired to
                    // it.
                    banner = templateObj.banner
                    bannerView = RemoteViews(
                        context.packageName,
                        NotificationHelper.getTemplateLayoutRes(banner?.id, "image")
                    )
                    val media01 = banner?.media01
                    if (media01 != null && media01.type == "image") {
                        // May be overwritten later by the extended section's image media, so the
                        // extended value wins when both sections have image media.
                        preload = media01.preload
                        bannerView?.let {
                            NotificationHelper.setMediaAlternativeText(context, it, media01)
                            setMediaBackground(it, media01)
                            it.setOnClickPendingIntent(
                                R.id.media_01,
                                NotificationHelper.createMediaActionIntent(
                                    context,
                                    notificationId,
                                    payloadData,
                                    media01
                                )
                            )
                            // The placeholder is requested before the real image; each request can
                            // rebuild the notification, so the real image replaces the placeholder
                            // when it arrives later.
                            setPlaceholderImage(it, media01, "banner")
                            loadMediaImage(it, media01, "banner")
                        }
                    }
                    banner?.text01?.let {
                        bannerView?.let { view ->
                            NotificationHelper.setTextStyle(context, view, it, R.id.text_01, R.id.text_container_01)
                        }
                    }
                    banner?.text02?.let {
                        bannerView?.let { view ->
                            NotificationHelper.setTextStyle(context, view, it, R.id.text_02, R.id.text_container_02)
                        }
                    }
                    // From here on, every build, including image callbacks still in flight,
                    // includes the banner view.
                    this.bannerView = bannerView
                    // Tapping the banner body sends the "banner_containerlaunch_app" action.
                    bannerView?.let { NotificationHelper.setMainContainerClick(context, notificationId, it, "${BANNER_CONTAINER_ACTION}$ACTION_TYPE_LAUNCH_APP", payloadData) }
                }
                if (hasImageExtended(templateObj)) {
                    extended = templateObj.extended
                    // The extended layout is chosen by media01's type (image or audio layouts),
                    // even though hasImageExtended checked only the "image" variant.
                    extendedView = RemoteViews(
                        context.packageName,
                        NotificationHelper.getTemplateLayoutRes(extended?.id, extended?.media01?.type)
                    )
                    extended?.text01?.let {
                        extendedView?.let { view ->
                            NotificationHelper.setTextStyle(context, view, it, R.id.text_01, R.id.text_container_01)
                        }
                    }
                    extended?.text02?.let {
                        extendedView?.let { view ->
                            NotificationHelper.setTextStyle(context, view, it, R.id.text_02, R.id.text_container_02)
                        }
                    }
                    // setMediaComponent reads the extended field assigned above, so this call must
                    // come after that assignment; extendedView was just created and is non-null.
                    setMediaComponent(extendedView!!)
                    // INVISIBLE hides the three buttons but keeps their space in the layout;
                    // setExtendedButtons runs after this.
                    if (extended?.buttonLayout != null && extended?.buttonLayout == "static") {
                        extendedView?.setViewVisibility(R.id.button_01, View.INVISIBLE)
                        extendedView?.setViewVisibility(R.id.button_02, View.INVISIBLE)
                        extendedView?.setViewVisibility(R.id.button_03, View.INVISIBLE)
                    }
                    val intent = Intent(RICH_PUSH_ACTION)
                    intent.putExtra(RICH_PUSH_ACTION, notificationId.toString())
                    context.sendBroadcast(intent)
                    extended?.let {
                        extendedView?.let { view ->
                            NotificationHelper.setExtendedButtons(
                                context,
                                view, it, payloadData, notificationId
                            )
                        }
                    }
                    this.extendedView = extendedView
                    // Tapping the extended body sends the "extended_containeropen_count" action.
                    extendedView?.let { NotificationHelper.setMainContainerClick(context, notificationId, it, "${"extended_container"}$ACTION_TYPE_OPEN_COUNT", payloadData) }
                }
                // Posts right away without an image; the explicit null replaces the default
                // contentText taken from banner text01.
                if (!preload) {
                    channelId?.let {
                        this.buildNotification(null, null, null)
                    }
                }
                // Dark-mode state is captured at show time and stored with the payload.
                val DARKMODE_ON = PermissionChecker.isDarkMode(context)
                // Recorded whether or not preload delayed the first build.
                richPayloadMap[notificationId.toString()] = NotificationPayload(notificationId, smallIconId, DARKMODE_ON, remoteMessageData, timeStamp)
            }
        }
    }

    internal fun setPlaceholderImage(
        customContentView: RemoteViews,
        media: Media,
        templateType: String
    ) {
        // A null or empty placeholder skips loading entirely.
        if (!media.placeholder.isNullOrEmpty()) {
            loadCachedImage(customContentView, media.placeholder, templateType, true)
        }
    }

    /**
     * Decodes the URL stream on the executor; an undecodable body yields a null bitmap, which
     * cacheAndShowImage shows as no image. On an exception it logs, hides the image slot and
     * rebuilds with the default banner text. The pushUtil parameter lets a caller supply another
     * executor; the default is the imported TaskExecutor.
     */
    internal fun setHttpImage(
        customView: RemoteViews,
        it: String?,
        templateType: String,
        isPlaceholder: Boolean,
        pushUtil: PushUtil = PushUtil
    ): Future<*> = pushUtil.submitTask(Callable<Any?> { BitmapFactory.decodeStream(URL(it).openStream()) },
        { result: Any? ->
            cacheAndShowImage(customView, result as Bitmap?, templateType, isPlaceholder)

        }, { exception: Exception ->
            logger.error(exception, context.getString(R.string.push_loading_fail_text))
            NotificationHelper.setImageVisibility(customView, true)
            buildNotification(null, null)
        })

    private var bannerView: RemoteViews? = null
    private var extendedView: RemoteViews? = null
    private var banner: Banner? = null
    /**
     * Last mp3 source chosen by setupAudioPlayback.
     */
    private var audioUrl: String? = null
    private var extended: Extended? = null

    /**
     * Cache keys are type, an optional "placeholder" and the id, so the banner placeholder for id
     * 42 is "bannerplaceholder42" and its real image is "banner42". A hit rebuilds at once with
     * the cached bitmap; a miss falls through to loadImage.
     */
    internal fun loadCachedImage(
        customView: RemoteViews,
        it: String?,
        type: String,
        isPlaceholder: Boolean
    ) {
        if (isPlaceholder) {
            val image = BitmapCache.bitmapCache.get(type + "placeholder" + notificationId)
            image?.let {
                buildNotification(customView, image)
            }
            if (image == null) {
                loadImage(customView, it, type, isPlaceholder)
            }
        } else {

            val image = BitmapCache.bitmapCache.get(type + notificationId)
            image?.let {
                buildNotification(customView, image)
            }
            if (image == null) {
                loadImage(customView, it, type, isPlaceholder)
            }
        }
    }

    /**
     * A name is tried first as a drawable, then as a raw resource (getIdentifier returns 0 when
     * there is no match), then as a local path when it contains no "http" and PermissionChecker
     * resolves it. Anything else is treated as a URL, and only jpg, jpeg or png extensions are
     * fetched. A null name does nothing.
     */
    internal fun loadImage(
        customView: RemoteViews,
        it: String?,
        type: String,
        isPlaceholder: Boolean
    ) {
        it?.let { url ->
            when {
                context.resources.getIdentifier(
                    url, "drawable", context.packageName
                ) != 0 -> {
                    val bitmap = BitmapFactory.decodeResource(
                        context.resources, context.resources.getIdentifier(
                            url, "drawable", context.packageName
                        )
                    )
                    this.cacheAndShowImage(customView, bitmap, type, isPlaceholder)
                }
                context.resources.getIdentifier(
                    url, "raw", context.packageName
                ) != 0 -> {
                    val bitmap = BitmapFactory.decodeResource(
                        context.resources, context.resources.getIdentifier(
                            url, "raw", context.packageName
                        )
                    )
                    this.cacheAndShowImage(customView, bitmap, type, isPlaceholder)
                }
                else -> {
                    // A local name that contains "http" is never tried as a file and goes to the
                    // URL branch.
                    if (!url.contains("http") && PermissionChecker.getFilePath(
                            context,
                            url
                        ) != null
                    ) {
                        val path = PermissionChecker.getFilePath(context, url)
                        path?.let {
                            val file = File(path)
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            this.cacheAndShowImage(customView, bitmap, type, isPlaceholder)
                        }
                    } else {
                        // getFileExtensionFromUrl returns an empty string for URLs without an
                        // extension; such URLs fall into the else branch, which hides the image
                        // without a rebuild.
                        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                        if (fileExtension.contains("jpg") || fileExtension.contains("jpeg") || fileExtension.contains(
                                "png"
                            )
                        ) {
                            setHttpImage(customView, url, type, isPlaceholder)
                        } else {
                            logger.debug(context.getString(R.string.push_invalid_url_text))
                            NotificationHelper.setImageVisibility(customView, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the bitmap under the same key scheme as loadCachedImage and then rebuilds with it,
     * whether or not it was cached. A null bitmap is not cached and rebuilds with the image
     * hidden.
     */
    private fun cacheAndShowImage(
        customView: RemoteViews,
        bitmap: Bitmap?,
        type: String,
        isPlaceholder: Boolean
    ) {
        var resizeBitmap = bitmap
        // Large images are scaled down to at most 400x210 before caching
        if (resizeBitmap != null && resizeBitmap.allocationByteCount > 2500000) {
            val originalWidth = resizeBitmap.width
            val originalHeight = resizeBitmap.height
            val resizedWidth =
                if (originalWidth > 400) 400 else originalWidth
            val resizedHeight =
                if (originalHeight > 210) 210 else originalHeight
            resizeBitmap = Bitmap.createScaledBitmap(resizeBitmap, resizedWidth, resizedHeight, true)
        }
        if (isPlaceholder) {
            resizeBitmap?.let {
                // Puts only if the key is absent, so the first bitmap stored for a key stays in
                // the cache while the current call still displays its own bitmap.
                if (BitmapCache.bitmapCache.get(type + "placeholder" + notificationId) == null)
                    BitmapCache.bitmapCache.put(type + "placeholder" + notificationId, it)
            }
        } else {
            resizeBitmap?.let {
                if (BitmapCache.bitmapCache.get(type + notificationId) == null)
                    BitmapCache.bitmapCache.put(type + notificationId, it)
            }
        }
        buildNotification(customView, resizeBitmap)
    }

    /**
     * Creates a fresh builder on every call and configures it from the current field values with
     * the same notificationId. The contentText default is read from banner text01 at call time,
     * not at construction.
     */
    private fun buildNotification(
        customView: RemoteViews?,
        cachedBitmap: Bitmap?,
        contentText: String? = banner?.text01?.content
    ) {
        channelId?.let {
            val notificationBuilder = RichPushNotificationBuilder.Builder(context)

            // The delete intent is named after the id and also serves as the extended view's
            // playback button action.
            notificationBuilder.createDeleteIntent("AudioPlay$notificationId")
            extendedView?.let { view ->
                notificationBuilder.deleteIntent?.let { deleteIntent ->
                    view.setOnClickPendingIntent(R.id.playback, deleteIntent)
                }
            }
            customView?.let { view ->
                if (cachedBitmap != null) {
                    view.setImageViewBitmap(
                        R.id.image_media_01,
                        cachedBitmap
                    )

                    NotificationHelper.setImageVisibility(view, false)
                } else {
                    NotificationHelper.setImageVisibility(view, true)
                }
            }
            notificationBuilder.timestamp = timeStamp
            notificationBuilder.configure(
                bannerView, extendedView, it,
                smallIconId, contentText
            )
            notificationBuilder.notificationId = notificationId
            val mNotificationManager =
                notificationBuilder.build()
            mNotificationManager.buildNotifWithDeleteIntent()

        }
    }

    /**
     * A placeholder is loaded for any media01 type before the type checks. Image media also sets
     * preload, background, alternative text, the real image and the click intent. Audio media gets
     * only a background and playback; media02 is considered only as audio.
     */
    internal fun setMediaComponent(customBigContentView: RemoteViews) {
        extended?.media01?.let {
            setPlaceholderImage(customBigContentView, it, "extended")
        }
        if (extended?.media01?.type == "image") {
            preload = extended?.media01!!.preload
            setMediaBackground(customBigContentView, extended?.media01!!)
            NotificationHelper.setMediaAlternativeText(context, customBigContentView, extended?.media01!!)
            loadMediaImage(customBigContentView, extended?.media01!!, "extended")
            customBigContentView.setOnClickPendingIntent(
                R.id.media_01,
                NotificationHelper.createMediaActionIntent(
                    context,
                    notificationId, payloadData, extended?.media01!!
                )
            )
        } else if(extended?.media01?.type == "audio") {
            setMediaBackground(customBigContentView, extended?.media01!!)
            setupAudioPlayback(customBigContentView, extended?.media01!!)
        }
        if (extended?.media02?.type == "audio") {
            setupAudioPlayback(customBigContentView, extended?.media02!!)
        }
    }
    /**
     * Prefers the dark-mode source in dark mode, then the normal source, and accepts either only
     * when its URL extension is exactly "mp3". Without one, nothing is registered and the media
     * controller stays in its layout default. The parameters travel as JSON in an intent and are
     * read straight back on a local receiver instance.
     */
    private fun setupAudioPlayback(
        customBigContentView: RemoteViews,
        media: Media
    ) {
        val DARKMODE_ON = PermissionChecker.isDarkMode(context)
        val audioSource =
            if (DARKMODE_ON && !media.sourceDarkMode.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(
                    media.sourceDarkMode
                ) == "mp3"
            ) media.sourceDarkMode
            else if (!media.source.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.source) == "mp3") {
                media.source
            } else null
        if (audioSource != null) {
            audioUrl = audioSource
            val intentAudiCreate = Intent(context, RichPushAudioReceiver::class.java)
            intentAudiCreate.action = "AudioCreate"
            val converter = Gson()

            val audioContentParam = AudioContentParam(
                notificationId = notificationId,
                iconId = smallIconId,
                channelId = channelId,
                url = audioUrl,
                banner = banner,
                extended = extended,
                messageData = payloadData,
                timestamp = timeStamp
            )

            intentAudiCreate.putExtra("AudioContentParam", converter.toJson(audioContentParam).toString())
            val builderAudio = RichPushAudioReceiver()

            val intent = intentAudiCreate.action

            if (intent != null) {
                when (intent) {
                    "AudioCreate" -> {

                        val audioContentParam = Gson().fromJson(intentAudiCreate.getStringExtra("AudioContentParam"), AudioContentParam::class.java)
                        builderAudio.currentAudioId = audioContentParam.notificationId.toString()
                        audioContentParam.iconId?.let { builderAudio.playCount = it.toInt() }

                        // Registers the parameters and the player in RichPushAudioReceiver's
                        // shared maps under the id string; a second audio media on the same
                        // notification replaces the first under that key.
                        builderAudio.currentAudioId?.let { audioId ->
                            RichPushAudioReceiver.audioParams[audioId] =
                                audioContentParam

                            if (builderAudio.audioPlayer == null) {
                                val intentPlayParam = Intent("AudioPlay")
                                intentPlayParam.putExtra("AudioPlay", converter.toJson(audioContentParam.messageData))
                                builderAudio.audioPlayer = builderAudio.currentAudioId?.let { id ->
                                    AudioNotification(context,
                                        id,
                                        intentPlayParam,
                                        builderAudio.playCount, audioContentParam.url,
                                        audioContentParam.timestamp
                                    )
                                }
                            }
                            builderAudio.audioPlayer?.let { RichPushAudioReceiver.players[audioId] = it }
                        }
                        // Only the local instance's reference is cleared; the player stays
                        // reachable through RichPushAudioReceiver.players.
                        builderAudio.audioPlayer = null

                    }
                }
                // Action is always "AudioCreate" here, the value set above.
                builderAudio.handleAudioAction(intent)
            }
            customBigContentView.setViewVisibility(R.id.media_controller, View.VISIBLE)
        }
    }


    /**
     * Prefers the dark-mode colour in dark mode, then the normal colour; with neither, the
     * background is left unchanged. The colour is always applied to R.id.media_01, whichever media
     * is passed.
     */
    private fun setMediaBackground(customBigContentView: RemoteViews, media: Media) {
        val DARKMODE_ON = PermissionChecker.isDarkMode(context)
        val backgroundColor =
            if (DARKMODE_ON && !media.backgroundDarkMode.isNullOrEmpty()) media.backgroundDarkMode
            else if (!media.background.isNullOrEmpty()) media.background else null
        if (backgroundColor != null) {
            customBigContentView.setInt(
                R.id.media_01,
                "setBackgroundColor", ColorParser.parseColor(backgroundColor)
            )
        }
    }

    /**
     * Chooses the source the same way as the background: dark mode first, then normal. With no
     * source nothing is loaded and any placeholder stays.
     */
    private fun loadMediaImage(
        customBigContentView: RemoteViews,
        media: Media,
        templateType: String
    ) {
        val DARKMODE_ON = PermissionChecker.isDarkMode(context)
        val imageUrl =
            if (DARKMODE_ON && !media.sourceDarkMode.isNullOrEmpty()) media.sourceDarkMode
            else if (!media.source.isNullOrEmpty()) media.source else null
        if (imageUrl != null) {
            loadCachedImage(customBigContentView, imageUrl, templateType, false)
        }
    }

    /**
     * Requires both sections to resolve to image layouts; unlike showRichPushNotification it does
     * not check the API level.
     */
    fun isRichPushNotification(
        remoteMessageData: Map<String, String>?
    ): Boolean {
        val templateObj = parseTemplate(remoteMessageData)
        return hasImageBanner(templateObj) && hasImageExtended(templateObj)
    }
}
