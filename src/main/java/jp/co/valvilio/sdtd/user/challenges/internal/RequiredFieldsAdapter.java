/*
 * Moshi adapter factory that enforces @Required. For a type declaring non-primitive fields with
 * that annotation, it wraps the next adapter in the chain and throws JsonDataException when any of
 * those fields is null after reading or before writing. Types without such fields get null, so
 * Moshi moves on to other factories.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class RequiredFieldsAdapter extends JsonAdapter<Object> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public final JsonAdapter<?> create(final Type type,
                final Set<? extends Annotation> annotations, final Moshi moshi) {
            // Only fields declared on the raw type itself are scanned; inherited fields are not
            // checked.
            final Field[] declaredFields = Types.getRawType(type).getDeclaredFields();
            final ArrayList<Field> requiredFields = new ArrayList<>();

            // Find out all the fields with @Required.
            //
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < declaredFields.length; i++) {
                final Field field = declaredFields[i];
                // Every declared field is made accessible, even ones not kept, so field.get later
                // works on non-public fields.
                field.setAccessible(true);
                // Primitive fields are skipped because they can never be null.
                if (!field.getType().isPrimitive()
                        && field.isAnnotationPresent(Required.class)) {
                    requiredFields.add(field);
                }
            }

            if (requiredFields.isEmpty()) {
                // No fields are annotated with @Required
                return null;
            }

            // Delegate to the first adapter of the factories registered after this one
            final JsonAdapter<?> delegate = moshi.nextAdapter(this, type, annotations);
            return new RequiredFieldsAdapter((JsonAdapter<Object>) delegate, requiredFields);
        }
    };

    public final JsonAdapter<Object> delegate;
    public final List<Field> requiredFields;

    public RequiredFieldsAdapter(final JsonAdapter<Object> delegate, final ArrayList<Field> fields) {
        this.delegate = delegate;
        this.requiredFields = fields;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        final Object result = delegate.fromJson(reader);
        // A JSON null comes back as null and passes through without checks.
        if (result != null) {
            checkRequiredFields(result, reader.getPath());
        }
        return result;
    }

    @Override
    public final void toJson(
            final JsonWriter writer,
            final Object value) throws IOException {
        if (value != null) {
            // Checking first means a value with a null required field throws before anything is
            // written.
            checkRequiredFields(value, writer.getPath());
        }
        delegate.toJson(writer, value);
    }

    public final void checkRequiredFields(final Object object, final String path) {
        for (final Field field : requiredFields) {
            try {
                // The first null field in declared order throws; path "$" and field result give
                // "Required field is null: $.result".
                if (field.get(object) == null) {
                    throw new JsonDataException(
                            "Required field is null: " + path + '.' + field.getName()
                    );
                }
            } catch (IllegalAccessException e) {
                // IMPOSSIBLE: We're assigning field#setAccessible above
                throw new AssertionError(e);
            }
        }
    }
}
