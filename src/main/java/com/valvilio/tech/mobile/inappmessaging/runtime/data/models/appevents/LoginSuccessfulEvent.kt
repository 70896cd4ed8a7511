package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

/** The user has logged in. */
class LoginSuccessfulEvent : Event("login_successful")
