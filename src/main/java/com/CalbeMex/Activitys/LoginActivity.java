/*
 * Checks the two fields, then posts a Login request through BaseActivity's queue under the tag
 * "login"; the answer arrives in onResponseHandler. On success it writes the member's profile into
 * PrefManager, opens MainActivity and finishes itself, so Back does not return here. Otherwise it
 * shows the server's error text. The progress spinner is shown just before sending and dismissed
 * first in both handlers.
 */
package com.CalbeMex.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the member in with user id and password, stores the session and opens the dashboard.
 */
public class LoginActivity extends BaseActivity {

    private TextInputEditText editUserId, editPassword;
    private KProgressHUD hud;
    /**
     * Kept in fields so the success handler can store the exact id and password that were sent.
     */
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editUserId = findViewById(R.id.user_id);
        editPassword = findViewById(R.id.password);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        UserID = editUserId.getText().toString().trim();
        Password = editPassword.getText().toString().trim();
        // Only the first empty field gets an error, and nothing is sent until both fields are
        // filled.
        if (UserID.length() == 0) {
            editUserId.setError("Enter User ID");
        } else if (Password.length() == 0) {
            editPassword.setError("Enter Password");
        } else {
            try {
                JSONObject loginParam = new JSONObject();
                loginParam.put("MethodName", "Login");
                loginParam.put("UserID", UserID);
                loginParam.put("Password", Password);
                HashMap<String, String> params = new HashMap<>();
                // The whole JSON body travels as one form field named "Request".
                params.put("Request", loginParam.toString());
                hud.show();
                execute(Request.Method.POST, AppController.domainName, params, "login");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            // The answer is a JSON array, and only its first object is read; Status "0" means
            // success.
            JSONObject obj = new JSONArray(response).getJSONObject(0);
            if (obj.getString("Status").equals("0")) {
                new PrefManager(getApplicationContext()).createLoginSession(UserID, Password, obj.getString("FirstName"), obj.getString("LastName"),
                        obj.getString("Mobile"), obj.getString("Email"), obj.getString("Address"), obj.getString("DateOfBirth"));
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // A failure's text comes from the "Error Description" key, with the space in the
                // key name.
                Snackbar.make(findViewById(R.id.btn_login), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A malformed answer is only logged; the spinner is already gone, and no message
            // appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        // Shows the tag string, "login", not the Volley error's text.
        Snackbar.make(findViewById(R.id.btn_login), tag, Snackbar.LENGTH_LONG).show();
    }
}
