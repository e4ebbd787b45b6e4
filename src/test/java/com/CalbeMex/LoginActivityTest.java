/*
 * Drives LoginActivity through its user id field, password field and login button against canned
 * server replies. An accepted reply opens MainActivity and stores the profile in PrefManager. A
 * blank field is flagged on that field and no request is sent. A refused reply shows its error
 * description and leaves the user logged out.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.CalbeMex.Activitys.LoginActivity;
import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Utils.PrefManager;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh LoginActivity on each call and clicks login, so validation and the request
     * both run through the screen's click handling.
     */
    private LoginActivity signInWith(String userId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void acceptedLoginStoresSessionAndOpensDashboard() throws Exception {
        // Status 0 marks an accepted login, and these profile fields are what PrefManager should
        // end up holding.
        answer("[{\"Status\":\"0\",\"FirstName\":\"Asha\",\"LastName\":\"Rao\",\"Mobile\":\"9876543210\",\"Email\":\"a@example.com\",\"Address\":\"12 Road\",\"DateOfBirth\":\"1/2/1990\"}]");
        LoginActivity login = signInWith("M100", "secret");
        JSONObject sent = nextRequestJson();
        assertEquals("Login", sent.getString("MethodName"));
        assertEquals("M100", sent.getString("UserID"));
        assertEquals("secret", sent.getString("Password"));
        // The activity finishes once the reply is handled, so wait for that before checking which
        // screen was started.
        until(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        PrefManager prefs = new PrefManager(login);
        HashMap<String, String> user = prefs.getUserDetails();
        assertTrue(prefs.isLoggedIn());
        // The stored user id is the typed M100; the reply has no such field.
        assertEquals("M100", user.get("userId"));
        assertEquals("Rao", user.get("lastName"));
        assertEquals("1/2/1990", user.get("dob"));
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() throws Exception {
        // A single space is rejected like an empty password: the error is set on the password
        // field and no request reaches the server.
        LoginActivity login = signInWith("M100", " ");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void refusedLoginShowsErrorDescription() throws Exception {
        // Status 1 refuses the login, and its Error Description key, which contains a space,
        // carries the text to show.
        answer("[{\"Status\":\"1\",\"Error Description\":\"Invalid User ID or Password\"}]");
        LoginActivity login = signInWith("M100", "wrong");
        until(() -> text(login).contains("Invalid User ID or Password"));
        assertFalse(new PrefManager(login).isLoggedIn());
    }
}
