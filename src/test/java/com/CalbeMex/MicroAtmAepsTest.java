/*
 * Follows the micro ATM and AEPS tile flows from the dashboard, through their chained server
 * calls, to the launch of an external app and the handling of its result. answerByMethod sets a
 * reply per method name so one test can serve a whole chain, and request and nextRequestJson read
 * the calls back in the order they were made. devicesOn turns on location, Bluetooth and the micro
 * ATM package, so only the GPS provider varies between runs. The refusal paths end in toasts.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;


import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Activitys.ReciptActivity;
import com.CalbeMex.Controller.AppController;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MicroAtmAepsTest extends AppTest {
    /**
     * BC registration details returned by the lookups; later calls and launch extras echo its
     * BCRegistrationId, SaltKey, Mobile and CPId.
     */
    private static final String BC = "{\"SaltKey\":\"salt\",\"SecretKey\":\"key\",\"BCRegistrationId\":\"BC7\",\"Email\":\"bc@example.com\",\"Mobile\":\"9000000001\",\"CPId\":\"CP7\"}";

    /**
     * Location and the network provider are on, Bluetooth is enabled and the micro ATM package is
     * installed in every case; gps decides only the GPS provider.
     */
    private static void devicesOn(boolean gps) {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PackageInfo microAtm = new PackageInfo();
        microAtm.packageName = "org.egram.microatm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(microAtm);
    }


    @Test
    public void microAtmChainLaunchesAppAndShowsReceipt() throws Exception {
        devicesOn(true);
        // With bcidcheck answering 0, the flow asks to deduct an activation charge before it
        // fetches a reference id.
        answerByMethod("validateuser", "{\"statuscode\":\"TXN\",\"status\":\"ok\"}",
                "getbcdetailsmicroatm", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[" + JSONObject.quote(BC) + "]") + "}]",
                "bcidcheck", "{\"statuscode\":\"TXN\",\"data\":\"0\"}",
                "deductcharges", "{\"statuscode\":\"TXN\",\"data\":\"000\"}",
                "getreferenceid", "{\"statuscode\":\"TXN\",\"data\":\"REF42\"}");
        MainActivity main = dashboard(18);
        // Discards the GetAllData request so the next read is the tile's first call.
        request();
        tapTile(main, 0);
        RecordedRequest validate = request();
        // Validation posts to the micro ATM endpoint with the merchant id held in AppController.
        assertTrue(validate.getPath().endsWith("Api_MicroATM.aspx"));
        assertEquals(AppController.merchantID, field(validate, "MerchantID"));
        assertEquals("getbcdetailsmicroatm", nextRequestJson().getString("MethodName"));
        // The next check sends the BC id taken from the lookup.
        assertEquals("BC7", field(request(), "BCRegistrationId"));
        until(() -> dialogText().contains("Deduct activation charge"));
        // Accepting the charge sends deductcharges, then a reference id request carrying the same
        // BC id.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("deductcharges", field(request(), "MethodName"));
        RecordedRequest reference = request();
        assertEquals("BC7", field(reference, "BCID"));
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        // The launch extras carry the salt key, the reference id and the BC mobile as udf1.
        Intent launch = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("org.egram.microatm.BluetoothMacSearchActivity", launch.getComponent().getClassName());
        assertEquals("salt", launch.getStringExtra("saltkey"));
        assertEquals("REF42", launch.getStringExtra("clientrefid"));
        assertEquals("9000000001", launch.getStringExtra("udf1"));
        // A result with respcode 00 leads to a receipt screen that carries the reference id as
        // clientrefid2.
        Intent result = new Intent().putExtra("respcode", "00").putExtra("txnamount", "500").putExtra("rrn", "RRN1");
        shadowOf(main).receiveResult(launch, Activity.RESULT_OK, result);
        Intent receipt = shadowOf(main).getNextStartedActivity();
        assertEquals("REF42", receipt.getStringExtra("clientrefid2"));
        // The receipt shows the extras as key: value lines.
        String shown = text(Robolectric.buildActivity(ReciptActivity.class, receipt).setup().get());
        assertTrue(shown, shown.contains("txnamount: 500") && shown.contains("rrn: RRN1") && shown.contains("clientrefid: REF42"));
    }

    @Test
    public void microAtmStopsOnRefusalAndWithoutGps() throws Exception {
        devicesOn(false);
        // A refused validateuser stops the chain, and its status appears as a toast.
        answerByMethod("validateuser", "{\"statuscode\":\"ERR\",\"status\":\"Invalid merchant\"}",
                "getbcdetailsmicroatm", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[" + JSONObject.quote(BC) + "]") + "}]",
                "bcidcheck", "{\"statuscode\":\"TXN\",\"data\":\"1\"}");
        MainActivity main = dashboard(18);
        tapTile(main, 0);
        until(() -> "Invalid merchant".equals(ShadowToast.getTextOfLatestToast()));

        // With validation passing and GPS off, the flow stops at a location toast and launches
        // nothing.
        answerByMethod("validateuser", "{\"statuscode\":\"TXN\",\"status\":\"ok\"}",
                "getbcdetailsmicroatm", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[" + JSONObject.quote(BC) + "]") + "}]",
                "bcidcheck", "{\"statuscode\":\"TXN\",\"data\":\"1\"}");
        tapTile(main, 0);
        until(() -> "Enable Locaion GPS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void aepsChainOpensDashboardAndToastsItsResult() throws Exception {
        // Here Description holds the BC object itself inside an array and is quoted once, unlike
        // in the micro ATM lookup.
        answerByMethod("checkbcid", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[" + BC + "]") + "}]",
                "bcidcheckviaMobile", "{\"statuscode\":\"TXN\",\"data\":\"1\"}");
        MainActivity main = dashboard(19);
        tapTile(main, 0);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent launch = shadowOf(main).getNextStartedActivityForResult().intent;
        // AEPS launches the library dashboard with the BC id and CP id from the lookup.
        assertEquals("org.egram.aepslib.DashboardActivity", launch.getComponent().getClassName());
        assertEquals("BC7", launch.getStringExtra("BcId"));
        assertEquals("CP7", launch.getStringExtra("cpid"));
        // A cancelled result with no data toasts Data is null.
        shadowOf(main).receiveResult(launch, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("Data is null"));

        tapTile(main, 0);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        launch = shadowOf(main).getNextStartedActivityForResult().intent;
        // An OK result toasts StatusCode followed directly by Message, so 00 and a message
        // starting with a space give 00 Done.
        shadowOf(main).receiveResult(launch, Activity.RESULT_OK, new Intent().putExtra("StatusCode", "00").putExtra("Message", " Done"));
        assertEquals("00 Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aepsRefusedBcCheckShowsStatus() throws Exception {
        // A refused bcidcheckviaMobile shows its status as a toast.
        answerByMethod("checkbcid", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[" + BC + "]") + "}]",
                "bcidcheckviaMobile", "{\"statuscode\":\"ERR\",\"status\":\"BC not registered\"}");
        MainActivity main = dashboard(19);
        tapTile(main, 0);
        until(() -> "BC not registered".equals(ShadowToast.getTextOfLatestToast()));
    }
}
