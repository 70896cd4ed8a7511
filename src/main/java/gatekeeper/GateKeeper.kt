/*
 * Holds a name paired with a boolean value.
 */
package gatekeeper

/**
 * Being a data class, equality compares both name and value.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
