package com.CalbeMex.aeps_pan_history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the AEPS settlement screen, which finishes this activity on Cancel and after a
 * settlement.
 */
public class AEPSSettlementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AEPSSAttlmentFragment()).commit();
        }
    }
}
