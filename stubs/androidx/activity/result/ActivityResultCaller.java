// Stand-in for androidx.activity.result (ActivityResultCaller): what can register for a result.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Lacks the library's overload that takes an ActivityResultRegistry.
 */
public interface ActivityResultCaller {
    <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback);
}
