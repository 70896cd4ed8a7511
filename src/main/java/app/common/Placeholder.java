/*
 * An empty marker interface, whose nested Default class implements it without members.
 */
package app.common;

public interface Placeholder {
    final class Default implements Placeholder {
    }
}
