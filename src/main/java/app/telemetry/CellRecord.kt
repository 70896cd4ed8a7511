/*
 * Holds one cell's identity and signal readings as nullable fields, where null means not set or
 * unavailable.
 */
package app.telemetry

class CellRecord {
    var mcc: String? = null
    var mnc: String? = null
    var cellCode: Int? = null

    internal var cellId: Long? = null
    /**
     * Long.MAX_VALUE reads as null, covering ids stored without passing through nullIfMaxValue.
     */
    fun getCellId(): Long? = if (cellId == Long.MAX_VALUE) null else cellId
    var areaCode: Int? = null

    var signalStrength: Int? = null
    var signalQuality: Int? = null
    var ecNo: Int? = null
    var rssi: Int? = null
    var rssnr: Int? = null

    companion object {
        fun nullIfMaxValue(integer: Int?): Int? {
            return if (integer == Integer.MAX_VALUE) null else integer
        }
    }
}
