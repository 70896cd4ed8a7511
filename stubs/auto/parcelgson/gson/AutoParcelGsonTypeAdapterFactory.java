// Stand-in for auto-parcel-gson (auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory): Gson builds an @AutoParcelGson class through its AutoParcelGson_ class.
package auto.parcelgson.gson;

import auto.parcelgson.AutoParcelGson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class AutoParcelGsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class)) {
            return null;
        }
        // a.b.Outer$Inner is generated as a.b.AutoParcelGson_Outer_Inner
        String packageName = rawType.getPackage() == null ? "" : rawType.getPackage().getName();
        String simpleName = packageName.isEmpty() ? rawType.getName() : rawType.getName().substring(packageName.length() + 1);
        String generated = (packageName.isEmpty() ? "" : packageName + ".") + "AutoParcelGson_" + simpleName.replace('$', '_');
        try {
            Class<?> generatedClass = Class.forName(generated, true, rawType.getClassLoader());
            return (TypeAdapter<T>) gson.getAdapter(generatedClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No AutoParcelGson class " + generated + " for " + rawType.getName(), e);
        }
    }
}
