/*
 * Empty Fragment base that the other fragments here extend.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public BaseFragment() { }
}
