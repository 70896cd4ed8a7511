/*
 * Single-method callback interface; implementers receive onComplete with no arguments.
 */
package app.playcore.ipc;

public interface CompletionListener {
    public abstract void onComplete();
}
