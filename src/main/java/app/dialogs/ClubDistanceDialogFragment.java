/*
 * Dialog for editing the distance of one club: it is titled with the club label and pre-filled
 * with the current distance, capped at 999. onCreate reads the arguments and sets a no-title
 * style. onCreateView makes the window transparent, undimmed and non-cancelable. onViewCreated
 * binds the input and the cancel and confirm buttons, and the capped value is written again after
 * view state is restored.
 */
package app.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.clicks.CheckInCloseListener;

import java.util.Objects;

import jp.co.valvilio.golf.playersapp.R;

public class ClubDistanceDialogFragment extends DialogFragment {

    public static final int ZERO_CONST = 0;
    public EditText distanceInput;
    public ClubDistanceListener listener;
    /**
     * Becomes null when the arguments lack the key, since Bundle.getString returns null for a
     * missing key.
     */
    public String selectClue = "";
    /**
     * getInt gives 0 when the key is absent.
     */
    public int currentDistance = ZERO_CONST;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.selectClue = getArguments().getString("SELECT_CLUE");
            this.currentDistance = getArguments().getInt("CURRENT_DISTANCE");
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, 16973942");
        }
        // Style 1 (no title) with the holo light dialog theme
        // Style 1 requests no title; this pair is what the log line above reports.
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws when there is no dialog, for example when the fragment is used without showing it
        // as a dialog.
        Objects.requireNonNull(getDialog());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ZERO_CONST));
        // Flag 2 clears dim-behind, so the screen under the dialog is not darkened.
        getDialog().getWindow().clearFlags(2);
        getDialog().setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_club_distance_save, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.distanceInput = view.findViewById(R.id.etDistance);
        ((TextView) view.findViewById(R.id.tvClubTitle)).setText(this.selectClue);
        // Values above 999 show as 999 (1200 becomes "999"); values below the cap, negatives
        // included, pass through unchanged.
        this.distanceInput.setText(String.valueOf(Math.min(this.currentDistance, 999)));
        ((TextView) view.findViewById(R.id.btn_cancel)).setOnClickListener(new com.google.android.material.textfield.c_2(23, this));
        ((TextView) view.findViewById(R.id.btn_confirm)).setOnClickListener(new CheckInCloseListener(21, this));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restoring view state puts back the EditText's saved text, so the capped argument value
        // is written again afterwards and replaces any restored edit.
        this.distanceInput.setText(String.valueOf(Math.min(this.currentDistance, 999)));
    }

    public interface ClubDistanceListener {
    }

    /**
     * A single shared instance, created when the holder is first used.
     */
    public static final class ClubDistanceInstanceHolder {
        public static final ClubDistanceDialogFragment INSTANCE = new ClubDistanceDialogFragment();
    }
}
