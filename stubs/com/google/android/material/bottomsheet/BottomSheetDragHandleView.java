// Stand-in for Material (BottomSheetDragHandleView): the grip image at the top of a bottom sheet. No bottom sheet behaviour exists among the stand-ins, so it has no sheet to expand or collapse.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends ImageView {

    public BottomSheetDragHandleView(Context context) {
        this(context, null);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Private in the library, where an accessibility click action calls it; here the app's merged
    // lambda calls it. Answers whether a sheet was expanded or collapsed: never, without a sheet.
    public boolean expandOrCollapseBottomSheetIfPossible() {
        return false;
    }
}
