/*
 * Converts an org.json JSONObject into a Gson tree by printing it and parsing it again, so a null
 * input becomes JsonNull.
 */
package com.valvilio.tech.mobile.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer

import org.json.JSONObject

internal class JsonObjectSerializer: JsonSerializer<JSONObject> {
    override fun serialize(json: JSONObject?, typeOfSrc: java.lang.reflect.Type?, context: com.google.gson.JsonSerializationContext?): JsonElement {
        return JsonParser.parseString(json.toString())
    }
}
