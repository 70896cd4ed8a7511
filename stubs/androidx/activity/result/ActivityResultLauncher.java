// Stand-in for androidx.activity.result (ActivityResultLauncher): starts the request of a registered contract.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    /**
     * Takes android.app.ActivityOptions where the library takes ActivityOptionsCompat.
     */
    public abstract void launch(I input, android.app.ActivityOptions options);

    public abstract void unregister();

    public abstract ActivityResultContract<I, ?> getContract();
}
