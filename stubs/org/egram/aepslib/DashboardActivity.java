package org.egram.aepslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the AEPS SDK's screen, a service backed by a biometric device that is not rebuilt
 * here: it opens, and finishes at once, cancelled, with a status code and message saying so.
 */
public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("StatusCode", "1");
        result.putExtra("Message", "AEPS device service not available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
