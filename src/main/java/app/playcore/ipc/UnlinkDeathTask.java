/*
 * Runs after a disconnect: detaches the death recipient from the service binder and resets the
 * manager to unbound.
 */
package app.playcore.ipc;

public final class UnlinkDeathTask extends ServiceTask {
    public final ServiceConnectionImpl binderHolder;

    public UnlinkDeathTask(ServiceConnectionImpl serviceConnection) {
        this.binderHolder = serviceConnection;
    }

    @Override
    public final void execute() {
        this.binderHolder.owner.logger.d("unlinkToDeath");
        // A null service makes this throw NullPointerException, which run drops because this task
        // has no error callback, leaving the fields unchanged.
        this.binderHolder.owner.service.asBinder().unlinkToDeath(this.binderHolder.owner.deathRecipient, 0);
        this.binderHolder.owner.service = null;
        this.binderHolder.owner.isBinding = false;
    }
}
