package hashing

import android.util.Base64
import java.security.MessageDigest

/**
 * Hashing of push tokens before they are stored.
 */
object HashUtils {
    /** The UTF-8 bytes of [value]. */
    @JvmStatic
    fun encodeToByteArray(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)

    /** SHA-256 of [value], URL-safe Base64 without padding or line breaks. */
    @JvmStatic
    fun hashValue(value: String): String =
        Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(encodeToByteArray(value)),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
}
