package app.analytics.rat

/** Null for a null or empty string, else the string. */
internal fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this
