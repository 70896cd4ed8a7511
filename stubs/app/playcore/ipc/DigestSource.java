// Stand-in for Play Core's internal data source of APK signature checks (com.google.android.play.core.splitcompat, an R8 name): a window of bytes fed to message digests.
package app.playcore.ipc;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestSource {
    long getSize();

    void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;
}
