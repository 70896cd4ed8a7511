// Stand-in for androidx.core (AccessibilityViewCommand): the work an accessibility action runs on its view.
package androidx.core.view.accessibility;

import android.view.View;

/**
 * CommandArguments here holds no Bundle, unlike androidx's.
 */
public interface AccessibilityViewCommand {

    /** Runs the action on the view; answers whether it was handled. */
    boolean perform(View view, CommandArguments arguments);

    /** The arguments of an action; the actions used here take none. */
    abstract class CommandArguments {
    }
}
