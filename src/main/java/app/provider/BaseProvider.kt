/*
 * Each call to createDelegate returns a new LegacyDelegate unless a subclass overrides it.
 */
package app.provider

import app.delegate.Delegate
import app.delegate.LegacyDelegate

/**
 * Provides the random number source; subclasses pick one that suits the platform.
 */
open class BaseProvider {
    open fun createDelegate(): Delegate = LegacyDelegate()
}
