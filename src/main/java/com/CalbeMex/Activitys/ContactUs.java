/*
 * Loads and shows the company's contact details. onCreate sets up the views and credentials in
 * bindViews, shows the stored logo with Glide, then posts a "GetCompanyDetails" request.
 * onResponseHandler fills the text views from the JSON array reply. The activity registers itself
 * as the connectivity listener in onResume and shows a snackbar when the device is offline.
 */
package com.CalbeMex.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.R;
import com.CalbeMex.Services.ConnectivityReceiver;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Toolbar toolbar;
    private TextView txtCompanyName, txtMobile, txtFax, txtAddress, txtWebsite, txtEmail;

    private ImageView logoImg;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    /**
     * obj holds the most recently parsed element of the reply.
     */
    private JSONObject companyParam, obj;
    private String requestURL;
    private String UserID, Password;
    private PrefManager prefManager;
    private JSONArray arr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        // Must run first, because the next line uses prefManager and the request uses the
        // credentials that bindViews loads.
        bindViews();
        Glide.with(this).load(prefManager.getKeyComLogo()).into(logoImg);
        try {
            companyParam = new JSONObject();
            companyParam.put("MethodName", "GetCompanyDetails");
            companyParam.put("UserID", UserID);
            companyParam.put("Password", Password);
            params = new HashMap<>();
            params.put("Request", companyParam.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The HUD stays up until onResponseHandler or onErrorHandler dismisses it.
        hud.show();
        execute(Request.Method.POST, requestURL, params, "getCompanyDetails");
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        ContactUs.this.setSupportActionBar(toolbar);
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUs.this.finish();
            }
        });
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtCompanyName = findViewById(R.id.company_name);
        txtMobile = findViewById(R.id.mobile_number);
        txtFax = findViewById(R.id.fax_no);
        txtAddress = findViewById(R.id.address);
        txtWebsite = findViewById(R.id.web_address);
        txtEmail = findViewById(R.id.email_id);
        logoImg = findViewById(R.id.company_logo);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        requestURL = AppController.domainName;
        // The application context is used, so the PrefManager does not hold this activity.
        prefManager = new PrefManager(getApplicationContext());
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on every resume.
        AppController.getInstance().setConnectivityListener(this);
        // The handler is called directly only when the device is already offline, so the message
        // shows when the screen reappears without a connection.
        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            // Anchored to the toolbar, with its text forced to white.
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            TextView txtv = view.findViewById(R.id.snackbar_text);
            txtv.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        Log.d("response", response);
        hud.dismiss();
        try {
            arr = new JSONArray(response);
            // Each element is handled in turn, so a later element with status "0" overwrites the
            // text set by an earlier one.
            for (int i = 0; i < arr.length(); i++) {
                obj = arr.getJSONObject(i);
                if (obj.getString("Status").equals("0")) {
                    // Carriage returns and line feeds are removed, so "Line1\r\nLine2" is shown as
                    // "Line1Line2".
                    String AddressRemoveCarriage = obj.getString("Address").replace("\r", "");
                    String Address = AddressRemoveCarriage.replace("\n", "");
                    txtCompanyName.setText(obj.getString("CompanyName"));
                    txtMobile.setText(obj.getString("Mobile"));
                    txtEmail.setText(obj.getString("Email"));
                    txtFax.setText(obj.getString("Fax"));
                    txtWebsite.setText(obj.getString("Website"));
                    txtAddress.setText(Address);
                } else {
                    Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        // Shows the request tag, "getCompanyDetails", rather than the error's message.
        Snackbar.make(findViewById(R.id.toolbar), tag, Snackbar.LENGTH_LONG).show();
        Log.e("Volley Error", tag);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
