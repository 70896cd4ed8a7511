/*
 * Implements FileSystem directly on java.io.File with okio sources and sinks. Opening for write or
 * append makes any missing parent directories after a first failure and tries once more. Delete,
 * rename and mkdirs turn File's boolean results into IOExceptions, but an end state that is
 * already reached counts as success.
 */
package app.io

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The device's file system, through java.io.File and okio streams.
 */
internal class DefaultFileSystem : FileSystem {

    @Throws(FileNotFoundException::class)
    override fun openInput(file: File): Source = file.source()

    /** Missing parent directories are created first. */
    @Throws(FileNotFoundException::class)
    override fun openOutput(file: File): Sink {
        return try {
            // A plain sink replaces the file's existing contents.
            file.sink()
        } catch (e: FileNotFoundException) {
            file.parentFile?.mkdirs()
            // A second FileNotFoundException, for example from a path that is a directory, goes to
            // the caller.
            file.sink()
        }
    }

    @Throws(IOException::class)
    override fun delete(file: File) {
        // A file that is already gone counts as deleted, so deleting a missing file is not an
        // error.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    @Throws(IOException::class)
    override fun rename(source: File, target: File) {
        // An existing target is removed first, so the rename replaces it. A missing target passes
        // because delete accepts it.
        delete(target)
        if (!source.renameTo(target)) {
            throw IOException("failed to rename $source to $target")
        }
    }

    @Throws(IOException::class)
    override fun mkdirs(file: File) {
        // A directory that already exists counts as success.
        if (!file.mkdirs() && !file.isDirectory) {
            throw IOException("failed to make directory $file")
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openAppend(file: File): Sink {
        return try {
            file.appendingSink()
        } catch (e: FileNotFoundException) {
            file.parentFile?.mkdirs()
            file.appendingSink()
        }
    }

    /**
     * File.length gives 0 for a missing file, not an exception.
     */
    override fun length(file: File): Long = file.length()

    override fun toString() = "FileSystem.DEFAULT"
}
