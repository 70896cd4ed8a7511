package app.golf.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.ClickDispatcher;
import app.clicks.CheckInCloseListener;
import jp.co.valvilio.golf.playersapp.R;

public class CheckInGuideFragment extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_INT = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout is not added to container here and the returned
        // view is the layout root itself.
        final View view = inflater.inflate(R.layout.fragment_check_in_guide, container, false);

        // Close button
        final ImageView closeButton = view.findViewById(R.id.checkInGuideCloseButton);
        closeButton.setOnClickListener(new CheckInCloseListener(3, this));

        // Check in button
        final Button checkInButton = view.findViewById(R.id.checkInGuideCheckInButton);
        checkInButton.setOnClickListener(new ClickDispatcher(2, this));

        return view;
    }

}
