/*
 * Retrofit converter factory for response classes marked @Enveloped: it has a later converter
 * parse the body as Envelope<T> and returns only the result member. Any other type gets null,
 * which tells Retrofit to try the next factory.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped;
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class EnvelopeConverterFactory extends Converter.Factory {
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(final Type type,
            final Annotation[] annotations, final Retrofit retrofit) {
        if (!(type instanceof Class<?>)) {
            // Parameterized or other non-class types
            return null;
        }
        if (!((Class<?>) type).isAnnotationPresent(Enveloped.class)) {
            // Not enveloped
            return null;
        }

        // Enveloped
        final Converter<ResponseBody, Envelope<?>> converter = retrofit.nextResponseBodyConverter(
                this, new com.squareup.moshi.internal.Util.ParameterizedTypeImpl(EnvelopeConverterFactory.class, Envelope.class, new Type[]{type}),
                annotations
        );

        // nextResponseBodyConverter looks only at factories registered after this one, so one of
        // them must be able to parse Envelope<T>.
        return unwrap(converter);
    }

    // Returns the "result" member of the parsed envelope, or null for an empty body.
    private static <T> Converter<ResponseBody, T> unwrap(final Converter<ResponseBody, Envelope<?>> converterIn) {
        return value -> {
            final Envelope<?> envelope = converterIn.convert(value);
            return envelope != null ? (T) envelope.result : null;
        };
    }

    public static final class Envelope<T> {
        @Required
        T result;
    }
}
