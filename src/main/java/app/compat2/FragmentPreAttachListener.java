package app.compat2;

import androidx.fragment.app.z;

/**
 * Receives a fragment just before and just after it is attached.
 */
public interface FragmentPreAttachListener {
    void onPreAttach(z fragment);
    void onPostAttach(z fragment);
}
