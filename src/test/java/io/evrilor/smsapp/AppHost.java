package io.evrilor.smsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.FileOutputStream;

import io.evrilor.smsapp.ui.home.view.MainActivity;
import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is its host. Starts the backend stand-in, points the app at it,
 * builds the launcher activity through the manifest's application, runs the main looper, prints the
 * visible texts of the screen and writes a PNG of it to target/app-start.png. Then a new user goes
 * through the tour (its second page written to target/app-tour-2.png), the disclaimer
 * (target/app-disclaimer.png), the default-SMS request and the permissions, and the home screen is
 * printed and written to target/app-home.png.
 * Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(Integer.getInteger("backend.port", 0));
        System.setProperty("smsapp.server.url", backend.baseUrl());
        TestProviders.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        show(activity.getWindow().getDecorView(), new File("target/app-start.png"));
        tourNext(activity);
        show(activity.getWindow().getDecorView(), new File("target/app-tour-2.png"));
        show(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new File("target/app-disclaimer.png"));
        allowDisclaimerAndPermissions(activity);
        show(activity.getWindow().getDecorView(), new File("target/app-home.png"));
        backend.stop();
    }

    /** A new user goes through the tour to its second page and taps Next: the disclaimer shows. */
    public static void tourNext(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.tour_pager)).setCurrentItem(1);
        activity.findViewById(R.id.splash_next_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The user allows the disclaimer; the system answers the default-SMS request and the
     * permission request as the user accepting them, and hands the results back to the activity
     * as Android does.
     */
    public static void allowDisclaimerAndPermissions(MainActivity activity) {
        ShadowActivity system = shadowOf(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_allow).performClick();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(activity.getPackageName());
        system.receiveResult(system.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ShadowActivity.PermissionsRequest asked = system.getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void show(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap)); // drawing also ends a pager's scroll
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== screen ==\n" + texts + "== PNG: " + png.getAbsolutePath());
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
