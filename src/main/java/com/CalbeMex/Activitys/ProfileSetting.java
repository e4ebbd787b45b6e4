/*
 * Shows the stored profile for editing and posts changes to the server. On creation it reads
 * credentials and profile fields from PrefManager, fills the inputs, locks the email when one is
 * already stored, and prepares a date picker for the birth date. The update button sends a
 * ChangeProfileSetting request through the inherited execute call. onResponseHandler saves the
 * returned fields back to PrefManager and closes the screen on status 0. onResume registers the
 * activity with AppController for connectivity changes and warns when offline.
 */
package com.CalbeMex.Activitys;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Dialogs.DialogUtils;
import com.CalbeMex.R;
import com.CalbeMex.Services.ConnectivityReceiver;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSetting extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Toolbar toolbar;
    private HashMap<String, String> params;
    private PrefManager prefManager;
    private ProgressDialog dialog;
    private String userAddress, userDOB, userEmail, firstName, lastName, userMobile;
    private String UserID, Password, requestURL;
    private Button btn_update;
    private TextInputEditText editFirstName, editLastName, editMobile, editEmail, editAddress, editDOB;
    private JSONObject profileParam;
    private KProgressHUD hud;

    private DatePickerDialog dobPickerDialog;
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_setting_layout);
        bindViews();
        btnCancel();
        setDateTimeField();
        //Setting Data Here...
        editFirstName.setText(firstName);
        editLastName.setText(lastName);
        editEmail.setText(userEmail);
        editAddress.setText(userAddress);
        editDOB.setText(userDOB);
        editMobile.setText(userMobile);
        editFirstName.setSelection(firstName.length());
        editLastName.setSelection(lastName.length());
        editEmail.setSelection(userEmail.length());
        editAddress.setSelection(userAddress.length());
        editMobile.setSelection(userMobile.length());
        editDOB.setSelection(userDOB.length());

        //Check for Editable Email Address
        if(userEmail.length()>0){
           editEmail.setFocusable(false);
        }

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String getFname = editFirstName.getText().toString().trim();
                String getLname = editLastName.getText().toString().trim();
                String getEmail = editEmail.getText().toString().trim();
                String getDOB = editDOB.getText().toString().trim();
                String getAdd = editAddress.getText().toString().trim();


                //Populate JSONdata
                try {

                    profileParam = new JSONObject();
                    profileParam.put("MethodName", "ChangeProfileSetting");
                    profileParam.put("UserID", UserID);
                    profileParam.put("Password", Password);
                    profileParam.put("FirstName", getFname);
                    profileParam.put("LastName", getLname);
                    profileParam.put("Email", getEmail);
                    profileParam.put("DateofBirth", getDOB);
                    profileParam.put("Address", getAdd);
                    profileParam.put("Picture", "");


                    //Generating Params
                    params = new HashMap<String, String>();
                    params.put("Request", profileParam.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Post Request
                hud.show();
                // This tag is not read by onResponseHandler, which treats every reply as a profile
                // update.
                execute(Request.Method.POST,requestURL,params,"getPromoCode");
            }
        });
    }

    private void btnCancel() {
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dialog = DialogUtils.progressDialog(this, "Loading.....");
        hud = KProgressHUD.create(ProfileSetting.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);
        editFirstName = findViewById(R.id.first_name);
        editLastName = findViewById(R.id.last_name);
        editEmail = findViewById(R.id.email_address);
        editAddress = findViewById(R.id.user_address);
        editDOB = findViewById(R.id.dob);
        editMobile = findViewById(R.id.user_mobile);
        btn_update = findViewById(R.id.update);

        // Credentials and profile fields come from the same stored map; the profile strings fill
        // the inputs in onCreate.
        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domainName;
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        firstName = user.get("firstName");
        userMobile = user.get("mobile");
        lastName = user.get("lastName");
        userAddress = user.get("address");
        userEmail = user.get("email");
        userDOB = user.get("dob");

    }

    @Override
    public void onResponseHandler(String response, String type) {
        dialog.dismiss();
        hud.dismiss();
        try {
            JSONArray jsonarray = new JSONArray(response);
            for (int j = 0; j < jsonarray.length(); j++) {
                JSONObject jsonObj = jsonarray.getJSONObject(j);
                if (jsonObj.getString("Status").equals("0")) {
                    Toast.makeText(this, jsonObj.getString("Description"), Toast.LENGTH_SHORT).show();
                    prefManager.updateUserDetail(jsonObj.getString("FirstName"), jsonObj.getString("LastName"), jsonObj.getString("Email"), jsonObj.getString("Address"), jsonObj.getString("DateOfBirth"));
                    finish();
                } else {
                    Snackbar.make(findViewById(R.id.toolbar), jsonObj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String type) {
        dialog.dismiss();
        hud.dismiss();
       // Shows the request tag rather than the error's message.
       Snackbar.make(findViewById(R.id.toolbar), type, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "Device Not ! Connected to Internet",  Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * The picker starts on today's date; it is created once and reused on each tap.
     */
    public void setDateTimeField() {
        editDOB.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        dobPickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {
        if (view == editDOB) {
            // Years from 1900 to this year can be picked.
            dobPickerDialog.setYearRange(1900, Calendar.getInstance().get(Calendar.YEAR));
            dobPickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        }
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Months arrive zero-based, hence the +1. Picking 5 March 2001 gives monthOfYear 2 and the
        // text 5/3/2001, with no zero padding.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == dobPickerDialog) {
            editDOB.setText(date);
        }
    }
}
