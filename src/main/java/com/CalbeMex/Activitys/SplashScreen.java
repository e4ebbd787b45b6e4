package com.CalbeMex.Activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.OfflineRecharge.OfflineModeActivity;
import com.CalbeMex.R;
import com.CalbeMex.Services.ConnectivityReceiver;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.ForceUpdateChecker;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, ForceUpdateChecker.OnUpdateNeededListener {


    private String requestURL;
    private HashMap<String, String> params;
    private JSONObject companyLogoParam;

    private PrefManager prefManager;
    private JSONArray arr;
    private JSONObject obj;
    private TextView txtCopyRight;
    private ImageView logoImg;
    private AVLoadingIndicatorView pdialog;

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult;
     * one code covers all three permissions.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Runs the delayed navigation posted by runSplash; onDestroy clears it so a pending jump
     * cannot fire after the activity is gone.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        bindViews();
    }

    private void bindViews() {
        prefManager = new PrefManager(getApplicationContext());
        txtCopyRight = findViewById(R.id.copy_right);
        pdialog = findViewById(R.id.pbMainProgresss);
        logoImg = findViewById(R.id.company_icon);
        requestURL = AppController.domainName;
        // Builds the request body {"MethodName":"GetCompanyLogo"} and sends it as a string under
        // the single form key "Request".
        try {
            companyLogoParam = new JSONObject();
            companyLogoParam.put("MethodName", "GetCompanyLogo");
            params = new HashMap<>();
            params.put("Request", companyLogoParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdialog.setVisibility(View.VISIBLE);
        // The "logo" tag names this request; the response handler does not check the tag, but the
        // error handler shows it to the user.
        execute(Request.Method.POST, requestURL, params, "logo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity so later connectivity changes reach onNetworkConnectionChanged.
        AppController.getInstance().setConnectivityListener(this);
        // When already offline, calls the handler at once so the snackbar appears without waiting
        // for a change event.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_splash), "Device Not ! Connected to Internet",
                    Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // The RETRY action does not resend the logo request; it opens OfflineModeActivity
            // instead.
            snackbar.setAction("RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SplashScreen.this, OfflineModeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void onResponseHandler(String response, String requestName) {
        pdialog.setVisibility(View.GONE);
        try {
            arr = new JSONArray(response);
            // Every element is visited, so obj ends as the last element; each element with Status
            // "0" stores the company details again and repeats the permission check.
            for (int i = 0; i < arr.length(); i++) {
                obj = arr.getJSONObject(i);
                if (obj.getString("Status").equals("0")) {
                    // The logo value goes through Utility.getURL before it is stored, and
                    // runSplash later loads it back from PrefManager.
                    prefManager.createCompanyDetails(obj.getString("CompanyName"), Utility.getInstance().getURL(obj.getString("CompanyLogo")), obj.getString("CopyRight"));
                    // All three permissions must already be granted to go on; if any one is
                    // missing, all three are requested together and the flow continues in
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        runSplash();
                    } else {
                        ActivityCompat.requestPermissions(SplashScreen.this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
                    }
                } else {
                    // A non-zero Status shows the server's "Error Description" text, and the
                    // splash stays on screen without navigating.
                    Snackbar.make(findViewById(R.id.copy_right), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String name) {
        pdialog.setVisibility(View.GONE);
        // The snackbar shows the request tag, e.g. "logo", not the text of the VolleyError.
        Snackbar.make(findViewById(R.id.copy_right), name, Snackbar.LENGTH_LONG).show();
        Log.e("Volley Error", "" + name);
    }


    /**
     * Navigates the same way the splash timer does, but at once and without using updateUrl or
     * message.
     */
    @Override
    public void onUpdateNeeded(String updateUrl, String message) {
        if (prefManager.isLoggedIn()) {
            Intent i = new Intent(SplashScreen.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        } else {
            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void runSplash() {
        try {
            if (Build.VERSION_CODES.N >= Build.VERSION.SDK_INT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtCopyRight.setText(Html.fromHtml(obj.getString("CopyRight"), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txtCopyRight.setText(Html.fromHtml(obj.getString("CopyRight")));
                }
            } else {
                txtCopyRight.setText(Html.fromHtml(obj.getString("CopyRight")));
            }

            // Loads the logo URL that onResponseHandler stored just before calling this method.
            Glide.with(SplashScreen.this).load(prefManager.getKeyComLogo())
                    .into(logoImg);
            // After 4000 ms, a stored login opens MainActivity and otherwise LoginActivity; finish
            // removes the splash from the back stack.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (prefManager.isLoggedIn()) {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                    }
                    finish();
                }
            }, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // Starts false when the result array is empty, as happens when the request is cancelled;
        // each result is then ANDed in, so {GRANTED, DENIED, GRANTED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        // Only request code 1 with every permission granted continues the splash; any other
        // outcome shows the alert.
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE && granted) {
            runSplash();
        } else {
            AlertDialog.Builder builder;
            // Uses the Material alert theme on API 21 and above and the default dialog theme below
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(SplashScreen.this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(SplashScreen.this);
            }
            builder.setTitle("Permission Alert...!")
                    .setMessage("Please give permission after use this APP")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button opens the home screen and finishes, so the app
                            // cannot be used without the permissions.
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startMain);
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }
}
