/*
 * Drives the remitter lookup screen against canned server replies: each test signs in, types a
 * mobile number on the DMR screen and taps proceed, then checks what was sent and how the reply is
 * shown. The first test reads the request back, checks that no captured log line contains the word
 * secret, then walks the expandable beneficiary list and the add button. The second test checks
 * the toast for an empty beneficiary list and, after the server is shut down, the timeout toast.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.CalbeMex.Activitys.AddBeneficiaryRegistration;
import com.CalbeMex.Activitys.DMRLogin;
import com.CalbeMex.Controller.AppController;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeneficiaryTest extends AppTest {

    /**
     * Signs in before building the DMR screen, then submits the number by clicking proceed so the
     * lookup runs through the screen's own click handling.
     */
    private DMRLogin remitter(String mobile) {
        signIn();
        DMRLogin dmr = Robolectric.buildActivity(DMRLogin.class).setup().get();
        ((EditText) dmr.findViewById(R.id.remitter_mobile)).setText(mobile);
        dmr.findViewById(R.id.btn_proceed).performClick();
        return dmr;
    }

    @Test
    public void remitterBeneficiariesListedOneGroupOpenAtATime() throws Exception {
        // Both beneficiaries share a name but differ in account and status, so the list can show
        // that status 1 reads Verified and status 0 reads Verify.
        answer("{\"statuscode\":\"TXN\",\"status\":\"ok\",\"data\":{\"remitter\":{\"mobile\":\"9876543210\"},\"beneficiary\":["
                + "{\"name\":\"Ravi\",\"mobile\":\"9123456780\",\"account\":\"0011\",\"bank\":\"State Bank\",\"ifsc\":\"SBIN1\",\"status\":\"1\"},"
                + "{\"name\":\"Ravi\",\"mobile\":\"9988776655\",\"account\":\"5566\",\"bank\":\"Union Bank\",\"ifsc\":\"UBIN2\",\"status\":\"0\"}]}}");
        DMRLogin dmr = remitter("9876543210");
        assertEquals("9876543210", AppController.remittorMobile);
        RecordedRequest sent = request();
        // The lookup goes to the DMR service path, with its JSON body carried in a form field
        // named Request.
        assertTrue(sent.getPath().contains("DMR_AndroidServices"));
        JSONObject json = new JSONObject(field(sent, "Request"));
        assertEquals("RemitterDetails", json.getString("MethodName"));
        assertEquals("9876543210", json.getString("Mobile"));
        // Fails if any captured log message contains the word secret.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret"));
        }

        ExpandableListView list = dmr.findViewById(R.id.expandableListView1);
        // The list fills after the reply arrives, so wait until the adapter exists and holds both
        // groups.
        until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("Ravi", adapter.getGroup(0));
        // Child 2 of each group is the account line and child 5 is the verification label.
        assertEquals("Account Number: 0011", adapter.getChild(0, 2));
        assertEquals("Account Number: 5566", adapter.getChild(1, 2));
        assertEquals("Verified", adapter.getChild(0, 5));
        assertEquals("Verify", adapter.getChild(1, 5));
        // Expanding group 1 after group 0 must collapse group 0, so only one group stays open.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        dmr.findViewById(R.id.btnAddBeneficiary).performClick();
        assertEquals(AddBeneficiaryRegistration.class.getName(), nextStarted(dmr));
    }

    @Test
    public void noBeneficiariesAndFailureAreToasted() throws Exception {
        // An empty beneficiary array still carries TXN status, and the screen must answer it with
        // a toast instead of a list.
        answer("{\"statuscode\":\"TXN\",\"status\":\"ok\",\"data\":{\"remitter\":{\"mobile\":\"9000000000\"},\"beneficiary\":[]}}");
        remitter("9000000000");
        until(() -> "Beneficiary List not available".equals(ShadowToast.getTextOfLatestToast()));

        // With the server gone the second lookup cannot connect, and the screen reports this as a
        // timeout toast.
        server.shutdown();
        remitter("9000000000");
        until(() -> "Connection Timeout Error !Connect After Some Time".equals(ShadowToast.getTextOfLatestToast()));
    }
}
