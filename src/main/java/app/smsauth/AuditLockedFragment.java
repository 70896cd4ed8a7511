/*
 * Shows the locked-audit screen and reports two events to the host activity: a tap on the link
 * image, and the screen coming back after it was stopped. onAttach requires the host to implement
 * AuditLockedListener. onViewCreated wires the tap. onStop sets resumePending and onStart consumes
 * it, so the first start after creation reports nothing.
 */
package app.smsauth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class AuditLockedFragment extends Fragment implements View.OnClickListener {
    public AuditLockedListener listener;

    // Set when the screen is left, so returning to it can be reported
    public boolean resumePending = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails right away with
            // IllegalArgumentException, instead of failing later on the first event.
            listener = (AuditLockedListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + AuditLockedListener.class.getName());
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sms_auth_fragment_user_audit_locked, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resetting the flag means each stop is followed by only one onReturnedToScreen call.
        if (resumePending) {
            listener.onReturnedToScreen();
            resumePending = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        resumePending = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.sms_auth_image_audit_locked_link).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        listener.onLinkClicked();
    }

    public interface AuditLockedListener {
        void onLinkClicked();
        void onReturnedToScreen();
    }
}
