// Stand-in for play-services-location's internal direct executor (an R8 name): runs each callback at once on the calling thread.
package location;

import java.util.concurrent.Executor;

public enum CallbackExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
