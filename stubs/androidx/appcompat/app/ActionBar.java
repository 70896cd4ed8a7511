// Stand-in for androidx.appcompat (ActionBar): the support action bar, working on the framework android.app.ActionBar of the window or of a Toolbar.
package androidx.appcompat.app;

/**
 * Every call is forwarded to the framework action bar; the library class is abstract and has many
 * more methods.
 */
public class ActionBar {
    final android.app.ActionBar frameworkActionBar;

    ActionBar(android.app.ActionBar frameworkActionBar) {
        this.frameworkActionBar = frameworkActionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        frameworkActionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        frameworkActionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        frameworkActionBar.setHomeButtonEnabled(enabled);
    }
}
