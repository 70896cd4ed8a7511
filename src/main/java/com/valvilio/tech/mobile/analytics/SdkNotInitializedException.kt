package com.valvilio.tech.mobile.analytics

/**
 * Exception for use of the SDK before it has been initialized.
 */
class SdkNotInitializedException internal constructor() : RuntimeException()
