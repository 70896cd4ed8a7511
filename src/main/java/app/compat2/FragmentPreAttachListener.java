/*
 * Declares two callbacks, each taking a Fragment, around its attachment.
 */
package app.compat2;

import androidx.fragment.app.Fragment;

public interface FragmentPreAttachListener {
    void onPreAttach(Fragment fragment);
    void onPostAttach(Fragment fragment);
}
