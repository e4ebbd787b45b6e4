/*
 * Reads the remitter's mobile number on tap and stores it in two static AppController fields. Only
 * after both are set does it swap the beneficiary list fragment into the container.
 */
package com.CalbeMex.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Fragments.BeneficiaryFragment;
import com.CalbeMex.R;

/**
 * Money transfer: takes the remitter's mobile number and shows that remitter's beneficiaries.
 */
public class DMRLogin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_login);
        final EditText editMobile = findViewById(R.id.remitter_mobile);
        findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a number typed as only spaces counts as empty. On empty
                // input the error is shown, and nothing is stored or opened.
                String mobile = editMobile.getText().toString().trim();
                if (mobile.length() == 0) {
                    editMobile.setError("Enter Mobile Number");
                    return;
                }
                AppController.remitterDetail.setMobile(mobile);
                AppController.remittorMobile = mobile;
                // Each valid tap builds a new fragment that replaces whatever the container held.
                getSupportFragmentManager().beginTransaction().replace(R.id.dmr_container, new BeneficiaryFragment()).commit();
            }
        });
    }
}
