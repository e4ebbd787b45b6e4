/*
 * Tests for the splash screen under Robolectric. Each test queues the server's answer with
 * answer() before the activity is built, because setup() starts the screen and the start-up
 * request is checked straight afterwards. The other helpers are used to wait for screen or dialog
 * text and to read back what was sent. The tests cover four cases: a normal start that moves on to
 * login, permissions refused, a refusal from the server, and no network.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.CalbeMex.Activitys.LoginActivity;
import com.CalbeMex.Activitys.SplashScreen;
import com.CalbeMex.OfflineRecharge.OfflineModeActivity;
import com.CalbeMex.Utils.PrefManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTest {

    @Test
    public void companyLogoAnswerShowsCopyrightThenOpensLogin() throws Exception {
        // These three permissions are granted up front. The next test leaves them ungranted, and
        // the screen then asks for them instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The logo field holds only a space. The assertion below expects the saved logo key to end
        // up as the empty string.
        answer("[{\"Status\":\"0\",\"CompanyName\":\"CalbeMex\",\"CompanyLogo\":\" \",\"CopyRight\":\"(c) CalbeMex 2026\"}]");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals("GetCompanyLogo", nextRequestJson().getString("MethodName"));
        until(() -> text(splash).contains("(c) CalbeMex 2026"));
        assertEquals("", new PrefManager(splash).getKeyComLogo());
        // This moves the main looper's clock on by four seconds, so a delayed move to the login
        // screen has run by the time the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrPartlyGrantedPermissionsShowTheAlertAndStay() throws Exception {
        answer("[{\"Status\":\"0\",\"CompanyName\":\"CalbeMex\",\"CompanyLogo\":\" \",\"CopyRight\":\"(c) CalbeMex 2026\"}]");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With no permissions granted beforehand, the screen is expected to request them. The test
        // waits for that request before answering it.
        until(() -> shadowOf(splash).getLastRequestedPermission() != null);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // This takes and drops any activity already started, so that the final null check sees
        // only what follows the permission answers.
        shadowOf(splash).getNextStartedActivity();
        // An empty results array is how Android reports a cancelled permission dialog.
        splash.onRequestPermissionsResult(1, asked, new int[0]);
        until(() -> dialogText().contains("Please give permission after use this APP"));
        // Only one of the three requested permissions is granted here, which must still keep the
        // screen from moving on.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusedAnswerShowsItsErrorDescription() throws Exception {
        // Status "1" marks a refusal, and the reason comes in the "Error Description" key, which
        // has a space in its name.
        answer("[{\"Status\":\"1\",\"Error Description\":\"Company blocked\"}]");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        until(() -> text(splash).contains("Company blocked"));
    }

    @Test
    public void withoutNetworkRetryOpensOfflineMode() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        answer("[]");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Running the posted work lets the no-connection message appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(splash).contains("Device Not ! Connected to Internet"));
        // The button pressed is the Material snackbar's action view, found by the library's own
        // id.
        splash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(OfflineModeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
