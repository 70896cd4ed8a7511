/*
 * Holds two shared constants: the unpadded, unwrapped Base64 encoding of zero bytes, and a
 * synchronized, mutable set of three allowed identifier strings.
 */
package app.session;

import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AuthConstants {

    public static final String EMPTY_BASE64 = Base64.encodeToString(new byte[0], Base64.NO_PADDING | Base64.NO_WRAP);

    public static final Set<String> ALLOWED_IDS = Collections.synchronizedSet(new HashSet<>(Arrays.asList(
            "memberinfo_read_name",
            "gecp_regsystem_create",
            "idinfo_read_encrypted_easyid"
    )));

}
