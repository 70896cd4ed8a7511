/*
 * Checks Member Information REST responses for error fields and non-zero result codes, and
 * supplies Gson deserializers that turn the server's JSON into model objects. validateResponse
 * throws a MemberInformationException carrying the server's code and message. The result
 * deserializers take the first element of the "data" array and hand it to the Gson context, which
 * routes nested types to the other deserializers registered for them. PointSummaryDeserializer
 * builds its own Gson with the date and limited-time-point adapters, so those rules apply inside a
 * point summary whatever Gson the caller uses. Date text that cannot be parsed becomes null.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.text.TextUtils;
import android.util.Log;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import jp.co.valvilio.api.rae.memberinformation.model.GenderType;
import jp.co.valvilio.api.rae.memberinformation.model.GetPointSummaryResult;
import jp.co.valvilio.api.rae.memberinformation.model.GetRankResult;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointDetails;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;
import jp.co.valvilio.api.rae.memberinformation.model.PointSummary;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import org.threeten.bp.format.DateTimeParseException;

/**
 * Holds no state: every member is a static method or a static nested deserializer, each usable on
 * its own.
 */
public final class RequestUtils {

    /**
     * Validates the raw JSON object returned from the REST API.
     *
     * @param result The response received from the server.
     * @throws VolleyError Raised if error is encountered.
     */
    public static void validateResponse(
            final JsonObject result)
            throws VolleyError {
        // Both keys must be present; a body with only "error" passes this check. For example
        // {"error":"invalid_token","error_description":"expired"} throws with code invalid_token
        // and message expired. No NetworkResponse is available here, so null is passed.
        if (result.has("error") && result.has("error_description")) {

            throw new MemberInformationException(
                    result.get("error").getAsString(),
                    result.get("error_description").getAsString(),
                    null,
                    null);
        }

        // Only the first element of a non-empty "data" array is inspected; a missing, empty or
        // non-array "data" passes, as does a first element without "result_code".
        if (result.has("data")) {
            final JsonElement data = result.get("data");
            if (data.isJsonArray()) {
                if (result.getAsJsonArray("data").size() != 0) {
                    final JsonElement pointsData = result.getAsJsonArray("data").get(0);
                    if (pointsData.isJsonObject()) {
                        final JsonObject pointsObj = pointsData.getAsJsonObject();
                        if (pointsObj.has("result_code")) {
                            final String returnCode = pointsObj.get("result_code").getAsString();
                            // The code is compared as text, so both "0" and the JSON number 0
                            // pass; data [{"result_code":"9"}] throws code 9 with message
                            // "PointAPI invalid result code: 9".
                            if (!"0".equals(returnCode)) {
                                throw new MemberInformationException(
                                        returnCode,
                                        "PointAPI invalid result code: " + returnCode,
                                        null,
                                        null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Json deserializer for the genderType.
     */
    public static class GenderTypeDeserializer implements JsonDeserializer {
        @Override
        public final synchronized Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            // The JSON must be a primitive; the mapping from text to enum value is left entirely
            // to GenderType.toGenderType.
            return GenderType.toGenderType(json.getAsString());
        }
    }

    /**
     * Json deserializer for the Boolean.
     */
    public static class BooleanDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            // The server sends flags as integers: 1 gives true and any other integer, such as 0 or
            // 2, gives false. Text that is not an integer makes getAsInt throw
            // NumberFormatException.
            return json.getAsInt() == 1;
        }
    }

    /**
     * Json deserializer for the LocalDate.
     */
    public static class LocalDateDeserializer implements JsonDeserializer {
        /**
         * Four-digit year, two-digit month and day separated by hyphens.
         */
        public final String datePattern = "yyyy-MM-dd";

        public LocalDateDeserializer() {
        }

        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            // The formatter is rebuilt on each call from datePattern.
            final DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
            formatterBuilder.appendPattern(datePattern);
            final DateTimeFormatter dateFormatter = formatterBuilder.toFormatter();
            final String dateAttr = json.getAsString();
            final LocalDate result;
            try {
                // The whole text must match the pattern; trailing characters or a wrong layout
                // raise DateTimeParseException, handled below.
                result = (LocalDate) dateFormatter.parse(dateAttr, LocalDate.FROM);
            } catch (final DateTimeParseException ex) {
                // An empty string also fails parsing but is treated as "no date": it yields null
                // without a warning, while other bad text is logged.
                if (!TextUtils.isEmpty(dateAttr)) {
                    Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
                }
                return null;
            }

            return result;
        }
    }

    /**
     * Json deserializer for the ZonedDateTime.
     */
    public static class ZonedDateTimeDeserializer implements JsonDeserializer {
        /**
         * Built once in the constructor and reused; threetenbp formatters are immutable.
         */
        public final DateTimeFormatter dateTimeFormatter;

        public ZonedDateTimeDeserializer() {
            final DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
            formatterBuilder.appendPattern("yyyy-MM-dd HH:mm:ss");
            // The fractional part is optional and "S" allows exactly one digit, so "… 12:30:45"
            // and "… 12:30:45.0" parse, while a two-digit fraction leaves text unparsed and the
            // value becomes null.
            formatterBuilder.optionalStart();
            formatterBuilder.appendLiteral(".");
            formatterBuilder.appendPattern("S");
            formatterBuilder.optionalEnd();
            dateTimeFormatter = formatterBuilder.toFormatter();
        }

        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            final String dateAttr = json.getAsString();
            final ZonedDateTime result;
            try {
                final LocalDateTime localDateTime = (LocalDateTime) dateTimeFormatter.parse(dateAttr, LocalDateTime.FROM);
                // The server's wall-clock time is taken as Japan time; with no preferred offset,
                // ofLocal picks the earlier offset if a local time were ambiguous.
                result = ZonedDateTime.ofLocal(localDateTime, ZoneId.of("Japan"), null);
            } catch (final DateTimeParseException ex) {
                if (!TextUtils.isEmpty(dateAttr)) {
                    Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
                }
                return null;
            }

            return result;
        }
    }

    /**
     * Json deserializer for the getPointSummary request.
     */
    public static class GetPointSummaryResultDeserializer implements JsonDeserializer {

        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {

            // Expects {"data":[{...}]} and keeps only the first element; a missing or empty "data"
            // array makes these calls throw a runtime exception.
            final JsonObject rootObj = json.getAsJsonObject()
                    .get("data").getAsJsonArray()
                    .get(0).getAsJsonObject();

            // The context dispatches to whatever adapter the caller's Gson registered for
            // PointSummary, such as PointSummaryDeserializer.
            final PointSummary pointSummary = context.deserialize(rootObj, PointSummary.class);
            return GetPointSummaryResult.builder()
                    .pointSummary(pointSummary)
                    .build();
        }
    }

    /**
     * Json deserializer for the PointSummary.
     */
    public static class PointSummaryDeserializer implements JsonDeserializer {

        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {

            // No adapter is registered for PointSummary itself, so fromJson below goes through the
            // AutoParcelGson factory instead of calling back into this method. A new Gson is built
            // on every call.
            final Gson gson =
                    new GsonBuilder()
                            .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                            .registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer())
                            .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
                            .registerTypeAdapter(
                                    LimitedTimePointExpiration.class,
                                    new TermPointDetailsWithInAMonthDeserializer())
                            .registerTypeAdapter(
                                    LimitedTimePointDetails.class,
                                    new TermPointDetailsDeserializer())
                            .create();

            final PointSummary pointSummary =
                    gson.fromJson(json, PointSummary.getImplementationType());

            // A JSON null for the limited-time field never reaches TermPointDetailsDeserializer,
            // because Gson returns null for it; this substitutes an empty list and zero points so
            // callers always get non-null details.
            if (pointSummary.getLimitedTimePointDetails() == null) {
                final LimitedTimePointDetails limitedTimePointDetails =
                        LimitedTimePointDetails.builder()
                                .pointsExpireWithinAMonth(new ArrayList<>())
                                .pointsValidForOverAMonth(0)
                                .build();
                return pointSummary.edit()
                        .limitedTimePointDetails(limitedTimePointDetails)
                        .build();
            }
            return pointSummary;
        }
    }

    /**
     * Json deserializer for the LimitedTimePointDetails.
     */
    public static class TermPointDetailsDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            final List<LimitedTimePointExpiration> pointsExpireWithinAMonth =
                    new ArrayList<>();

            // Any non-array value, such as an object, yields empty details rather than an error.
            if (!json.isJsonArray()) {
                return LimitedTimePointDetails.builder()
                        .pointsExpireWithinAMonth(pointsExpireWithinAMonth)
                        .pointsValidForOverAMonth(0)
                        .build();
            }
            final JsonArray data = json.getAsJsonArray();

            // The array has a fixed layout: element 0 holds "within_a_month" and element 1 holds
            // "for_over_a_month". For [{"within_a_month":[a,b]},{"for_over_a_month":300}] the
            // result has two expirations and 300 points; a non-array "within_a_month" leaves the
            // list empty.
            if (data.get(0).getAsJsonObject().get("within_a_month").isJsonArray()) {
                final JsonArray pointsWithinMonth =
                        data.get(0).getAsJsonObject()
                                .get("within_a_month").getAsJsonArray();

                for (int i = 0; i < pointsWithinMonth.size(); i++) {
                    final JsonObject item = pointsWithinMonth.get(i).getAsJsonObject();
                    // Each item goes through the context, which hands it to
                    // TermPointDetailsWithInAMonthDeserializer when the Gson built in
                    // PointSummaryDeserializer is in use.
                    final LimitedTimePointExpiration pointExpiration =
                            context.deserialize(
                                    item,
                                    LimitedTimePointExpiration.class);
                    pointsExpireWithinAMonth.add(pointExpiration);
                }
            }
            // Read even when the month list is empty, so element 1 must always be present.
            final int pointsValidForOverAMonth =
                    data.get(1).getAsJsonObject().get("for_over_a_month").getAsInt();

            return LimitedTimePointDetails.builder()
                    .pointsExpireWithinAMonth(pointsExpireWithinAMonth)
                    .pointsValidForOverAMonth(pointsValidForOverAMonth)
                    .build();
        }
    }

