package com.valvilio.tech.mobile.analytics

/**
 * Generic exception of the analytics SDK.
 */
class AnalyticsException internal constructor() : RuntimeException()
