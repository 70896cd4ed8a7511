/*
 * One-method contract: the list asks, for each row position, whether a group begins there.
 */
package listing;

/**
 * A list drawn in groups: tells whether the row at a position opens a new group.
 */
public interface ListSource {
    boolean isGroupStart(int position);
}