    /**
     * Json deserializer for the LimitedTimePointExpiration.
     */
    public static class TermPointDetailsWithInAMonthDeserializer implements JsonDeserializer {

        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            // Each item has the form {"record":[{"term_end":…},{"points":n}]}, where the date and
            // the points sit at fixed positions 0 and 1; {"points":120} in the second slot gives
            // 120 points.
            final JsonArray fullData = json.getAsJsonObject()
                    .get("record").getAsJsonArray();

            final JsonElement termEndElement = fullData.get(0).getAsJsonObject().get("term_end");
            final int points = fullData.get(1).getAsJsonObject().get("points").getAsInt();
            // The date goes through the context, so the registered LocalDateDeserializer applies
            // and unparseable text leaves expirationDate null.
            final LocalDate termEnd = context.deserialize(termEndElement,
                        LocalDate.class);

            return LimitedTimePointExpiration.builder()
                    .expirationDate(termEnd)
                    .points(points)
                    .build();
        }
    }

    /**
     * Json deserializer for the getRank request.
     */
    public static class GetRankDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(
                final JsonElement json,
                final Type typeOfT,
                final JsonDeserializationContext context)
                throws JsonParseException {
            // Like the point summary result, only the first element of "data" is used; it is read
            // into the implementation type, so the Gson used must be able to build that type.
            final JsonElement item = json.getAsJsonObject().getAsJsonArray("data").get(0);
            return (GetRankResult) context.deserialize(item, GetRankResult.getImplementationType());
        }
    }
}
