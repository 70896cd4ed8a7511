package app.delegate

/**
 * The random number source a provider hands out.
 */
typealias Delegate = kotlin.random.Random
