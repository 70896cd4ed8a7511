package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import android.content.Context;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * Immutable request body; field names map to the JSON keys given by Json, and pageId is
 * rejected when null.
 */
@Value
@AllArgsConstructor
@Accessors(fluent = true)
@lombok.Builder(builderClassName = "Builder")
public class Request
{
    @Json(name = "pid")
    @Required
    @NonNull
    private String pageId;

    @Json(name = "rat")
    private TrackingParams trackingParams;

    public static Builder with(Context application,
                               String pageId)
    {
        // Tracking data is gathered from the device here, so callers only supply the page id.
        Builder builder = builder();

        TrackingParams trackingParams = TrackingParams.with(application).build();
        builder.trackingParams(trackingParams);
        builder.pageId(pageId);

        return builder;
    }
}
