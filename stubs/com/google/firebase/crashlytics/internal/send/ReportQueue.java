// Stand-in for Crashlytics (com.google.firebase.crashlytics.internal.send.ReportQueue): the queue of crash reports (ga.b0) and the transport they are sent through.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.datatransport.Transport;

import ga.b0;

public final class ReportQueue {
    /** The transport the reports are sent through. */
    public final Transport<b0> transport;

    public ReportQueue(Transport<b0> transport) {
        this.transport = transport;
    }
}
