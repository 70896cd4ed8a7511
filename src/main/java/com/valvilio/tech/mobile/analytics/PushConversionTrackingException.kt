package com.valvilio.tech.mobile.analytics

/**
 * Exception for push conversion tracking.
 */
class PushConversionTrackingException internal constructor() : RuntimeException()
