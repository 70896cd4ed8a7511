/*
 * Captures the EmergencyData type so Gson can deserialize into it.
 */
package app.golf.screens;

import jp.co.valvilio.golf.playersapp.objects.jsonConfig.EmergencyData;

class EmergencyDataHolder extends com.google.gson.reflect.TypeToken<EmergencyData> {
    public EmergencyDataHolder() {
    }
}
