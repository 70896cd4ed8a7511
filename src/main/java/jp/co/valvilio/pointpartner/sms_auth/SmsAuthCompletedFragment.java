/*
 * Shows the completion screen and forwards a click on its complete button to the hosting context.
 * The host is captured as SmsAuthCompletedListener in onAttach, which runs before onCreateView, so
 * the click handler can rely on it being set.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class SmsAuthCompletedFragment extends Fragment {
  private SmsAuthCompletedListener completedListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the listener fails at attach time with
      // IllegalArgumentException naming both classes, rather than on the first click.
      completedListener = (SmsAuthCompletedListener) context;
    } catch (ClassCastException e) {
      throw new IllegalArgumentException(context.getClass().getName()
          + " does not implement " + SmsAuthCompletedListener.class.getName());
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.sms_auth_fragment_completed, container, false);
    Button completeButton = view.findViewById(R.id.sms_auth_btn_complete);
    completeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        completedListener.onCompleteClicked();
      }
    });
    return view;
  }
}
