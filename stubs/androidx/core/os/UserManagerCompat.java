// Stand-in for androidx.core (UserManagerCompat): asks android.os.UserManager whether the user's storage is unlocked.
package androidx.core.os;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerCompat {

    private UserManagerCompat() {
    }

    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        // A missing UserManager counts as unlocked here; androidx would throw.
        return userManager == null || userManager.isUserUnlocked();
    }
}
