// Stand-in for an R8 lambda group of the Facebook SDK (l3.g_2): kind 2 loads the metadata rules of the fetched app settings; with no Facebook server no settings are fetched, so there are no rules.
package l3;

import android.util.Log;

public final class g_2 implements Runnable {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("l3.g_2", "no fetched app settings: no metadata rules to load");
    }
}
