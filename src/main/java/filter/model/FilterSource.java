/*
 * Common contract giving any filter element its group, its filter set and its card style.
 */
package filter.model;

import style.CardStyle;

public interface FilterSource {
    FilterGroup getGroup();

    FilterSet getFilterSet();

    CardStyle getTypeInfo();
}
