package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google;

/**
 * Lists the elevation service status codes, each paired with a readable description returned by
 * getMessage(). A lookup with valueOf succeeds only when a status string matches a constant name
 * exactly.
 */
public enum ElevationStatusType {
    OK("indicating the service request was successful"),
    INVALID_REQUEST("indicating the service request was malformed"),
    OVER_QUERY_LIMIT("indicating that the requestor has exceeded quota"),
    REQUEST_DENIED("indicating the service did not complete the request, likely because on an invalid parameter"),
    UNKNOWN_ERROR("indicating an unknown error");

    private final String message;

    ElevationStatusType(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }
}
