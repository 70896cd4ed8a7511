/*
 * Collects a phone number, formats its digits live into hyphenated 3-4-rest groups, and hands the
 * text to the host through PhoneNumberListener. onAttach casts the host context to that listener.
 * onCreateView wires a text watcher, tap-to-clear on the trailing icon, the keyboard send action
 * and the send button. Both submit paths pass the displayed text, hyphens included. The watcher
 * also swaps font size and icons between the empty and typed states.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class PhoneNumberInputFragment extends Fragment {

  public PhoneNumberListener listener;
  public EditText phoneNumberInput;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host must implement PhoneNumberListener; a failed cast is rethrown as
      // IllegalArgumentException naming the host class.
      listener = (PhoneNumberListener) context;
    } catch (ClassCastException e) {
      throw new IllegalArgumentException(context.getClass().getName() + " does not implement "
          + PhoneNumberListener.class.getName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.sms_auth_fragment_phone_number_input, container, false);

    // Phone number input
    phoneNumberInput = v.findViewById(R.id.sms_auth_edit_phone_number_input);

    phoneNumberInput.addTextChangedListener(new TextWatcher() {
      // Text before the edit, captured in beforeTextChanged so that onTextChanged can tell whether
      // characters were removed.
      private String current;
      private int cursorPosition;
      private boolean isDeleting;
      private int changeCount;

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // current is always set here because beforeTextChanged runs first for each edit.
        isDeleting = current.length() > s.length();
        changeCount = count;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Shrink font once user starts typing...
        phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        // ...and show clear on how to clear text
        phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sms_auth_ic_clear, 0);
        current = s.toString();
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
          // Reset font size and clear once field is empty
          phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
          phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sms_auth_ic_phone, 0, 0, 0);
        }

        // Temporarily disable autoformat so setting text won't trigger autoformat
        phoneNumberInput.removeTextChangedListener(this);

        String input = editable.toString();
        // Remove everything expect for digits
        String number = input.replaceAll("[^0-9]", "").trim();
        // Limit to at most 11 digits
        if (number.length() > 11) {
          number = number.substring(0, 11);
        }
        // Example: "09012345678" becomes "090-1234-5678" and "09012" becomes "090-12"; three
        // digits or fewer stay unformatted.
        if (number.length() >= 8) {
          // Autoformat is straightforward once there are at least 4 digits and at most 11 digits
          number = number.substring(0, 3) + '-' + number.substring(3, 7) + '-' + number.substring(7);
        } else if (number.length() >= 4) {
          number = number.substring(0, 3) + '-' + number.substring(3);
        }

        // Remember the cursor position
        cursorPosition = phoneNumberInput.getSelectionStart();
        // Add 1 to cursor position for every 4 character insertion
        cursorPosition += changeCount / 4;

        phoneNumberInput.setText(number);

        // If text length is less than cursor position or that cursor position is in the middle of a
        // number (eg. 09|0-123-4567), then move to next available position
        if (cursorPosition > number.length()) {
          cursorPosition = number.length();
        } else if (cursorPosition > 0 && Character.isDigit(number.charAt(cursorPosition - 1)) == false) {
          if (!isDeleting) {
            cursorPosition++;
          } else {
            cursorPosition--;
          }
        }
        phoneNumberInput.setSelection(cursorPosition);

        // Re-enable autoformat
        phoneNumberInput.addTextChangedListener(this);
      }
    });

    phoneNumberInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Index 2 is the right-hand drawable, the clear icon shown while text is present; it is
          // null when the field is empty and the phone icon sits on the left.
          Drawable clearLayer = phoneNumberInput.getCompoundDrawables()[2];
          if (clearLayer != null) {
            int rightDrawableX = phoneNumberInput.getRight() - phoneNumberInput.getPaddingRight();
            int leftDrawableX = rightDrawableX - clearLayer.getBounds().width();
            // A release inside the icon's width, measured in from the right edge minus padding,
            // clears the field, and the watcher then restores the empty-state look.
            if (event.getRawX() >= leftDrawableX && event.getRawX() <= rightDrawableX) {
              phoneNumberInput.setText("");
            }
          }
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        return false;
      }
    });

    phoneNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId,
          KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          listener.onPhoneNumberSubmitted(phoneNumberInput.getText().toString());
          // Returning true consumes the send action; other actions fall through to default
          // handling.
          return true;
        }
        return false;
      }
    });

    // Send SMS button
    Button requestSmsButton = v.findViewById(R.id.sms_auth_btn_phone_number_send);
    requestSmsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPhoneNumberSubmitted(phoneNumberInput.getText().toString());
      }
    });

    return v;
  }
}
