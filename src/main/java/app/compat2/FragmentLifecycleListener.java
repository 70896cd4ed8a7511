/*
 * Declares two callbacks, each taking a Fragment, for creation and destruction.
 */
package app.compat2;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentCreated(Fragment fragment);
    void onFragmentDestroyed(Fragment fragment);
}
