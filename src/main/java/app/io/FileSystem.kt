package app.io

import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Singular point of access to a file system.
 */
interface FileSystem {

    /**
     * DEFAULT is a single instance created once and shared by every caller.
     */
    companion object {

        /**
         * Common file system.
         */
        val DEFAULT : FileSystem = DefaultFileSystem()
    }

    /**
     * Returns a source from which the file can be read.
     */
    @Throws(FileNotFoundException::class)
    fun openInput(file: File) : Source

    /**
     * Returns a sink to which the file can be written.
     */
    @Throws(FileNotFoundException::class)
    fun openOutput(file: File) : Sink

    /**
     * Deletes the specified file.
     */
    @Throws(IOException::class)
    fun delete(file: File)

    /**
     * Checks existence of a file in the file system.
     */
    fun exists(file: File) : Boolean

    /**
     * Renames a file.
     */
    @Throws(IOException::class)
    fun rename(source: File, target: File)

    /**
     * Makes a directory.
     */
    @Throws(IOException::class)
    fun mkdirs(file: File)

    /**
     * Returns a sink that appends to the file.
     */
    @Throws(FileNotFoundException::class)
    fun openAppend(file: File) : Sink

    /**
     * Returns the length of a file.
     */
    fun length(file: File) : Long
}
