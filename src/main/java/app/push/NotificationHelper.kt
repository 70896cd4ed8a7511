/*
 * Builds the click behavior, styling and layout choices for custom rich push notifications drawn
 * with RemoteViews, and records delivery of incoming push intents. Click wiring flows through
 * handleButtonClickIntent, createMediaActionIntent and setMainContainerClick. Each picks one of a
 * few PendingIntent builders: a broadcast to OpenCountReceiver or RichPushActionsReceiver, a
 * launch of the app's own launcher activity, or, on Android 12 and later, a direct ACTION_VIEW of
 * a link. Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT, so they are told
 * apart by an action string made of a prefix, a kind and the notification id, or by the URI for
 * link views, and their extras are keyed by that same action. The styling helpers map text, color
 * and size names from the payload onto view ids and prefer dark-mode values when PermissionChecker
 * reports dark mode, while the collapse-key store is the only persistent state touched.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.OpenCountReceiver
import com.valvilio.tech.mobile.push.RichPushActionsReceiver
import com.valvilio.tech.mobile.push.model.richcomponent.Button
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Text

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

import jp.co.valvilio.golf.playersapp.R

import helper.ColorParser
import helper.PermissionChecker

import app.tracking.trackPush
import app.tracking.trackRichPush

/**
 * Apart from the logger this object keeps no fields, so its methods can be called in any order;
 * persisted data lives only in CollapseKeyStore.
 */
@SuppressFBWarnings
internal object NotificationHelper {
    /**
     * Tagged with the simple class name; only the id parse failure logs through it.
     */
    private val logger = PushLogger(NotificationHelper::class.java.simpleName)

    /**
     * Returns -1 for anything that is not a decimal Int, e.g. "42" gives 42 while "4.2" or
     * "3000000000" gives -1 after a debug log.
     */
    fun parseNotificationId(notificationId: String): Int {
        var parsedId = -1
        try {
            parsedId = Integer.parseInt(notificationId)
        } catch (exception: NumberFormatException) {
            logger.debug(exception, "Failed to parse notification id.", exception)
        }
        return parsedId
    }

    /**
     * The JSON payload sits in an extra keyed by the intent's own action, so a null action or JSON
     * that parses to null means nothing is tracked. A push whose collapse key is already stored
     * with a value other than -1 is skipped, so only the first delivery per collapse key is
     * counted while its entry stays in the store.
     */
    fun handleRichPushIntent(context: Context, intent: Intent, collapseKey: String?) {
        val payloadJson = intent.action
        if (payloadJson != null) {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val collapseKeyStore = CollapseKeyStore(context)
            val collapseFlag = if (collapseKey != null) {
                val collapseValue = collapseKeyStore.loadProperties().getProperty(collapseKey)
                // Stored values are read as Long, so a stored value that is not numeric makes
                // toLong throw here.
                collapseValue != null && collapseValue.toString().toLong() != -1L
            } else {
                false
            }
            // The TypeToken keeps the Map<String, String> generic type that a plain class literal
            // would lose, so Gson yields string values.
            val messageData =
                Gson().fromJson<Map<String, String>>(intent.getStringExtra(intent.action), type)
            if (messageData != null && !collapseFlag) {
                // The _rich_template key alone decides between rich and plain tracking, and both
                // send the same event name.
                if (messageData.containsKey("_rich_template")) {
                    trackRichPush(
                        "_rem_push_notify",
                        messageData
                    )
                } else {
                    trackPush("_rem_push_notify", messageData)
                }
                // Expired entries are pruned before the new key is written, and the properties are
                // reloaded after each step so the save starts from the current contents.
                collapseKeyStore.removeExpired()
                if (collapseKey != null) {
                    // The first delivery stores the current time in milliseconds under the
                    // collapse key, and an existing non-empty entry is left alone so its original
                    // time is kept.
                    if (collapseKeyStore.loadProperties().getProperty(collapseKey).isNullOrEmpty()) {
                        val collapseTimeValue = System.currentTimeMillis().toString()
                        val properties = collapseKeyStore.loadProperties()
                        properties.setProperty(collapseKey, collapseTimeValue)
                        collapseKeyStore.saveProperties(properties)
                    }
                }
            }
        }
    }

