// Stand-in for the Facebook SDK (com.facebook.FacebookButtonBase): a plain button that names the app event logged when it is tapped and keeps the SDK's own click listener beside the one the app sets.
package com.facebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    /** The event logged when the button is tapped. */
    public final String analyticsButtonTappedEventName;
    /** The SDK's own listener; it is told of a tap in place of the app's listener. */
    public View.OnClickListener internalOnClickListener;
    /** The listener the app set. */
    public View.OnClickListener externalOnClickListener;

    protected FacebookButtonBase(Context context, AttributeSet attrs, String analyticsButtonTappedEventName) {
        super(context, attrs);
        this.analyticsButtonTappedEventName = analyticsButtonTappedEventName;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only stored; taps reach neither listener here, while the SDK's button logs the tap and
        // calls one.
        externalOnClickListener = listener;
    }

    protected void setInternalOnClickListener(View.OnClickListener listener) {
        internalOnClickListener = listener;
    }
}
