// Stand-in for play-services-base's internal base of the API calls that GoogleApiManager queues for a client; the app's code calls none of its members.
package api.connection;

public abstract class ApiCall {
    public final int type;

    protected ApiCall(int type) {
        this.type = type;
    }
}