    /**
     * Sets the tap action for the whole notification body. For action "launch_app" and id 7, the
     * action string is "launch_app7", the data JSON is stored under that key and the id is stored
     * under "launch_app7notification_id". A null action becomes the text "null" inside these
     * strings.
     */
    internal fun setMainContainerClick(
        context: Context,
        notificationId: Int,
        contentView: RemoteViews?,
        action: String?,
        data: Map<String, String>
    ) {
        // Android 12 and later restrict starting an activity from a broadcast receiver after a
        // notification tap, so launch_app taps there use an activity PendingIntent directly, and
        // every other case broadcasts to OpenCountReceiver.
        val mainContainerPendingIntent = if (action?.contains("launch_app") == true
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            createLaunchActivityIntent(
                context,
                "$action$notificationId",
                notificationId.toString(),
                data
            )
        } else {
            // Broadcast to the open count receiver
            val actionName = "$action$notificationId"
            val intent = Intent(context, OpenCountReceiver::class.java)
            intent.action = actionName
            intent.putExtra(actionName, Gson().toJson(data, Map::class.java))
            intent.putExtra("${actionName}notification_id", notificationId.toString())
            // PendingIntents whose intents differ only in extras are shared under request code 0,
            // and FLAG_UPDATE_CURRENT overwrites their extras, so the per-notification action
            // keeps each notification's data separate.
            PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // With a null contentView nothing is attached.
        contentView?.setOnClickPendingIntent(R.id.main_container, mainContainerPendingIntent)
    }

    /**
     * Restarts the app's launcher activity as a fresh task. It carries the data JSON under
     * actionName and the notification id, which button clicks pass as null, under actionName plus
     * "notification_id".
     */
    internal fun createLaunchActivityIntent(
        context: Context,
        actionName: String,
        notificationId: String?,
        messageData: Map<String, String>
    ): PendingIntent {
        val packageManager: PackageManager = context.packageManager
        val launchIntent = Intent(packageManager.getLaunchIntentForPackage(context.packageName))

        // use Intent.makeRestartActivityTask
        val mainIntent = Intent.makeRestartActivityTask(launchIntent.component)
        // Setting the unique action makes this launch intent differ from other notifications'
        // launch intents, since extras alone do not distinguish PendingIntents.
        mainIntent.action = actionName
        mainIntent.putExtra(
            actionName, Gson().toJson(messageData, Map::class.java)
        )
        mainIntent.putExtra("${actionName}notification_id", notificationId)
        return PendingIntent.getActivity(context,
            0,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Any activity handling ACTION_VIEW for the URI opens it, and FLAG_ACTIVITY_NEW_TASK lets the
     * start come from outside an activity.
     */
    private fun createViewUriIntent(context: Context, uri: String?): PendingIntent {
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The only extra, the data JSON, is keyed by the action string itself, so whoever gets the
     * broadcast can recover the key from intent.action.
     */
    private fun createBroadcastIntent(
        context: Context,
        action: String,
        messageDataJson: String?
    ): PendingIntent {
        // Broadcast Action
        val intent = Intent(context, RichPushActionsReceiver::class.java)
        intent.action = action

        // Broadcast extra data
        intent.putExtra(action, messageDataJson)

        // Create a new PendingIntent to perform action
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Adds the link to the broadcast: the URI goes under action plus "uri" and the data JSON under
     * action, e.g. keys "Plink5uri" and "Plink5" for prefix P and id 5.
     */
    private fun createLinkBroadcastIntent(
        context: Context,
        action: String,
        uri: String?,
        messageData: Map<String, String>
    ): PendingIntent {
        // Broadcast Action
        val intent = Intent(context, RichPushActionsReceiver::class.java)
        intent.action = action

        // Broadcast extra data
        intent.putExtra(action + "uri", uri)
        intent.putExtra(
            action, Gson().toJson(messageData, Map::class.java)
        )

        // Create a new PendingIntent to perform action
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Branch order matters here. Any type that starts with no_action, such as "no_action_close",
     * wins before the exact link and callback checks, any other non-null type launches the app
     * with a null notification id, and a null button or null type falls to the last branch. For
     * prefix P and id 5 the actions are P plus "no_action5", "link5", "callback5" or
     * "launch_app5".
     */
    internal fun handleButtonClickIntent(
        context: Context,
        contentView: RemoteViews,
        viewId: Int,
        button: Button?,
        buttonIntentAction: String,
        messageData: Map<String, String>,
        notificationId: Int
    ) {
        if (button?.action?.type != null) when {
            button.action?.type?.startsWith("no_action", false) == true -> {
                val intent = createBroadcastIntent(
                    context,
                    buttonIntentAction + "no_action" + notificationId,
                    Gson().toJson(messageData, Map::class.java)
                )
                contentView.setOnClickPendingIntent(viewId, intent)
            }
            button.action?.type == "link" -> {
                // Below Android 12 a link tap goes through the receiver with the URI in the
                // extras. From Android 12 on it opens the URI directly, and no data is broadcast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val intent =
                        createLinkBroadcastIntent(
                            context,
                            buttonIntentAction + "link" + notificationId,
                            button.action?.uri, messageData
                        )
                    contentView.setOnClickPendingIntent(viewId, intent)
                } else {
                    val intent =
                        createViewUriIntent(context, button.action?.uri)
                    contentView.setOnClickPendingIntent(viewId, intent)
                }
            }
            button.action?.type == "callback" -> {
                val intent =
                    createBroadcastIntent(
                        context,
                        buttonIntentAction + "callback" + notificationId,
                        Gson().toJson(messageData, Map::class.java)
                    )
                contentView.setOnClickPendingIntent(viewId, intent)
            }
            else -> {
                val intent = createLaunchActivityIntent(
                    context,
                    buttonIntentAction + "launch_app" + notificationId,
                    null,
                    messageData
                )
                contentView.setOnClickPendingIntent(viewId, intent)
            }
        }

        else {
            // With no action type, the tap only broadcasts a launch_app action to
            // RichPushActionsReceiver, and unlike the else branch above no activity is started
            // from here.
            val intent = createBroadcastIntent(
                context,
                buttonIntentAction + "launch_app" + notificationId,
                Gson().toJson(messageData, Map::class.java)
            )
            contentView.setOnClickPendingIntent(viewId, intent)
        }
    }

    /*Update button id, button text id and button
      text based on button style and button color*/
    fun setButtonStyleUpdate(
        contentView: RemoteViews,
        button: Button?,
        buttonId: Int,
        buttonTextId: Int
    ) {
        // Label and visibility are set before the null checks, so a null button still shows its
        // view with a null label, and a button without a style keeps the layout's colors.
        contentView.setTextViewText(buttonTextId, button?.label)
        contentView.setViewVisibility(buttonId, View.VISIBLE)

        button ?: return

        button.style ?: return

        when {
            // The dark and light styles both take their background drawable from
            // buttonBackgroundRes and differ only in text color. equals is case-sensitive, so
            // "Dark" falls to the else branch.
            button.style.equals("dark") -> {
                contentView.setInt(
                    buttonTextId,
                    "setBackgroundResource",
                    buttonBackgroundRes(button.color)
                )
                contentView.setTextColor(buttonTextId, Color.BLACK)
            }
            button.style.equals("light") -> {
                contentView.setInt(
                    buttonTextId,
                    "setBackgroundResource",
                    buttonBackgroundRes(button.color)
                )
                contentView.setTextColor(buttonTextId, Color.WHITE)
            }
            else -> {
                // Any other style only recolors the text from button.color and leaves the
                // background as the layout defines it.
                if (!button.color.isNullOrEmpty()) {
                    val color: String = button.color.toString()
                    contentView.setTextColor(buttonTextId, ColorParser.parseColor(color))
                }
            }
        }
    }

    /**
     * Handles the three button slots the same way. A slot changes only when its button is present
     * and isVisible, otherwise its views keep whatever the layout defines. Each slot has its own
     * action prefix, so the click intents of different buttons in one notification do not collide.
     */
    fun setExtendedButtons(
        context: Context,
        contentView: RemoteViews,
        extended: Extended,
        messageData: Map<String, String>,
        notificationId: Int
    ) {
        extended.button01?.let {
            if (it.isVisible) {
                val buttonIntentAction = "com.valvilio.tech.mobile.push.rich.button_01_action"
                setButtonStyleUpdate(
                    contentView,
                    it,
                    R.id.button_01,
                    R.id.button_text_01
                )
                handleButtonClickIntent(
                    context,
                    contentView,
                    R.id.button_01,
                    extended.button01,
                    buttonIntentAction,
                    messageData,
                    notificationId
                )
            }
        }

        extended.button02?.let {
            if (it.isVisible) {
                val buttonIntentAction = "com.valvilio.tech.mobile.push.rich.button_02_action"
                setButtonStyleUpdate(
                    contentView,
                    it,
                    R.id.button_02,
                    R.id.button_text_02
                )
                handleButtonClickIntent(
                    context,
                    contentView,
                    R.id.button_02,
                    extended.button02,
                    buttonIntentAction,
                    messageData,
                    notificationId
                )
            }
        }

        extended.button03?.let {
            if (it.isVisible) {
                val buttonIntentAction = "com.valvilio.tech.mobile.push.rich.button_03_action"
                setButtonStyleUpdate(
                    contentView,
                    it,
                    R.id.button_03,
                    R.id.button_text_03
                )
                handleButtonClickIntent(
                    context,
                    contentView,
                    R.id.button_03,
                    extended.button03,
                    buttonIntentAction,
                    messageData,
                    notificationId
                )
            }
        }
    }

    /**
     * Returns early on a null view or text. The content is written only when a style is given, so
     * a Text with a null style changes size, color and background but not the shown text. Style
     * matching is exact, so "bold|italic" gives BOLD_ITALIC while "italic|bold" or any other value
     * gives NORMAL.
     */
    fun setTextStyle(
        context: Context,
        contentView: RemoteViews?,
        text: Text?,
        viewId: Int,
        idBgLayout: Int
    ) {
        if (contentView == null || text == null) return

        if (text.style != null) {
            // Set text content
            val textContent: String? = text.content
            val textInfo = SpannableString(textContent)

            // update text style
            val index = when (text.style) {
                "bold" -> Typeface.BOLD
                "italic" -> Typeface.ITALIC
                "bold|italic" -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }

            // The span covers the whole content, e.g. a 10-character text gets one span from 0 to
            // 10, and a null content gets no span.
            textContent?.let { textInfo.setSpan(StyleSpan(index), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

            contentView.setTextViewText(viewId, textInfo)
        }

        // update text size
        text.size?.let {
            // Size names map to sp through getTextSizeValue, e.g. "large" gives 13sp and an
            // unknown name gives 11sp.
            contentView.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, getTextSizeValue(it).toFloat())
        }

        // update text color
        val textColor: String? = if (PermissionChecker.isDarkMode(context) && !text.colorDarkMode.isNullOrEmpty()) {
            text.colorDarkMode
        } else if (!text.color.isNullOrEmpty()) {
            text.color
        } else null

        // The color used is the dark-mode color when dark mode is on and that color is non-empty,
        // otherwise the normal color if it is non-empty, otherwise the view keeps its current
        // color.
        textColor?.let { contentView.setTextColor(viewId, ColorParser.parseColor(textColor)) }

        // update text section background color
        val textSectionBg:String? = if (PermissionChecker.isDarkMode(context) && !text.backgroundDarkMode.isNullOrEmpty()) {
            text.backgroundDarkMode
        } else if (!text.background.isNullOrEmpty()) {
            text.background
        } else null

        // The background follows the same fallback order on idBgLayout, so dark mode without
        // backgroundDarkMode still applies background.
        textSectionBg?.let { contentView.setInt(idBgLayout, "setBackgroundColor", ColorParser.parseColor(textSectionBg))  }
    }

    /**
     * Fills the text shown when the media image fails to load, and changes nothing when
     * alternativeText is null.
     */
    fun setMediaAlternativeText(
        context: Context,
        contentView: RemoteViews,
        media: Media
    ) {
        val mediaAlternativeText = media.alternativeText
        if (mediaAlternativeText != null) {
            contentView.setTextViewText(R.id.image_loading_fail_text, mediaAlternativeText)

            media.alternativeTextSize?.let { contentView.setTextViewTextSize(R.id.image_loading_fail_text, TypedValue.COMPLEX_UNIT_SP, getTextSizeValue(it).toFloat()) }

            // Unlike setTextStyle, there is no fallback between modes here. In dark mode only the
            // dark-mode color is used, and a missing color reaches ColorParser as an empty string.
            val mediaAlternativeTextColor: String = if (PermissionChecker.isDarkMode(context)) {
                media.alternativeTextColorDarkMode ?: ""
            } else {
                media.alternativeTextColor ?: ""
            }
            contentView.setTextColor(R.id.image_loading_fail_text, ColorParser.parseColor(mediaAlternativeTextColor))
        }
    }

    fun setImageVisibility(
        contentView: RemoteViews,
        isVisible: Boolean
    ) {
        contentView.setViewVisibility(
            R.id.image_media_01, if (isVisible) View.GONE else View.VISIBLE
        )
        contentView.setViewVisibility(
            R.id.image_loading_fail_text, if (isVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Starts from an open_count broadcast, which is kept for a null or unrecognized action type,
     * while exact matches on launch_app, link and callback replace it. Unlike buttons, launch_app
     * here passes the notification id. Every action ends in the id, e.g.
     * "...media_actioncallback12" for id 12.
     */
    internal fun createMediaActionIntent(
        context: Context,
        notificationId: Int,
        messageData: Map<String, String>,
        media: Media
    ): PendingIntent {
        var mediaPendingIntent: PendingIntent =
            createBroadcastIntent(
                context,
                "com.valvilio.tech.mobile.push.rich.media_actionopen_count" + notificationId,
                Gson().toJson(messageData, Map::class.java)
            )
        val mediaAction = media.action
        when (mediaAction?.type) {
            "launch_app" -> {
                mediaPendingIntent =
                    createLaunchActivityIntent(
                        context,
                        "com.valvilio.tech.mobile.push.rich.media_actionlaunch_app" + notificationId,
                        notificationId.toString(),
                        messageData
                    )
            }
            "link" -> {
                // Uses the same Android 12 split as button links: a receiver broadcast below 12
                // and a direct view of the URI from 12 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val intent =
                        createLinkBroadcastIntent(
                            context,
                            "com.valvilio.tech.mobile.push.rich.media_actionlink" + notificationId,
                            media.action?.uri, messageData
                        )
                    mediaPendingIntent = intent
                } else {
                    mediaPendingIntent =
                        createViewUriIntent(context, media.action?.uri)
                }
            }
            "callback" -> {
                mediaPendingIntent =
                    createBroadcastIntent(
                        context,
                        "com.valvilio.tech.mobile.push.rich.media_actioncallback" + notificationId,
                        Gson().toJson(messageData, Map::class.java)
                    )
            }
        }
        return mediaPendingIntent
    }

    /**
     * Returns -1 for a null or unknown template type. extended_01, 02 and 04 switch to a _v_12
     * layout on Android 12 and later, while extended_03 instead picks the reduced-space layout
     * when templateId is "audio", on every version.
     */
    fun getTemplateLayoutRes(templateType: String?, templateId: String?): Int {
        return when (templateType) {
            "template_banner_01" -> {
                R.layout.push_template_banner_01
            }
            "template_banner_02" -> {
                R.layout.push_template_banner_02
            }
            "template_extended_01" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_01
                else R.layout.push_template_extended_01_v_12
            }
            "template_extended_02" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_02
                else R.layout.push_template_extended_02_v_12
            }
            "template_extended_03" -> {
                if (templateId == "audio") R.layout.push_template_extended_03_reduce_space
                else R.layout.push_template_extended_03
            }
            "template_extended_04" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_04
                else R.layout.push_template_extended_04_v_12
            }
            else -> {
                -1
            }
        }
    }

    /**
     * On Android 8 and later, creates the low-importance channel only when no channel with that id
     * exists, so an existing channel's settings stay as they are. Earlier versions have no
     * channels and nothing happens.
     */
    internal fun createMutedChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                "MutedChannel", NotificationManager.IMPORTANCE_LOW)
            if (getNotificationManager(context).getNotificationChannel(channelId) == null)
                getNotificationManager(context).createNotificationChannel(channel)
        }
    }

    /**
     * Deletes only an existing channel, and does nothing below Android 8.
     */
    internal fun deleteMutedChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            getNotificationManager(context).getNotificationChannel(channelId) != null
        ) {
            getNotificationManager(context).deleteNotificationChannel(channelId)
        }
    }

    /**
     * Looks the manager up through the application context, unlike getNotificationManager, which
     * uses the given context.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        val manager = context
            .applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)
    }

    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Matching is exact and case-sensitive, so null, unlisted names and variants like "Large" all
     * get 11.0.
     */
    fun getTextSizeValue(textSize: String?): Double {
        return when (textSize) {
            "xsmall" -> 7.0
            "small" -> 9.0
            "large" -> 13.0
            "xlarge" -> 15.0
            /* Text size value to apply in the default case */
            else -> 11.0
        }
    }

    /**
     * Matches the color string exactly and case-sensitively, so "#ffffff" in lower case does not
     * match "#FFFFFF", and it falls to the crimson red drawable just as null does.
     */
    fun buttonBackgroundRes(color: String?): Int {
        return when (color) {
            "#047205" -> R.drawable.push_round_button_success
            "#006497" -> R.drawable.push_round_button_info
            "#A35E04" -> R.drawable.push_round_button_warning
            "#FFFFFF" -> R.drawable.push_round_button_white
            "#000000" -> R.drawable.push_round_button_black
            else -> R.drawable.push_round_button_crimson_red
        }
    }
}
