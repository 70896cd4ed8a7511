package app.deviceinfo;

/**
 * Possible sources of a device ID.
 */
@Deprecated
public enum DeviceIdSource {
    IMEI,
    SUBSCRIBER_ID,
    SIM_SERIAL,
    GINGERBREAD_SERIAL,
    WIFI_MAC,
    BLUETOOTH_MAC,
    ANDROID_ID,
    /**
     * The declaration order fixes each constant's ordinal, so inserting one shifts the ordinals
     * after it.
     */
    RO_SERIALNO,
}
