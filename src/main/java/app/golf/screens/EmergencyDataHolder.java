package app.golf.screens;

import jp.co.valvilio.golf.playersapp.objects.jsonConfig.EmergencyData;

/**
 * Typed holder for EmergencyData, used as a type parameter carrier.
 */
class EmergencyDataHolder extends yb.a_2<EmergencyData> {
    public EmergencyDataHolder() {
    }
}
