/*
 * Drives the whole app, end to end, against the local PortalServer and prints the text of each
 * screen it reaches. The path runs from splash to login to the dashboard, then through the first
 * menu entries and the MicroATM and AEPS tiles. next() builds whichever activity the previous
 * screen started, so every step depends on that screen having started one. pause() advances the
 * looper's clock and also lets real time pass, because the server answers on its own threads. The
 * dashboard is also saved as a PNG.
 */
package com.CalbeMex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.CalbeMex.Activitys.DMRLogin;

import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Activitys.SplashScreen;
import com.CalbeMex.Controller.AppController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.egram.aepslib.DashboardActivity;

import standin.PortalServer;

/**
 * The start command (see README): runs the app from its launcher against the stand-in portal on
 * this machine, signs in as the stand-in's member, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is handed the app's own merchant id and keys. Its gateway checks compare the
        // fields of each request against exactly these values.
        PortalServer portal = new PortalServer(AppController.merchantID, AppController.merchantKeyMicroATM, AppController.merchantKeyAEPS);
        // This comes before the first activity is built, so the splash screen's first request
        // already goes to the local server.
        AppTest.pointAppAt(portal.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The server answers GetCompanyLogo with the company name "CalbeMex". Waiting for that
        // text shows the answer has been drawn.
        waitFor(() -> AppTest.text(splash).contains("CalbeMex"));
        print(splash);
        // Four seconds of looper time lets the delayed move from splash to login run, just as in
        // the splash tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Activity login = next(splash);
        print(login);
        ((EditText) login.findViewById(R.id.user_id)).setText(PortalServer.USER_ID);
        ((EditText) login.findViewById(R.id.password)).setText(PortalServer.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The login answer comes back on another thread, so the test polls until the login screen
        // has started the dashboard.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity dashboard = (MainActivity) next(login);
        // "AEPS" appears once the GetAllData answer, which lists it among the active services, has
        // been shown.
        waitFor(() -> AppTest.text(dashboard).contains("AEPS"));
        pause();
        print(dashboard);
        View screen = dashboard.getWindow().getDecorView();
        // The bitmap is as large as the decor view. The drawing gives real pixels only because the
        // class runs in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the run expects a target folder there.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Dashboard picture: target/dashboard.png");

        // The values 0 to 5 are passed to clickMenuItem. Each click must start an activity, or
        // next() fails on the missing intent.
        for (int item = 0; item < 6; item++) {
            shadowOf(dashboard).clickMenuItem(item);
            Activity screenFromMenu = next(dashboard);
            pause();
            print(screenFromMenu);
            // The mobile number entered below is one the server knows, with two beneficiaries.
            // Expanding group 0 shows the first beneficiary.
            if (screenFromMenu instanceof DMRLogin) {
                ((EditText) screenFromMenu.findViewById(R.id.remitter_mobile)).setText("9876543210");
                screenFromMenu.findViewById(R.id.btn_proceed).performClick();
                pause();
                ((ExpandableListView) screenFromMenu.findViewById(R.id.expandableListView1)).expandGroup(0);
                print(screenFromMenu);
            } else if (shadowOf(screenFromMenu).peekNextStartedActivity() != null) {
                Activity opened = next(screenFromMenu);
                pause();
                print(opened);
            }
        }

        for (String service : new String[]{AppController.serviceIDMicroATM, AppController.serviceIDAEPS}) {
            System.out.println("=== Tile " + AppController.serviceName.get(service));
            // This empty loop drains every start-for-result left by earlier screens, so the check
            // below sees only what this tile tap started.
            while (shadowOf(dashboard).getNextStartedActivityForResult() != null) {
                // what earlier screens started
            }
            // The tile's position is taken as the service's index in AppController.serviceTypeId.
            AppTest.tapTile(dashboard, AppController.serviceTypeId.indexOf(service));
            pause();
            // If the tap raised a dialog, its text is printed and its positive button is pressed
            // before looking for a started screen.
            if (!AppTest.dialogText().isEmpty()) {
                System.out.println(AppTest.dialogText().trim() + "\n-> Yes");
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                pause();
            }
            // This is null when nothing was started for a result. In that case the latest toast is
            // printed, since it holds the app's reply.
            Intent launched = shadowOf(dashboard).peekNextStartedActivityForResult() == null ? null : shadowOf(dashboard).getNextStartedActivityForResult().intent;
            if (launched == null) {
                System.out.println(ShadowToast.getTextOfLatestToast());
            } else {
                // The DashboardActivity is built from the app's own intent. Its result code and
                // result intent are then handed back through receiveResult, so the dashboard
                // handles them as if that screen had returned.
                Activity sdk = Robolectric.buildActivity(DashboardActivity.class, launched).setup().get();
                System.out.println("Opened " + sdk.getTitle());
                shadowOf(dashboard).receiveResult(launched, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
                System.out.println("Result -> " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println();
        }
        portal.stop();
    }

    /**
     * This takes and removes the next started intent, resolves its class by name, and creates,
     * starts and resumes that activity. The caller must be sure an activity was started.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // A class name that cannot be found is rethrown unchecked, so the test fails right
            // there.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets a second of the app's clock and of real time pass, for answers and image loads. */
    private static void pause() throws InterruptedException {
        // One second of the looper's clock runs posted work first. The wait then holds for 1.5
        // seconds of real time, for answers coming from the server thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppTest.until(condition);
    }

    private static void print(Activity activity) {
        // Idling before reading makes sure pending UI updates are on screen when the text is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        System.out.println(AppTest.text(activity).trim());
        System.out.println();
    }
}
