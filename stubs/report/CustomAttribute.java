// Stand-in for Crashlytics' report custom attribute (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute): one key and its value.
package report;

public final class CustomAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "CustomAttribute{key=" + key + ", value=" + value + "}";
    }
}
