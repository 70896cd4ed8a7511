package com.valvilio.tech.mobile.push.api

/**
 * Custom exception for error response when making an API request.
 */
class PnpException(val code: String?, override val message: String?) : Exception() {

    override fun toString(): String {
        // Appends the code to the default class-and-message text, e.g. "...PnpException: Bad
        // request, Code: 400".
        return super.toString() + ", Code: $code"
    }
}
