package app.apiflow;

import jp.co.valvilio.golf.playersapp.watch.WearTransportPhoneService;

/**
 * Callback that receives the WearTransportPhoneService instance.
 */
public interface WearTransportListener {
    /**
     * Called once the phone-side wear transport service is available.
     */
    void onTransportReady(WearTransportPhoneService wearTransportPhone);
}
