// Stand-in for Crashlytics' report model (com.google.firebase.crashlytics.internal.model.CrashlyticsReport, R8 name ga.b0): the charset report strings use.
package ga;

import java.nio.charset.Charset;

public abstract class b0 {
    public static final Charset a = Charset.forName("UTF-8");
}
