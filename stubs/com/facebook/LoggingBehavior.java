// Stand-in for the Facebook SDK (com.facebook.LoggingBehavior): the kinds of things the SDK can log.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS,
    APP_EVENTS,
    DEVELOPER_ERRORS
}
