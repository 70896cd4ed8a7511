// Stand-in for Hilt (dagger.hilt.android.HiltAndroidApp): the marker annotation for the app's Application class.
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltAndroidApp {
    Class<?> value() default Void.class;
}
