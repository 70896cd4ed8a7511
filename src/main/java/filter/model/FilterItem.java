/*
 * A FilterSource that also exposes a serializable name token and a string value.
 */
package filter.model;

import serial.SerializableToken;

public interface FilterItem extends FilterSource {
    SerializableToken getName();
    String getValue();
}
