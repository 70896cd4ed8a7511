/*
 * Empty Serializable marker class with no fields or behavior.
 */
package serial;

import java.io.Serializable;

public final class SerializableToken implements Serializable {
}
