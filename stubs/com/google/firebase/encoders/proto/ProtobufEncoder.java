// Stand-in for Firebase encoders (com.google.firebase.encoders.proto.ProtobufEncoder): writes an object in protobuf wire format, its fields numbered 1, 2, ... in declaration order (numbers and booleans as varints, strings, bytes and nested objects length-delimited, lists as repeated fields).
package com.google.firebase.encoders.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Collection;

public final class ProtobufEncoder {

    private ProtobufEncoder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void encode(Object value, OutputStream outputStream) throws IOException {
        if (value == null) {
            return;
        }
        int number = 0;
        // This stub numbers the fields by reflection, the class's own fields first and then those
        // of its superclasses; Firebase's encoder takes field numbers from @Protobuf annotations
        // and its registered encoders.
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                number++;
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                if (fieldValue instanceof Collection) {
                    for (Object item : (Collection<?>) fieldValue) {
                        writeField(number, item, outputStream);
                    }
                } else {
                    writeField(number, fieldValue, outputStream);
                }
            }
        }
    }

    public byte[] encode(Object value) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            encode(value, output);
        } catch (IOException e) {
        }
        return output.toByteArray();
    }

    private void writeField(int number, Object value, OutputStream out) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof Boolean) {
            writeVarint((number << 3), out);
            writeVarint(((Boolean) value) ? 1 : 0, out);
        } else if (value instanceof Enum) {
            writeVarint((number << 3), out);
            writeVarint(((Enum<?>) value).ordinal(), out);
        } else if (value instanceof Number) {
            writeVarint((number << 3), out);
            // This stub passes floats and doubles through longValue, so their fraction is dropped;
            // Firebase's encoder writes them as fixed 32-bit or 64-bit fields.
            writeVarint(((Number) value).longValue(), out);
        } else {
            byte[] bytes;
            if (value instanceof byte[]) {
                bytes = (byte[]) value;
            } else if (value instanceof CharSequence) {
                bytes = value.toString().getBytes(Charset.forName("UTF-8"));
            } else {
                bytes = encode(value);
            }
            writeVarint((number << 3) | 2, out);
            writeVarint(bytes.length, out);
            out.write(bytes);
        }
    }

    private static void writeVarint(long value, OutputStream out) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Builds the encoder (ProtobufEncoder.Builder). */
    public static final class Builder {
        public ProtobufEncoder build() {
            return new ProtobufEncoder();
        }
    }
}
