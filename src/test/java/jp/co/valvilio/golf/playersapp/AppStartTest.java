/*
 * Runs the app's cold start under Robolectric with native graphics and records the first real
 * screen. The test checks the manifest's Application and has SdkStartTest.startProcess start the
 * process's SDKs. It then launches the launcher intent, moves the clock past the splash delay,
 * answers a notification permission request if one came, and launches whatever activity the splash
 * started. print writes the visible view tree to stdout, and the decor view is drawn into a PNG.
 * launch turns any explicit intent into a set-up activity.
 */
package jp.co.valvilio.golf.playersapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import com.google.firebase.FirebaseApp;
import jp.co.valvilio.golf.playersapp.base.PlayersApplication;
import jp.co.valvilio.sdtd.user.internal.SdkStartTest;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import testsupport.NewProcess;

/**
 * The start, as Android does it: the server replacement is up, Robolectric creates the manifest's
 * Application, the device gets its id and the manifest's content providers start their SDKs, the
 * launcher intent starts SplashActivity, and the screen that the app moves on to is started,
 * printed (activity, visible views and their texts) and saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must be explicit, since getComponent is null for an implicit one; the class
        // is loaded by name and the unchecked cast takes it to be an Activity.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and makes the activity visible, so the
        // returned activity is fully on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so the printout
        // holds only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that is not in the resources.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // an id made at run time has no name
            }
        }
        // Empty texts are left out, so only labels that show something are quoted.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces, e.g. a TextView inside a LinearLayout under the decor
            // view prints with six, because the root starts with two.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void launcherLeadsToTheFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PlayersApplication);
        // Starts the SDKs before any activity exists, as the manifest's providers would at process
        // start; the Firebase check below depends on it.
        SdkStartTest.startProcess();
        // The push SDK's provider made the default Firebase app that the main screen's Remote Config needs.
        assertTrue(FirebaseApp.getInstance().isDefaultApp());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity splash = launch(launcher);

        // The splash screen waits three seconds before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Each call takes the oldest recorded start, so a permission request from the splash comes
        // out before the screen it leads to.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            // On a first launch the app asks to post notifications; Android asks the user, who allows it.
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // The permissions are granted first, so that a later permission check agrees with the
            // result reported below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Another four seconds give the splash time to move on after the answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(splash.getClass().getSimpleName() + " started nothing", next);
        Activity first = launch(next);
        // Runs the first screen's posted work before its views are printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = first.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Started " + first.getClass().getName() + "\n");
        print(root, "  ", out);
        System.out.println(out);

        // A view that has not been laid out has width or height 0, and createBitmap rejects that,
        // so each side is at least 1.
        Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and the file is overwritten on every run.
        File file = new File("target/start-screen.png");
        try (OutputStream png = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the image.
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
