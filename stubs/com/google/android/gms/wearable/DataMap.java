// Stand-in for Wear OS (com.google.android.gms.wearable.DataMap): a map of string entries that travels as bytes in a data item.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap {
    /**
     * Only string values are kept, unlike the Wear OS DataMap, which also holds numbers, booleans,
     * arrays, assets and nested maps; the byte form below is this stub's own.
     */
    private final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public void putString(String key, String value) {
        map.put(key, value);
    }

    public String getString(String key) {
        return map.get(key);
    }

    public String toString() {
        return map.toString();
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeBoolean(entry.getValue() != null);
                if (entry.getValue() != null) {
                    out.writeUTF(entry.getValue());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap dataMap = new DataMap();
        if (bytes == null || bytes.length == 0) {
            return dataMap;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                String key = in.readUTF();
                dataMap.map.put(key, in.readBoolean() ? in.readUTF() : null);
            }
            return dataMap;
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to convert data", e);
        }
    }
}
