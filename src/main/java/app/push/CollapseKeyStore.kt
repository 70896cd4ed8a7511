/*
 * Stores collapse keys mapped to the millisecond time they were saved, in a properties file in the
 * no-backup files directory. removeExpired drops entries that are 24 hours old or older. It reads
 * the whole file through loadProperties, removes the old entries and writes the rest back through
 * saveProperties. saveProperties replaces the file's whole content each time.
 */
package app.push

import android.content.Context
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Keeps push collapse keys with their millisecond timestamps in a no-backup properties file.
 */
@SuppressFBWarnings
internal class CollapseKeyStore(context: Context) {

    private val logger = PushLogger(CollapseKeyStore::class.java.simpleName)
    private val filePath: String = "${context.noBackupFilesDir.absolutePath}${File.separator}push_collapse_key.properties"

    fun removeExpired() {
        // Creating an empty file first lets loadProperties read it on the first run without an
        // IOException.
        File(filePath).apply { if (!exists()) createNewFile() }
        val properties = loadProperties()
        for (name in properties.stringPropertyNames()) {
            try {
                // Age in whole hours, e.g. a value stored 25.5 hours ago gives 25 and is removed.
                // Because of abs, a time 24 or more hours in the future is removed too.
                val past = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - properties.getProperty(name).toLong())
                // Remove the key if it was stored 24 hours ago or more.
                if (abs(past) >= 24) properties.remove(name)
            } catch (e: NumberFormatException) {
                // A value that is not a number is kept in the file, and the loop goes on with the
                // next key.
                logger.debug(e, "Invalid property data to get time in milliseconds")
            }
        }
        saveProperties(properties)
    }

    internal fun loadProperties(): Properties {
        val properties = Properties()
        try {
            InputStreamReader(FileInputStream(filePath), StandardCharsets.UTF_8).use { reader ->
                properties.load(reader)
            }
        } catch (e: IOException) {
            logger.debug(e, "Failed to load properties from internal file")
        }
        // Empty when the file cannot be read, and saving that result writes an empty file.
        return properties
    }

    internal fun saveProperties(properties: Properties) {
        try {
            FileOutputStream(filePath).use { stream ->
                OutputStreamWriter(stream, StandardCharsets.UTF_8).use { writer ->
                    properties.store(writer, "")
                }
            }
        } catch (e: IOException) {
            logger.debug(e, "Failed to store properties into internal file")
        }
    }
}
