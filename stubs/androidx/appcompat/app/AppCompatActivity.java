// Stand-in for androidx.appcompat (AppCompatActivity): a FragmentActivity whose support action bar is the framework action bar (of the window, or of the Toolbar set), with framework themes.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar frameworkActionBar = getActionBar();
        if (frameworkActionBar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.frameworkActionBar != frameworkActionBar) {
            supportActionBar = new ActionBar(frameworkActionBar);
        }
        return supportActionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            if (shouldUpRecreateTask(upIntent)) {
                // Unlike the library, no parent task stack is started before finishAffinity, so
                // the activities just close.
                finishAffinity();
            } else {
                navigateUpTo(upIntent);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
