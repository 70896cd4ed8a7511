// Stand-in for auto-parcel-gson (auto.parcelgson.AutoParcelGson): marks an abstract value class whose AutoParcelGson_ class the first commit holds.
package auto.parcelgson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoParcelGson {
}
