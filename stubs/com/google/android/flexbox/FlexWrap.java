// Stand-in for com.google.android.flexbox (FlexWrap): whether a flex container wraps its items into more lines.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
