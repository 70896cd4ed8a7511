/*
 * Shows a dialog with the fairway-keep hint title and message from string resources, built through
 * DialogUtils.
 */
package app.stats;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;

public class FairwayKeepHintDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext means this must run while the fragment is attached.
        return DialogUtils.createTitledMessageDialog(requireContext(), getString(R.string.fairway_keep_hint_title), getString(R.string.fairway_keep_hint_description)).create();
    }
}
