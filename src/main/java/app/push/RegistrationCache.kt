/*
 * Keeps one serialized RegistrationModel in a file named register_req_params in the app's files
 * directory. Reading, writing and deleting all run under one ReentrantLock, so these three
 * operations do not interleave across threads. The lock is reentrant, so writeCache can call
 * clearCache while already holding it. Data uses Java object serialization, so the model class
 * must stay compatible with what was written.
 */
package app.push

import android.content.Context
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Cache utility for storing the registration request in a private file.
 */
internal object RegistrationCache {
    private val logger = PushLogger(RegistrationCache::class.java.simpleName)
    private val lock = ReentrantLock()
    private const val CACHE_FILE_NAME = "register_req_params"

    fun clearCache(context: Context) {
        lock.withLock {
            val file = File(context.filesDir, CACHE_FILE_NAME)
            val isExists = file.exists()
            // Deletion is tried only when the file exists. Otherwise isDeleted is false, and it
            // only feeds the log line.
            val isDeleted: Boolean = if (isExists) file.delete() else false
            logger.info(
                "${Thread.currentThread()} : Cache file Name = ${file.name}, isExists = $isExists, " +
                    "isDeleted= $isDeleted, path = [${file.path}]."
            )
        }
    }

    fun readCache(context: Context): RegistrationModel? {
        var data: RegistrationModel? = null

        lock.withLock {
            val file = File(context.filesDir, CACHE_FILE_NAME)
            val isExists = file.exists()

            if (isExists) {
                val fileInputStream = FileInputStream(file)
                val objectInputStream = ObjectInputStream(fileInputStream)

                try {
                    // Only InvalidClassException, raised when the stored class no longer matches,
                    // is caught. In that case data stays null and the caller sees no cached value.
                    data = objectInputStream.readObject() as RegistrationModel
                } catch (e: InvalidClassException) {
                    logger.debug(e, "Data could not be read from $CACHE_FILE_NAME")
                }

                objectInputStream.close()
                fileInputStream.close()
                logger.info("${Thread.currentThread()} : Data has been read from cache.")
            }
        }

        logger.info("data = $data")
        return data
    }

    fun writeCache(context: Context, data: RegistrationModel?) {
        lock.withLock {
            // The old file is deleted before the new one is written. Because the lock is
            // reentrant, this nested withLock goes ahead on the same thread.
            clearCache(context)
            val fileOutputStream = FileOutputStream(File(context.filesDir, CACHE_FILE_NAME))
            val objectOutputStream = ObjectOutputStream(fileOutputStream)
            objectOutputStream.writeObject(data)
            objectOutputStream.close()
            fileOutputStream.close()
            logger.info("${Thread.currentThread()} : Data has been written into the cache. $data")
        }
    }
}
