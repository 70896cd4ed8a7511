/*
 * Enumerates two metric kinds, NUMERIC and TIME, with no extra data.
 */
package app.metric

enum class MetricType{
    NUMERIC,
    TIME
}
