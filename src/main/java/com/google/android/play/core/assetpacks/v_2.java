// Play Core's file range source (an R8 name): the bytes of one file, of which a range is opened as a stream.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.playcore.ipc.RangeSource;

public class v_2 extends RangeSource {
    public final File file;

    public v_2(File file) {
        this.file = file;
    }

    @Override
    public long length() {
        // The size is read from the file each time this is called, not stored.
        return file.length();
    }

    // A stream of length bytes from offset on; it ends early where the file does.
    @Override
    public InputStream openRange(long offset, long length) throws IOException {
        // Each call opens its own stream, so ranges read on their own; closing the returned stream
        // closes the file.
        FileInputStream in = new FileInputStream(file);
        try {
            long skipped = 0;
            // skip may move fewer bytes than asked, so it repeats until offset is reached.
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                // A skip of zero stops the loop, for example past the end of the file, and reading
                // then starts wherever skipping stopped.
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
        } catch (IOException e) {
            // The file is closed before the error is rethrown, so a failed skip does not keep it
            // open.
            in.close();
            throw e;
        }
        return new FilterInputStream(in) {
            // Counts the bytes the range still allows; each read and skip takes from it.
            private long left = length;

            @Override
            public int read() throws IOException {
                if (left <= 0) {
                    return -1;
                }
                int b = super.read();
                if (b >= 0) {
                    left--;
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int off, int len) throws IOException {
                if (left <= 0) {
                    return -1;
                }
                // The request is capped at left: with 3 bytes left, a read of 8 returns at most 3.
                int n = super.read(buffer, off, (int) Math.min(len, left));
                if (n > 0) {
                    left -= n;
                }
                return n;
            }

            @Override
            public long skip(long n) throws IOException {
                // Skips are capped the same way, so they never pass the end of the range.
                long skipped = super.skip(Math.min(n, left));
                left -= skipped;
                return skipped;
            }
        };
    }

    @Override
    public void close() {
    }
}
