/*
 * Prompt that invites the user to log in, with its body chosen by a popup type passed in the
 * arguments. If the host activity implements LoginListener, it receives success or failure
 * callbacks; the reference is dropped on dismiss and when the view is destroyed. onActivityResult
 * handles request 1: on a positive result it shows a non-cancelable progress dialog and queues an
 * m_2 task, built with this fragment, the login service and the user id, on the shared background
 * executor. LoginResponseCallback reads context, authManager, listener and setLoading from this
 * class to finish the flow.
 */
package app.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.m_2;

import app.analytics.AnalyticsTracker;
import login.LoginManager;
import login.LoginService;
import app.clicks.CheckInCloseListener;
import app.common.BackgroundExecutor;
import app.location.AppPreferences;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;
import java.util.Objects;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.BlockingOperationOnMainThreadException;

public class LoginDialogFragment extends DialogFragment {

    /**
     * Set in onAttach; LoginResponseCallback also uses it to show dialogs and save user info.
     */
    public Context context;
    public static final int ZERO_CONST = 0;
    public ProgressDialog loginProgress = null;
    /**
     * Stays 0 when there are no arguments; 2000 and 3000 select other layouts in onViewCreated.
     */
    public int popupType;
    /**
     * Set only when the host activity implements LoginListener, and null otherwise.
     */
    public LoginListener listener;
    public AnalyticsTracker eventParams;
    public AppPreferences authManager;

    /**
     * Builds a new instance on each call and puts the type in its arguments, so the type survives
     * fragment recreation.
     */
    public static void show(FragmentActivity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("typePopup", type);
        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "login_dialog");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof LoginListener) {
            this.listener = (LoginListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.popupType = getArguments().getInt("typePopup");
        }
        this.eventParams = new AnalyticsTracker();
        // getContext is non-null here because onAttach has already run.
        this.authManager = AppPreferences.getInstance(getContext());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        final View view = inflater.inflate(R.layout.fragment_start_login_dialog, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each resume, the page name ScoreManageNoLogin is stored under the key pgn before the
        // map is passed on with the ScoreManage source.
        final HashMap<String, String> map = v_2.c(this.eventParams);
        map.put("pgn", AnalyticsTracker.PageName.ScoreManageNoLogin.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.ScoreManage, map, "ssc", map);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final View viewById = view.findViewById(R.id.closeButton);
        final View viewById2 = view.findViewById(R.id.loginButton);
        // Type 2000 hides the logo, images and feature labels and replaces the body text. Type
        // 3000 swaps the login container for the score-management container. Any other type keeps
        // the inflated layout.
        if (this.popupType == 2000) {
            view.findViewById(R.id.rakutenLogo).setVisibility(View.GONE);
            view.findViewById(R.id.checkInImage).setVisibility(View.GONE);
            view.findViewById(R.id.photoScorecardImage).setVisibility(View.GONE);
            view.findViewById(R.id.activateScoreImage).setVisibility(View.GONE);
            view.findViewById(R.id.activateScoreLabel).setVisibility(View.GONE);
            view.findViewById(R.id.checkInLabel).setVisibility(View.GONE);
            view.findViewById(R.id.photoScorecardLabel).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.contentLabel)).setText(this.context.getString(R.string.to_create_leader_board));
        } else if (this.popupType == 3000) {
            view.findViewById(R.id.loginContainer).setVisibility(View.GONE);
            view.findViewById(R.id.scoreManagamentContainer).setVisibility(View.VISIBLE);
        }
        viewById.setOnClickListener(new com.google.android.material.textfield.c_2(25, this));
        viewById2.setOnClickListener(new CheckInCloseListener(22, this));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Clearing the listener after dismiss stops later login results from reaching the host.
        this.listener = null;
    }

    /**
     * true creates the progress dialog once and shows it. false dismisses it and drops the
     * reference, so the next true builds a new one. Style 0 is the spinner, and the user cannot
     * cancel it. Calling false when there is no dialog does nothing.
     */
    public final void setLoading(final boolean b) {
        if (b) {
            if (this.loginProgress == null) {
                (this.loginProgress = new ProgressDialog(this.context, R.style.ProgressDialogTheme)).setProgressStyle(ZERO_CONST);
                this.loginProgress.setCancelable(false);
                this.loginProgress.setTitle(R.string.logging_in);
            }
            this.loginProgress.show();
        } else if (this.loginProgress != null) {
            this.loginProgress.dismiss();
            this.loginProgress = null;
        }
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // Request 1 with result -1 (OK) starts the login. Any other result for request 1 is
        // ignored, and other requests go to the superclass.
        if (n == 1) {
            if (n2 == -1) {
                this.setLoading(true);
                try {
                    final LoginService loginService = LoginManager.instance.getLoginService();
                    final String loggedInUserId = RakUtils.getLoggedInUserId();
                    BackgroundExecutor.getInstance().executor.execute(new m_2(11, this, loginService, loggedInUserId));
                } catch (BlockingOperationOnMainThreadException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(n, n2, intent);
        }
    }

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
