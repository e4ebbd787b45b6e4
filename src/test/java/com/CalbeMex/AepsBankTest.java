/*
 * Robolectric tests for adding and editing the AEPS settlement bank in BankActivity, and for the
 * settlement screen hosted by AEPSSettlementActivity. These screens send several requests at once,
 * so answers are mostly keyed by MethodName through answerByMethod. Loops over nextRequestJson
 * skip recorded requests until they reach the one under test. The checks cover the order of field
 * validation, the values each request carries, the result alerts, and what the screens do on
 * refusals, on an empty bank answer and with the server stopped.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.CalbeMex.Activitys.BankActivity;
import com.CalbeMex.WebService.GetBankDetailsResponseBean;
import com.CalbeMex.aeps_pan_history.AEPSSettlementActivity;
import com.google.gson.Gson;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AepsBankTest extends AppTest {
    /**
     * One saved bank. It serves both as the server's bank list answer and, through Gson, as the
     * data extra for edit mode.
     */
    private static final String BANK = "{\"Status\":\"0\",\"BankerMasterID\":5,\"BankName\":\"State Bank\",\"AccountNumber\":\"001122\",\"BankBranch\":\"Pune\",\"AccountType\":\"Saving\",\"IFSCCode\":\"SBIN0001\"}";


    /**
     * The error text set on that field, or null when it shows none.
     */
    private static String error(BankActivity bank, int id) {
        CharSequence error = ((EditText) bank.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Fills one field and submits, so each step brings up the next check's error.
     */
    private static void type(BankActivity bank, int id, String value) {
        ((EditText) bank.findViewById(id)).setText(value);
        bank.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void addBankChecksInOrderThenSubmits() throws Exception {
        signIn();
        // The bank list starts with a placeholder of ID 0, so the spinner holds two entries and
        // the real bank sits at position 1.
        answerByMethod("sendotpforaddbank", "[{\"Status\":\"0\",\"Description\":\"OTP sent\"}]",
                "getallbank", "[{\"Status\":\"0\",\"BankerMasterID\":0,\"BankerMasterName\":\"Select Bank\"},{\"Status\":\"0\",\"BankerMasterID\":5,\"BankerMasterName\":\"State Bank\"}]",
                "addbankforaeps2settelment", "[{\"Status\":\"0\",\"Description\":\"Bank saved\"}]");
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        SearchableSpinner spinner = bank.findViewById(R.id.bank_name);
        until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        assertEquals("Add AEPS Bank", ((TextView) bank.findViewById(R.id.txtAddEditTL)).getText().toString());

        bank.findViewById(R.id.btnSubmit).performClick();
        until(() -> text(bank).contains("Select Bank"));
        spinner.setSelection(1);
        // Fields are checked in this order: account, IFSC, branch, account type. Each error
        // appears only once every earlier field is filled.
        type(bank, R.id.edtOTP, "123456");
        assertEquals("Enter Account Number", error(bank, R.id.edtAccount));
        type(bank, R.id.edtAccount, "001122");
        assertEquals("Enter IFSC", error(bank, R.id.edtIFSC));
        type(bank, R.id.edtIFSC, "SBIN0001");
        assertEquals("Enter Branch", error(bank, R.id.edtBranch));
        type(bank, R.id.edtBranch, "Pune");
        assertEquals("Enter Account Type", error(bank, R.id.edtAccountType));
        // A five-digit OTP passes the earlier steps but fails once every other field is filled, so
        // its length is checked last.
        type(bank, R.id.edtOTP, "12345");
        type(bank, R.id.edtAccountType, "Saving");
        assertEquals("Enter Valid OTP", error(bank, R.id.edtOTP));
        int before = server.getRequestCount();
        // Resend reaches the server as exactly one more request.
        bank.findViewById(R.id.txtResendOTP).performClick();
        until(() -> server.getRequestCount() == before + 1);
        type(bank, R.id.edtOTP, "123456");

        // Recorded requests are read in arrival order, skipping the OTP and bank list ones, until
        // the add-bank request appears.
        JSONObject sent = null;
        while (sent == null || !sent.getString("MethodName").equals("addbankforaeps2settelment")) {
            sent = nextRequestJson();
        }
        // BankID is the selected bank's BankerMasterID, 5, sent as text.
        assertEquals("5", sent.getString("BankID"));
        assertEquals("001122", sent.getString("Account"));
        assertEquals("123456", sent.getString("OTP"));
        until(() -> dialogText().contains("Bank saved"));
        // The negative button of the result alert closes the screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(bank.isFinishing());
    }

    @Test
    public void editModeIsPrefilledFromData() throws Exception {
        signIn();
        answerByMethod("sendotpforaddbank", "[{\"Status\":\"0\",\"Description\":\"OTP sent\"}]",
                "getallbank", "[{\"Status\":\"0\",\"BankerMasterID\":0,\"BankerMasterName\":\"Select Bank\"}]");
        // FragmentType 1 with a bank bean as data opens edit mode, whose title and fields come
        // from that bean.
        Intent edit = new Intent().putExtra("FragmentType", 1).putExtra("data", new Gson().fromJson(BANK, GetBankDetailsResponseBean.class));
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, edit).setup().get();
        String shown = text(bank);
        assertTrue(shown, shown.contains("Edit AEPS Bank") && shown.contains("001122") && shown.contains("SBIN0001") && shown.contains("Saving"));
    }

    @Test
    public void settlementShowsBankAndMovesMoney() throws Exception {
        signIn();
        // The checkbcid and aeps2settlement answers carry JSON text inside Description, so
        // JSONObject.quote escapes it into a string.
        answerByMethod("checkbcid", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[{\"BCRegistrationId\":\"BC7\"}]") + "}]",
                "getmembersbank", "[" + BANK + "]",
                "aepsbanktobanksettlement", "[{\"Status\":\"0\",\"Description\":\"Settlement accepted\"}]",
                "aeps2settlement", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("{\"Result\":\"Moved to wallet\"}") + "}]");
        AEPSSettlementActivity host = Robolectric.buildActivity(AEPSSettlementActivity.class).setup().get();
        until(() -> text(host).contains("State Bank"));
        // The edit link opens BankActivity in mode 1, with the shown bank as data.
        host.findViewById(R.id.txtAddEdit).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("FragmentType", 0));
        assertEquals("001122", ((GetBankDetailsResponseBean) edit.getSerializableExtra("data")).getAccountNumber());

        // An empty amount stops the bank move with a field error.
        host.findViewById(R.id.btnMoveToBank).performClick();
        assertEquals("Enter Amount", ((EditText) host.findViewById(R.id.input_amount)).getError().toString());
        ((EditText) host.findViewById(R.id.input_amount)).setText("500");
        // Picking rb_imps makes the request carry TransMode NPN.
        host.findViewById(R.id.rb_imps).performClick();
        host.findViewById(R.id.btnMoveToBank).performClick();
        JSONObject sent = null;
        while (sent == null || !sent.getString("MethodName").equals("aepsbanktobanksettlement")) {
            sent = nextRequestJson();
        }
        assertEquals("NPN", sent.getString("TransMode"));
        assertEquals("500", sent.getString("Amount"));
        until(() -> dialogText().contains("Settlement accepted"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.isFinishing());

        AEPSSettlementActivity again = Robolectric.buildActivity(AEPSSettlementActivity.class).setup().get();
        until(() -> text(again).contains("State Bank"));
        // The wallet move refuses an empty amount with a toast instead of a field error.
        again.findViewById(R.id.btnToWallet).performClick();
        assertEquals("Enter valid Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.input_amount)).setText("300");
        again.findViewById(R.id.btnToWallet).performClick();
        // The wallet move asks for confirmation first, and the positive button sends it.
        press(DialogInterface.BUTTON_POSITIVE);
        // Reading resumes after the bank settlement request and skips others until
        // aeps2settlement.
        while (!sent.getString("MethodName").equals("aeps2settlement")) {
            sent = nextRequestJson();
        }
        // BC_Id is the BCRegistrationId taken from the checkbcid answer.
        assertEquals("BC7", sent.getString("BC_Id"));
        assertEquals("300", sent.getString("Amount"));
        // The alert shows the Result from inside the answered Description.
        until(() -> dialogText().contains("Moved to wallet"));
    }

    @Test
    public void settlementWithEmptyBankAnswerWaitsForTheNext() throws Exception {
        signIn();
        // Only checkbcid is keyed, so the bank list requests take the queued answers in turn:
        // first an empty list, then BANK.
        answerByMethod("checkbcid", "[{\"Status\":\"0\",\"Description\":" + JSONObject.quote("[{\"BCRegistrationId\":\"BC7\"}]") + "}]");
        answer("[]");
        answer("[" + BANK + "]");
        ActivityController<AEPSSettlementActivity> controller = Robolectric.buildActivity(AEPSSettlementActivity.class).setup();
        // Two requests mean checkbcid and the first bank list, which was answered empty, so no
        // bank is shown yet.
        until(() -> server.getRequestCount() == 2);
        // Pausing and resuming asks for the bank list again, and this time it gets BANK.
        controller.pause().resume();
        until(() -> text(controller.get()).contains("State Bank"));
    }

    @Test
    public void settlementWithoutBankOpensAddOnceAndShowsRefusals() throws Exception {
        signIn();
        answerByMethod("checkbcid", "[{\"Status\":\"1\",\"Error Description\":\"BC not activated\"}]",
                "getmembersbank", "[{\"Status\":\"1\",\"Error Description\":\"No bank added\"}]",
                "aepsbanktobanksettlement", "[{\"Status\":\"1\",\"Error Description\":\"Insufficient balance\"}]");
        ActivityController<AEPSSettlementActivity> controller = Robolectric.buildActivity(AEPSSettlementActivity.class).setup();
        AEPSSettlementActivity host = controller.get();
        // With no bank, the screen toasts the refusal, shows the BC refusal in an alert, and opens
        // BankActivity in add mode, 2.
        until(() -> "No bank added".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> dialogText().contains("BC not activated"));
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("FragmentType", 0));
        // A resume loads the list again and gives a second toast, but the add screen is not opened
        // a second time.
        controller.pause().resume();
        until(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(host).getNextStartedActivity());
        ((EditText) host.findViewById(R.id.input_amount)).setText("900");
        host.findViewById(R.id.btnMoveToBank).performClick();
        until(() -> dialogText().contains("Insufficient balance"));
        press(DialogInterface.BUTTON_NEGATIVE);
        host.findViewById(R.id.btn_cancel).performClick();
        assertTrue(host.isFinishing());

        // With the server stopped, the bank load fails with a toast, and a move request fails but
        // still closes its progress dialog.
        server.shutdown();
        int toasts = ShadowToast.shownToastCount();
        AEPSSettlementActivity offline = Robolectric.buildActivity(AEPSSettlementActivity.class).setup().get();
        until(() -> ShadowToast.shownToastCount() > toasts);
        ((EditText) offline.findViewById(R.id.input_amount)).setText("900");
        offline.findViewById(R.id.btnMoveToBank).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
