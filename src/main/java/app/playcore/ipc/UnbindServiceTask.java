/*
 * When a service is connected, unbinds from it and clears the connection state; finishUnbind is
 * called in either case.
 */
package app.playcore.ipc;

public final class UnbindServiceTask extends ServiceTask {
    public final ServiceConnectionManager connection;

    public UnbindServiceTask(ServiceConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public final void execute() {
        // With no service set, for example while a bind is still pending, nothing is unbound and
        // the state is left as it is.
        if (this.connection.service != null) {
            this.connection.logger.d("Unbind from service.");
            this.connection.context.unbindService(this.connection.serviceConnection);
            this.connection.isBinding = false;
            this.connection.service = null;
            this.connection.serviceConnection = null;
        }
        this.connection.finishUnbind();
    }
}
