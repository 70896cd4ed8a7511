// Stand-in for the wdullaer material date picker (DatePickerDialog): a DialogFragment showing the framework's date picker dialog, in the accent and button colours set on it.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public enum Version {
        VERSION_1,
        VERSION_2
    }

    private final Calendar mCalendar = Calendar.getInstance();
    private OnDateSetListener mCallBack;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private Version mVersion = Version.VERSION_1;
    private int mAccentColor = -1;
    private int mOkColor = -1;
    private int mCancelColor = -1;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog ret = new DatePickerDialog();
        ret.initialize(callBack, year, monthOfYear, dayOfMonth);
        return ret;
    }

    public void initialize(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        mCallBack = callBack;
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    public void setVersion(Version version) {
        // The version is stored but never read here, so every version shows the same framework
        // dialog; in the library it chooses the picker's layout.
        mVersion = version;
    }

    public void setAccentColor(int color) {
        mAccentColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setOkColor(int color) {
        mOkColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setCancelColor(int color) {
        mCancelColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (picker, year, month, day) -> {
                    mCalendar.set(year, month, day);
                    if (mCallBack != null) {
                        mCallBack.onDateSet(DatePickerDialog.this, year, month, day);
                    }
                },
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // The accent colour only tints the two buttons in this stub, where the library also
            // paints the header and the selected day with it.
            int okColor = mOkColor != -1 ? mOkColor : mAccentColor;
            int cancelColor = mCancelColor != -1 ? mCancelColor : mAccentColor;
            if (ok != null && okColor != -1) {
                ok.setTextColor(okColor);
            }
            if (cancel != null && cancelColor != -1) {
                cancel.setTextColor(cancelColor);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
