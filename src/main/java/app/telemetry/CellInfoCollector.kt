/*
 * Builds up to two cell records, one per SIM slot, from the device's registered cells.
 * collectCells checks location and phone-state permissions and an enabled location provider, then
 * takes a snapshot of registered cells. It maps the first cell to slot 0 and the last to slot 1
 * when that slot has an active subscription. On Android Q and later it also asks each slot's
 * subscription for a fresh cell update, delivered to a callback on the main executor that
 * overwrites the shared primaryCell or secondaryCell field. toCellRecord translates each radio
 * technology's identity and signal getters into a CellRecord.
 */
package app.telemetry

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.CellInfoCallback
import androidx.annotation.RequiresApi
import permission.PermissionChecker

/**
 * Lint's permission check is off for the class; collectCells checks both permissions itself before
 * any telephony call is made.
 */
@SuppressLint("MissingPermission")
class CellInfoCollector(context: Context) {
    private val log = RatLogger()
    /**
     * Only the application context is kept, and both telephony managers below are obtained from
     * it.
     */
    private val context = context.applicationContext
    /**
     * Nullable casts: if a service is missing, the field is null and every later ?. call on it is
     * skipped and yields null.
     */
    private val telephonyManager = this.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager = this.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
    private var primaryCell: CellInfo? = null
    /**
     * Both cell fields are written by collectCells and, later, by SlotCellInfoCallback on the main
     * executor.
     */
    private var secondaryCell: CellInfo? = null

