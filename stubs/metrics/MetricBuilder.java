// Stand-in for a library's metric builder (the one call site, a lambda merged into app.callbacks.DispatchAdapter, only builds it and does not tell which library it is) under the name the code uses: collects named values and builds them into an unmodifiable map.
package metrics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MetricBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public MetricBuilder put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
