/*
 * Collects app and device details for the "rat" object that Request.with attaches to each request.
 * Every field is required and non-null. with() reads the package name and version from the
 * PackageManager and the OS release and model from Build. It returns an unbuilt Builder, so a null
 * value fails only when build() runs.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Keep;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import com.squareup.moshi.Json;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.Value;
import lombok.experimental.Accessors;

// Annotated with Keep so that Proguard and similar tools do not minify it.
@Value
@AllArgsConstructor
@Accessors(fluent = true)
@lombok.Builder(builderClassName = "Builder")
@Keep
public class TrackingParams
{
    @Json(name = "app")
    @Required
    @NonNull
    private String applicationName;

    @Json(name = "app_ver")
    @Required
    @NonNull
    private String applicationVersion;

    @Json(name = "os")
    @Required
    @NonNull
    private String operatingSystem;

    @Json(name = "os_ver")
    @Required
    @NonNull
    private String operatingSystemVersion;

    @Json(name = "model")
    @Required
    @NonNull
    private String deviceModel;

    @SneakyThrows
    public static Builder with(Context application) {

        Builder builder;
        try {
            // Throws ClassCastException if the application context is not an Application.
            Application app = (Application)application.getApplicationContext();
            final String packageName = app.getPackageName();
            final PackageManager packageManager = app.getPackageManager();
            builder = builder();
            // A null versionName passes here but makes build() throw NullPointerException.
            builder.applicationName(packageName)
                    .applicationVersion(packageManager.getPackageInfo(packageName, 0).versionName)
                    .operatingSystem("android")
                    .operatingSystemVersion(Build.VERSION.RELEASE);


            String model = Build.MODEL;
            String modelPrefix = Build.MANUFACTURER;

            // The check is case-sensitive: "Xiaomi 13" with "Xiaomi" stays as is, while "Pixel 7"
            // with "Google" becomes "Google Pixel 7".
            if (!model.contains(modelPrefix)) {
                model = modelPrefix + " " + model;
            }

            builder.deviceModel(model);

        } catch (PackageManager.NameNotFoundException e) {
            // SneakyThrows lets this checked exception escape without a throws clause.
            throw e;
        }

        return builder;
    }
}
