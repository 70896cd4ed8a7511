/*
 * Writes a color mode value straight into a Configuration's colorMode field.
 */
package app.telemetry;

import android.content.res.Configuration;

public final class ConfigurationHelper {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
