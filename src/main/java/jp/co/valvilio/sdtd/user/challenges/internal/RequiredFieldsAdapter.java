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

import qd.a0_2;
import qd.o;
import qd.r_2;
import qd.v_2;
import qd.y_2;

public final class RequiredFieldsAdapter extends o<Object> {
    public static final o.a_2 FACTORY = new o.a_2() {
        @Override
        public final o<?> a(final Type type,
                final Set<? extends Annotation> annotations, final y_2 moshi) {
            final Field[] declaredFields = a0_2.c(type).getDeclaredFields();
            final ArrayList<Field> requiredFields = new ArrayList<>();

            // Find out all the fields with @Required.
            //
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < declaredFields.length; i++) {
                final Field field = declaredFields[i];
                field.setAccessible(true);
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
            if (annotations == null) {
                throw new NullPointerException("annotations == null");
            }
            final Type canonicalType = rd.b_2.e(rd.b_2.a(type));
            final List<o.a_2> factories = moshi.a;
            final int skipPast = factories.indexOf(this);
            if (skipPast == -1) {
                throw new IllegalArgumentException("Unable to skip past unknown factory " + String.valueOf(this));
            }
            final int size = factories.size();
            for (int i = skipPast + 1; i < size; i++) {
                final o<?> delegate = factories.get(i).a(canonicalType, annotations, moshi);
                if (delegate != null) {
                    return new RequiredFieldsAdapter((o<Object>) delegate, requiredFields);
                }
            }
            throw new IllegalArgumentException("No next JsonAdapter for " + rd.b_2.h(canonicalType, annotations));
        }
    };

    public final o<Object> delegate;
    public final List<Field> requiredFields;

    public RequiredFieldsAdapter(final o<Object> delegate, final ArrayList<Field> fields) {
        this.delegate = delegate;
        this.requiredFields = fields;
    }

    @Override
    public final Object a(r_2 reader) throws IOException {
        final Object result = delegate.a(reader);
        if (result != null) {
            checkRequiredFields(result, reader.g());
        }
        return result;
    }

    @Override
    public final void c(
            final v_2 writer,
            final Object value) throws IOException {
        if (value != null) {
            checkRequiredFields(value, writer.h());
        }
        delegate.c(writer, value);
    }

    public final void checkRequiredFields(final Object object, final String path) {
        for (final Field field : requiredFields) {
            try {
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
