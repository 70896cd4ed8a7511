// Stand-in for androidx.viewbinding (ViewBinding): the interface of generated view bindings, which hand out their root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
