package app.golf.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.clicks.CheckInCloseListener;
import app.fragment.BaseFragment2;
import app.location.AppPreferences;
import apiclient.ApiClientProvider;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

/**
 * The new round fragment: start a new round or join a leaderboard by event ID.
 */
public class NewRoundFragment extends BaseFragment2 {

    /** Flag to indicate guest mode */
    public boolean guestMode;
    /** Inner context */
    public Context context;
    public RestFulInterface restApi;
    public ProgressBar progressBar;
    public UserInfo userInfo;
    /** Widget: events ID text box */
    public EditText eventIdField;

    /**
     * Holds the constant value 0.
     */
    public static final int defaultCode = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_round, container, false);

        // Progress bar
        progressBar = view.findViewById(R.id.progressBar6);

        // Starting: play...
        View playBtn = view.findViewById(R.id.newRoundButton);
        // Both buttons are given the fragment itself, so their handlers read its fields.
        playBtn.setOnClickListener(new com.google.android.material.textfield.c_2(4, this));

        // Joining: play...
        eventIdField = view.findViewById(R.id.eventIdEditText);
        View button = view.findViewById(R.id.joinButton);
        button.setOnClickListener(new CheckInCloseListener(4, this));

        // Fix for: 'Done' button on keyboard
        eventIdField.setOnEditorActionListener(new EditorDoneListener(button));

        return view;
    }

    @Override
    public final void onStart() {
        // Sets X to true before the fields below are set up.
        super.onStart();
        // The context, session user and API service are fetched again every time this runs.
        context = getContext();
        userInfo = super.userInfo.getUserInfo();
        restApi = ApiClientProvider.getService(context);
        // Read guest mode from AppPreferences
        guestMode = AppPreferences.getInstance(context).isGuestMode();
    }

    /** Reads the session user and guest mode again, before the page is shown anew. */
    public final void reload() {
        userInfo = super.userInfo.getUserInfo();
        guestMode = AppPreferences.getInstance(context).isGuestMode();
    }
}
