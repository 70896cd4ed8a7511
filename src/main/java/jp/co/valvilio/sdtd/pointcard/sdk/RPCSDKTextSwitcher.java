/*
 * AppCompatTextView subclass with only the attribute constructor, which is what inflating it from
 * a layout requires.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An AppCompatTextView used by the SDK.
 */
public class RPCSDKTextSwitcher extends AppCompatTextView {

    public RPCSDKTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
