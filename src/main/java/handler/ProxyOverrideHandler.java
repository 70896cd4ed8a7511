/*
 * Runnable whose kind is stored but ignored: every value writes one debug log through Timber,
 * which prints only where a tree is planted.
 */
package handler;

import timber.log.Timber;

/**
 * Runnable group with no captured object; kind picks the body.
 */
public final class ProxyOverrideHandler implements Runnable {
    public final int kind;

    public ProxyOverrideHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Kind 4: called once the WebView proxy override is in place; it is only logged.
                Timber.d("WebView proxy override applied");
                return;
            }
        }
    }
}
