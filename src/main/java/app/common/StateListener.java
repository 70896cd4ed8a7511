/*
 * Callbacks for a flow's confirm, back, cancel, retry and completion events.
 */
package app.common;

public interface StateListener {
    void onConfirm();

    void onBack();

    void onCancel();

    void onRetry();

    void onComplete();
}
