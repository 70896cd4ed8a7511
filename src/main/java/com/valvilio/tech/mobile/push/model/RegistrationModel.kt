package com.valvilio.tech.mobile.push.model

import java.io.Serializable

/**
 * Class model holding the registration data.
 * @property accessToken access token of pnp
 * @property pnpClientIdentifier pnpClientIdentifier passed by the client.
 * @property pnpClientSecret pnpClientSecret passed by the client.
 * @property userIdentifier user identifier passed by the client.
 * @property deviceToken device token of device.
 * @property options client custom options.
 **/
data class RegistrationModel(
    val accessToken: String,
    val pnpClientIdentifier: String,
    val pnpClientSecret: String,
    val userIdentifier: String?,
    val deviceToken: String,
    val options: Map<String, Any>?
) : Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible; changing it breaks deserialization of stored data.
     */
    companion object {
        private const val serialVersionUID = 21L
    }
}
