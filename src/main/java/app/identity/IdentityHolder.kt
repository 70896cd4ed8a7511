/*
 * A holder goes into the shared instance, which is marked volatile so other threads see it once
 * written. It stays null until then.
 */
package app.identity

/**
 * The id that the tracking cookie of web views (ra_uid) carries for this app, once known.
 */
class IdentityHolder(val id: String?) {
    companion object {
        @JvmField
        @Volatile
        var instance: IdentityHolder? = null
    }
}
