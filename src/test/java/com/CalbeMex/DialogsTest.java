/*
 * Exercises dialogs built by Utility, DialogUtils and WebViewFragment on a live MobileActivity by
 * reading their text and pressing their buttons. Button callbacks go to remember, which appends
 * isOk:message to answers, so a test can check a whole run of choices at once as one list string.
 * The session test sets the static AppController.lstActiveDate, and forgetSession clears it after
 * every test so it cannot leak into later ones.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalbeMex.Activitys.MobileActivity;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Dialogs.DialogUtils;
import com.CalbeMex.Utils.Utility;
import com.CalbeMex.pan.WebViewFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs that screens outside the first commit open through Utility, DialogUtils and WebViewFragment. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Each entry is flag:message, kept in the order the callbacks arrived.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Built per test, since JUnit creates a fresh instance for each test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();

    @After
    public void forgetSession() {
        AppController.lstActiveDate = null;
    }

    /**
     * Has the two-argument listener shape that Utility calls, so a method reference to it can
     * serve as the listener.
     */
    private void remember(boolean isOk, String message) {
        answers.add(isOk + ":" + message);
    }


    @Test
    public void webPageDialogLoadsWithJavaScriptAndCloses() {
        WebViewFragment page = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("webViewURL", "https://portal.example/pan/form");
        page.setArguments(args);
        page.show(activity.getSupportFragmentManager(), "web");
        // Runs the show transaction now so the fragment's view exists for the lookups below.
        activity.getSupportFragmentManager().executePendingTransactions();
        WebView web = page.getView().findViewById(R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://portal.example/pan/form", shadowOf(web).getLastLoadedUrl());
        // Clicking the close image dismisses the dialog.
        page.getView().findViewById(R.id.imgClse).performClick();
        assertFalse(page.getDialog().isShowing());
    }

    /**
     * Builds a bill reply with the given statuscode and due amount; the other fields are fixed so
     * the dialog text can be checked against them.
     */
    private JSONObject bill(String code, String due) throws Exception {
        return new JSONObject().put("statuscode", code).put("status", "Bill fetched").put("data", new JSONObject().put("DueAmount", due)
                .put("DueDate", "20/12/2026").put("CustomerName", "Asha Rao").put("BillNumber", "B77").put("BillDate", "1/12/2026").put("BillPeriod", "Monthly"));
    }

    @Test
    public void billDetailsDialogReportsSelectAndCancel() throws Exception {
        // Utility is a singleton, so the listener set here stays on it for every later call in
        // this test.
        Utility.getInstance().setDialogInterfaceClickListner(this::remember);
        Utility.getInstance().dialog_bill_fetchDetail(bill("TXN", "450"), activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        String text = AppTest.dialogText();
        assertTrue(text, text.contains("Bill fetched") && text.contains("20/12/2026") && text.contains("Asha Rao") && text.contains("B77") && text.contains("Monthly"));
        // On a TXN reply the select button dismisses the dialog and reports true with the due
        // amount, which gives the entry true:450.
        shown.findViewById(R.id.btm_Bill_fetch).performClick();
        assertFalse(shown.isShowing());

        // An ERR reply hides the select button, and cancel then reports false with an empty
        // message.
        Utility.getInstance().dialog_bill_fetchDetail(bill("ERR", ""), activity);
        shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.btm_Bill_fetch).getVisibility());
        shown.findViewById(R.id.btm_Bill_cancel).performClick();
        assertEquals("[true:450, false:]", answers.toString());

        // A FAIL status opens no new dialog, so the latest dialog is still the one from the ERR
        // reply.
        Utility.getInstance().dialog_bill_fetchDetail(bill("FAIL", "450"), activity);
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sessionStaysValidFor1020Minutes() {
        // With lstActiveDate still null, the session counts as valid.
        assertTrue(Utility.getInstance().checkValidSesscion(activity));
        Calendar active = Calendar.getInstance();
        // 1019 minutes ago is inside the 1020-minute limit.
        active.add(Calendar.MINUTE, -1019);
        AppController.lstActiveDate = active.getTime();
        assertTrue(Utility.getInstance().checkValidSesscion(activity));
        // Two more minutes back makes it 1021 minutes, past the limit, so the check fails and
        // shows the timeout dialog.
        active.add(Calendar.MINUTE, -2);
        AppController.lstActiveDate = active.getTime();
        assertFalse(Utility.getInstance().checkValidSesscion(activity));
        assertTrue(AppTest.dialogText().contains("Session Time out"));
        // Pressing the negative button on the timeout dialog finishes the activity.
        AppTest.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertButtonsReportTheirChoice() {
        Utility utility = Utility.getInstance();
        utility.showDialogAlert(activity, "Alert", "Done", "Ok", this::remember);
        // Pressing the negative slot of the one-button alert reports true, the first entry in the
        // list below.
        AppTest.press(DialogInterface.BUTTON_NEGATIVE);
        utility.showDialogAlert(activity, "Alert", "Sure?", "No", "Yes", this::remember);
        AppTest.press(DialogInterface.BUTTON_NEGATIVE);
        utility.showDialogAlert(activity, "Alert", "Sure?", "No", "Yes", this::remember);
        AppTest.press(DialogInterface.BUTTON_POSITIVE);
        utility.showDialogConfirmation(activity, "Confirm", "Transfer?", "cancel", "Done", this::remember);
        assertTrue(AppTest.dialogText().contains("Transfer?"));
        AppTest.press(DialogInterface.BUTTON_NEGATIVE);
        utility.showDialogConfirmation(activity, "Confirm", "Transfer?", "cancel", "Done", this::remember);
        AppTest.press(DialogInterface.BUTTON_POSITIVE);
        // In order: alert Ok, alert No, alert Yes, confirmation cancel, confirmation Done; every
        // message is empty.
        assertEquals("[true:, false:, true:, false:, true:]", answers.toString());

        // The progress dialog must not be cancelable, so a back press cannot dismiss it while
        // loading.
        ProgressDialog progress = DialogUtils.progressDialog(activity, "Loading.....");
        progress.show();
        assertTrue(AppTest.dialogText().contains("Loading....."));
        assertFalse(shadowOf(progress).isCancelable());
    }
}
