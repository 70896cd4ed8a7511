// Stand-in for androidx.activity.result (ActivityResultRegistry): keeps registered contracts by request code and hands results back to their callbacks.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    private static final int INITIAL_REQUEST_CODE = 0x40000000;

    private final Map<Integer, Entry<?, ?>> byCode = new HashMap<>();
    private final Map<String, Integer> codeByKey = new HashMap<>();
    private final Map<Integer, ActivityResult> pendingResults = new HashMap<>();
    private int nextCode = INITIAL_REQUEST_CODE;

    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
            android.app.ActivityOptions options);

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        Integer code = codeByKey.get(key);
        if (code == null) {
            // Codes count up from 0x40000000 in this stub; the library draws request codes at
            // random.
            code = nextCode++;
            codeByKey.put(key, code);
        }
        final int requestCode = code;
        byCode.put(requestCode, new Entry<>(contract, callback));
        ActivityResult pending = pendingResults.remove(requestCode);
        if (pending != null) {
            callback.onActivityResult(contract.parseResult(pending.getResultCode(), pending.getData()));
        }
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, android.app.ActivityOptions options) {
                onLaunch(requestCode, contract, input, options);
            }

            @Override
            public void unregister() {
                // Only the callback is dropped; the key keeps its code, so later results for it
                // are stored as pending, whereas the library frees the code and clears pending
                // results.
                byCode.remove(requestCode);
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?, ?> entry = byCode.get(requestCode);
        if (entry == null) {
            if (codeByKey.containsValue(requestCode)) {
                pendingResults.put(requestCode, new ActivityResult(resultCode, data));
                return true;
            }
            return false;
        }
        entry.deliver(resultCode, data);
        return true;
    }

    public final <O> boolean dispatchResult(int requestCode, O result) {
        @SuppressWarnings("unchecked")
        Entry<?, O> entry = (Entry<?, O>) byCode.get(requestCode);
        if (entry == null) {
            return false;
        }
        entry.callback.onActivityResult(result);
        return true;
    }

    private static final class Entry<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Entry(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
