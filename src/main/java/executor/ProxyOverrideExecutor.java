/*
 * Executor that runs each command synchronously on the caller's thread; kind is stored, but every
 * value takes the same branch.
 */
package executor;

import java.util.concurrent.Executor;

/**
 * Executor group with no captured object; kind picks the body.
 */
public final class ProxyOverrideExecutor implements Executor {
    public final int kind;

    public ProxyOverrideExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            default: {
                // Kind 6: the proxy override callback runs right away on the calling thread.
                command.run();
                return;
            }
        }
    }
}
