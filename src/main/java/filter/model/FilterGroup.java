/*
 * Marker interface: a FilterSource that adds no members of its own.
 */
package filter.model;

public interface FilterGroup extends FilterSource {
}
