package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

/** The app was started. */
class AppStartEvent : Event("app_start")
