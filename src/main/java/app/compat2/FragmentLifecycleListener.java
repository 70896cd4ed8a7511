package app.compat2;

import androidx.fragment.app.q_2;

/**
 * Receives a fragment when it is created and when it is destroyed.
 */
public interface FragmentLifecycleListener {
    void onFragmentCreated(q_2 fragment);
    void onFragmentDestroyed(q_2 fragment);
}