    fun collectCells(): List<CellRecord> {
        val context = context
        // These stay null, and drop out of the result, when a slot is inactive or its cell cannot
        // be mapped.
        var primaryRecord: CellRecord? = null
        var secondaryRecord: CellRecord? = null
        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With both location providers off, the method returns an empty list without logging
            // anything.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Keeps only cells the device is registered on; the whole list is null when the
                // manager or its cell list is missing.
                val allCellInfo = telephonyManager?.allCellInfo?.filterTo(arrayListOf()) { it.isRegistered }
                // Slots 0 and 1 are checked independently, so either, both or neither record may
                // be built.
                if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(0) != null) {
                    // Slot 0 takes the first registered cell and slot 1 the last; with one
                    // registered cell and both slots active, both records describe the same cell.
                    primaryCell = allCellInfo?.firstOrNull()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The update arrives later through SlotCellInfoCallback; the record on the
                        // next lines is built from the snapshot without waiting for it.
                        requestCellUpdate(0)
                    }
                    primaryRecord = primaryCell?.toCellRecord()
                }
                if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(1) != null) {
                    secondaryCell = allCellInfo?.lastOrNull()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestCellUpdate(1)
                    }
                    secondaryRecord = secondaryCell?.toCellRecord()
                }
            }
        } else {
            log.warn("Cannot collect cell info as app does not have ACCESS_FINE_LOCATION &READ_PHONE_STATE permissions.")
        }
        // Returns zero, one or two records, with slot 0 first when present.
        return listOf(primaryRecord, secondaryRecord).filterNotNull()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun requestCellUpdate(slotIndex: Int) {
        // An inactive slot falls back to subscription id -1.
        val subscriptionId = subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)?.subscriptionId ?: -1
        val telephony = telephonyManager?.createForSubscriptionId(subscriptionId)

        // Callbacks run on the main thread, which is where the shared cell fields get written.
        val executor = context.mainExecutor
        val callback = SlotCellInfoCallback(slotIndex, this)
        telephony?.requestCellInfoUpdate(executor, callback)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private class SlotCellInfoCallback(val slot: Int, val owner: CellInfoCollector): CellInfoCallback() {
        override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
            // Ignores the update when no cell in it is registered; otherwise keeps the first
            // registered one.
            val registeredCell = cellInfo.find { it.isRegistered } ?: return
            // Slot values other than 0 and 1 change nothing.
            when (slot) {
                0 -> owner.primaryCell = registeredCell
                1 -> owner.secondaryCell = registeredCell
            }
        }
    }

    companion object {
        /**
         * Returns null for types with no branch here, such as GSM, and for TD-SCDMA or NR below
         * Android Q.
         */
        private fun CellInfo.toCellRecord(): CellRecord? {
            when (this) {
                is CellInfoLte -> {
                    val identityLte = cellIdentity
                    val cellSignalStrengthLte = cellSignalStrength
                    return CellRecord().apply {
                        when {
                            // Android P and later expose MCC and MNC as strings; older versions
                            // fall back to the int getters turned into strings.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                                mcc = identityLte.mccString
                                mnc = identityLte.mncString
                            }
                            else -> {
                                mcc = identityLte.mcc.toString()
                                mnc = identityLte.mnc.toString()
                            }
                        }

                        // nullIfMaxValue turns the framework's unavailable marker
                        // Integer.MAX_VALUE into null before widening to Long; pci and tac are
                        // stored as reported.
                        cellId = CellRecord.nullIfMaxValue(identityLte.ci)?.toLong()
                        cellCode = identityLte.pci
                        areaCode = identityLte.tac
                        when {
                            // RSRP, RSRQ and RSSNR are read only on Android O and later, RSSI only
                            // on Q and later; otherwise those fields stay null.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                signalStrength = cellSignalStrengthLte.rsrp
                                signalQuality = cellSignalStrengthLte.rsrq
                                rssnr = cellSignalStrengthLte.rssnr
                            }
                        }
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                rssi = cellSignalStrengthLte.rssi
                            }
                        }
                    }
                }
                is CellInfoWcdma -> {
                    val identityWcdma = cellIdentity
                    val cellSignalStrengthWcdma = cellSignalStrength
                    return CellRecord().apply {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                                mcc = identityWcdma.mccString
                                mnc = identityWcdma.mncString
                            }
                            else -> {
                                mcc = identityWcdma.mcc.toString()
                                mnc = identityWcdma.mnc.toString()
                            }
                        }

                        cellId = CellRecord.nullIfMaxValue(identityWcdma.cid)?.toLong()
                        cellCode = identityWcdma.psc
                        areaCode = identityWcdma.lac
                        // dbm fills signalStrength; ecNo is read only on Android R and later.
                        signalStrength = cellSignalStrengthWcdma.dbm
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ecNo = cellSignalStrengthWcdma.ecNo
                        }
                    }
                }
                is CellInfoCdma -> {
                    val identityCdma = cellIdentity
                    return CellRecord().apply {
                        // CellIdentityCdma has no MCC or MNC getters, so system id and network id
                        // fill those fields; no signal values are recorded.
                        mcc = identityCdma.systemId.toString()
                        mnc = identityCdma.networkId.toString()
                        cellId = CellRecord.nullIfMaxValue(identityCdma.basestationId)?.toLong()
                    }
                }
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        when (this) {
                            is CellInfoTdscdma -> {
                                val identityTdscdma = cellIdentity
                                val cellSignalStrengthTdscdma = cellSignalStrength
                                return CellRecord().apply {
                                    mcc = identityTdscdma.mccString
                                    mnc = identityTdscdma.mncString
                                    cellId = CellRecord.nullIfMaxValue(identityTdscdma.cid)?.toLong()
                                    areaCode = identityTdscdma.lac
                                    // RSCP fills signalStrength; cellCode stays null for TD-SCDMA.
                                    signalStrength = cellSignalStrengthTdscdma.rscp
                                }
                            }
                            is CellInfoNr -> {
                                // CellInfoNr types these getters as base classes, so safe casts
                                // guard the NR-specific getters; a failed cast makes the whole
                                // record null.
                                val identityNr = cellIdentity as? CellIdentityNr
                                val cellSignalStrengthNr = cellSignalStrength as? CellSignalStrengthNr
                                if (identityNr == null || cellSignalStrengthNr == null) {
                                    return null
                                }
                                return CellRecord().apply {
                                    mcc = identityNr.mccString
                                    mnc = identityNr.mncString
                                    cellCode = identityNr.pci
                                    // nci is already a Long and skips nullIfMaxValue;
                                    // CellRecord.getCellId maps Long.MAX_VALUE to null instead.
                                    cellId = identityNr.nci
                                    areaCode = identityNr.tac
                                    signalStrength = cellSignalStrengthNr.ssRsrp
                                    signalQuality = cellSignalStrengthNr.ssRsrq
                                }
                            }
                        }
                    }
                    return null
                }
            }
        }
    }
}
