/*
 * Feeds a window of a file channel into message digests. Offsets are relative to the window start,
 * and each region is mapped once and fed to all of the digests.
 */
package app.playcore.ipc;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelDigestSource implements DigestSource {

    public FileChannelDigestSource(FileChannel fileChannel, long offset, long size) {
        this.channel = fileChannel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException {
        // For example, with a window offset of 4096, offset 100 and length 50 map file bytes 4196
        // through 4245.
        long fileOffset = this.offset + offset;
        MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, fileOffset, length);
        //把一些数据读入到内存，以便稍后访问，行为类似于硬盘“预热缓存”
        byteBuffer.load();
        for (MessageDigest digest : digests) {
            // update consumes the buffer up to its limit, so the position must be reset here or
            // later digests would receive no bytes.
            byteBuffer.position(0);
            digest.update(byteBuffer);
        }
    }

    @Override
    public long getSize() {
        return size;
    }

    public final FileChannel channel;
    public final long offset;
    public final long size;

}
