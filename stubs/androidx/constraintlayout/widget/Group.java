// Stand-in for androidx.constraintlayout (Group): an invisible helper whose visibility is given to the sibling views that its constraint_referenced_ids name.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Group extends View {
    private int[] mIds = new int[0];
    private String mReferenceIds;

    public Group(Context context) {
        this(context, null);
    }

    public Group(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                    int ref = attrs.getAttributeResourceValue(i, 0);
                    mReferenceIds = ref != 0 ? context.getString(ref) : attrs.getAttributeValue(i);
                }
            }
        }
    }

    // Ids given by name in the layout are looked up when first needed.
    private void resolveIds() {
        if (mReferenceIds == null) {
            return;
        }
        String[] names = mReferenceIds.split(",");
        int[] ids = new int[names.length];
        int count = 0;
        for (String name : names) {
            int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
            if (id != 0) {
                ids[count++] = id;
            }
        }
        mIds = java.util.Arrays.copyOf(ids, count);
        mReferenceIds = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility(getParent());
    }

    void applyVisibility(ViewParent parent) {
        // Any ViewGroup parent counts in this stub, unlike the library's Group, which applies its
        // visibility only inside a ConstraintLayout and also passes on its elevation.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        resolveIds();
        ViewGroup container = (ViewGroup) parent;
        for (int id : mIds) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view.getId() == id && view != this && view.getVisibility() != getVisibility()) {
                    view.setVisibility(getVisibility());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility(getParent());
    }
}
