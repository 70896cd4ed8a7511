/*
 * Shows the user-locked screen from a static layout, with no state, arguments or listeners.
 */
package app.smsauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class UserLockedFragment extends Fragment {
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to add the view to container.
        return inflater.inflate(R.layout.sms_auth_fragment_user_locked, container, false);
    }

}
