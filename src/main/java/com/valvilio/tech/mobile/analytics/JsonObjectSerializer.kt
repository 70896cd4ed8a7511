package com.valvilio.tech.mobile.analytics

import com.google.gson.i_2
import com.google.gson.l_2
import com.google.gson.n_2

import org.json.JSONObject

internal class JsonObjectSerializer: n_2<JSONObject> {
    override fun a(json: JSONObject?): i_2 {
        return l_2.b(json.toString())
    }
}
