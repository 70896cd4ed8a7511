/*
 * Immutable reply holding a required challenge type (ctype) and a required sealed envelope string
 * (cid); the Lombok null checks reject a missing value when the object is constructed or built.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import androidx.annotation.Keep;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped;
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Keep
@Enveloped
@AllArgsConstructor
@Accessors(fluent = true)
@lombok.Builder(builderClassName = "Builder")
public class Response
{
    @Json(name = "ctype")
    @Required
    @NonNull
    private Integer type;

    @Json(name = "cid")
    @Required
    @NonNull
    private String sealedEnvelope;
}
