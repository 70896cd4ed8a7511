/*
 * Static wrappers that add a Person to a notification builder and set the network request a
 * scheduled job needs.
 */
package app.telemetry;

import android.app.Notification;
import android.app.Person;
import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class NotificationJobHelper {

    public static void addPerson(
            Notification.Builder builder,
            Person person
    ) {
        builder.addPerson(person);
    }

    public static void requireNetwork(
            JobInfo.Builder builder,
            NetworkRequest networkRequest
    ) {
        builder.setRequiredNetwork(networkRequest);
    }
}
