// Stand-in for Crashlytics (com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender): the JSON transform its reports are sent with.
package com.google.firebase.crashlytics.internal.send;

public final class DataTransportCrashlyticsReportSender {
    public static final ha.a_2 TRANSFORM = new ha.a_2();

    private DataTransportCrashlyticsReportSender() {
    }
}
