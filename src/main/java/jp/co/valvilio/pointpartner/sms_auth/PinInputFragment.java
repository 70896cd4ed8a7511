/*
 * Collects the SMS PIN and hands it to the host through SmsAuthListener, along with two help-link
 * actions. onAttach casts the host context to that listener. onCreateView wires a watcher that
 * only toggles font size and the clear icon, plus tap-to-clear, the keyboard send action, the send
 * button and two clickable spans in the help text. Unlike the phone field, the PIN is submitted
 * exactly as typed, with no filtering or formatting.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class PinInputFragment extends Fragment {

  public SmsAuthListener listener;
  public EditText pinInput;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host must implement SmsAuthListener; a failed cast becomes IllegalArgumentException
      // naming the host class.
      listener = (SmsAuthListener) context;
    } catch (ClassCastException e) {
      throw new IllegalArgumentException(context.getClass().getName() + " does not implement "
          + SmsAuthListener.class.getName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.sms_auth_fragment_pin_input, container, false);

    // PIN code input
    pinInput = v.findViewById(R.id.sms_auth_edt_pin_number_input);

    pinInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Shrink font once user starts typing...
        pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        // ...and show clear on how to clear text
        pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sms_auth_ic_clear, 0);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
          // Reset font size and clear once field is empty
          pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
          // Removing all compound drawables leaves index 2 null, which turns off the tap-to-clear
          // check below.
          pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      }
    });

    pinInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          Drawable clearLayer = pinInput.getCompoundDrawables()[2];
          if (clearLayer != null) {
            int rightDrawableX = pinInput.getRight() - pinInput.getPaddingRight();
            int leftDrawableX = rightDrawableX - clearLayer.getBounds().width();
            // A tap within the icon's width, measured back from the right edge minus padding,
            // empties the field and triggers the empty-state reset.
            if (event.getRawX() >= leftDrawableX && event.getRawX() <= rightDrawableX) {
              pinInput.setText("");
            }
          }
        }
        // Returning false keeps normal EditText touch handling, such as focus and cursor
        // placement.
        return false;
      }
    });

    pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId,
          KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          listener.onPinSubmitted(pinInput.getText().toString());
          return true;
        }
        return false;
      }
    });



    // Send PIN button
    Button sendPinButton = v.findViewById(R.id.sms_auth_btn_pin_number_send);
    sendPinButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPinSubmitted(pinInput.getText().toString());
      }
    });

    // PIN help text
    TextView pinHelpText = v.findViewById(R.id.sms_auth_txt_pin_code_help);
    // Wrapping the layout's existing text lets spans be added without changing its content.
    SpannableString pinHelpSpannableString = new SpannableString(pinHelpText.getText());
    pinHelpSpannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        listener.openSupportPage();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Only the colour is set, which replaces ClickableSpan's default styling, so the link is
        // not underlined.
        ds.setColor(ContextCompat.getColor(getContext(), R.color.sms_auth_blue));
      }
    }, 11, 14, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

    pinHelpSpannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        listener.goToPhoneInput();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(),R.color.sms_auth_blue));
      }
    }, 21, 30, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
    pinHelpText.setText(pinHelpSpannableString);
    // Without LinkMovementMethod, taps would not reach the spans' onClick methods.
    pinHelpText.setMovementMethod(LinkMovementMethod.getInstance());

    return v;
  }

}
