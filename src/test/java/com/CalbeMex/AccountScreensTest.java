/*
 * Robolectric tests that drive the contact, profile and fund request history screens against the
 * mock server of AppTest. Each test signs in, queues the answer the screen will read, opens the
 * activity, and then checks the Request JSON it sent and what it displays. Refusals are answered
 * with Status 1 and an Error Description, which the screen must show. Failures come from shutting
 * the server down. Paging and date checks are driven through scrolls and the done button.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.AddFundRequestHistory;
import com.CalbeMex.Activitys.ContactUs;
import com.CalbeMex.Activitys.ProfileSetting;
import com.CalbeMex.Utils.PrefManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contact us, profile and fund request history, as the dashboard's menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTest {

    @Test
    public void contactUsShowsCompanyDetails() throws Exception {
        signIn();
        answer("[{\"Status\":\"0\",\"CompanyName\":\"CalbeMex Payments\",\"Mobile\":\"9000000000\",\"Email\":\"s@example.com\",\"Fax\":\"020-1\",\"Website\":\"www.example.com\",\"Address\":\"12 Road\\r\\nCity\"}]");
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        JSONObject sent = nextRequestJson();
        assertEquals("GetCompanyDetails", sent.getString("MethodName"));
        // The password is the one signIn stored in the session.
        assertEquals("secret", sent.getString("Password"));
        until(() -> text(contact).contains("CalbeMex Payments"));
        // The CRLF inside the answered Address is dropped, not replaced by a space, so the two
        // lines join as 12 RoadCity.
        assertEquals("12 RoadCity", ((TextView) contact.findViewById(R.id.address)).getText().toString());
        assertEquals("020-1", ((TextView) contact.findViewById(R.id.fax_no)).getText().toString());
    }

    @Test
    public void contactUsRefusalAndFailure() throws Exception {
        signIn();
        answer("[{\"Status\":\"1\",\"Error Description\":\"Not allowed\"}]");
        ContactUs refused = Robolectric.buildActivity(ContactUs.class).setup().get();
        until(() -> text(refused).contains("Not allowed"));
        // With the server stopped the request fails, and the screen shows a message naming
        // getCompanyDetails.
        server.shutdown();
        ContactUs failed = Robolectric.buildActivity(ContactUs.class).setup().get();
        until(() -> text(failed).contains("getCompanyDetails"));
    }

    @Test
    public void profileIsPrefilledPickedAndSaved() throws Exception {
        signIn();
        ProfileSetting profile = Robolectric.buildActivity(ProfileSetting.class).setup().get();
        EditText dob = profile.findViewById(R.id.dob);
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.first_name)).getText().toString());
        // The session's date of birth, 1/2/1990 from signIn, is shown as it was stored.
        assertEquals("1/2/1990", dob.getText().toString());
        dob.performClick();
        // The picker is shown through the platform fragment manager, and executing pending
        // transactions makes it findable by its tag at once.
        profile.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) profile.getFragmentManager().findFragmentByTag(ProfileSetting.DATEPICKER_TAG);
        // The picker allows years reaching back before 1985 and up to the current year.
        assertTrue(picker.getMinYear() < 1985);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getMaxYear());
        // onDateSet gets a zero-based month, so month 2 becomes March, and the field reads
        // day/month/year without padding: 5/3/2001.
        profile.onDateSet(picker, 2001, 2, 5);
        assertEquals("5/3/2001", dob.getText().toString());

        // The answer is queued before the click so the update request finds it waiting.
        answer("[{\"Status\":\"0\",\"Description\":\"Profile updated\",\"FirstName\":\"Asha\",\"LastName\":\"Iyer\",\"Email\":\"asha@example.com\",\"Address\":\"12 Road\",\"DateOfBirth\":\"5/3/2001\"}]");
        ((EditText) profile.findViewById(R.id.last_name)).setText("Iyer");
        profile.findViewById(R.id.update).performClick();
        JSONObject sent = nextRequestJson();
        assertEquals("ChangeProfileSetting", sent.getString("MethodName"));
        assertEquals("Iyer", sent.getString("LastName"));
        // The request uses the key DateofBirth, while the answer carries DateOfBirth.
        assertEquals("5/3/2001", sent.getString("DateofBirth"));
        // On success the screen closes, and the session takes the answered last name and date.
        until(profile::isFinishing);
        assertEquals("Iyer", new PrefManager(profile).getUserDetails().get("lastName"));
        assertEquals("5/3/2001", new PrefManager(profile).getUserDetails().get("dob"));
    }

    @Test
    public void profileRefusalStaysAndCancelCloses() throws Exception {
        signIn();
        ProfileSetting profile = Robolectric.buildActivity(ProfileSetting.class).setup().get();
        answer("[{\"Status\":\"1\",\"Error Description\":\"Email already used\"}]");
        profile.findViewById(R.id.update).performClick();
        until(() -> text(profile).contains("Email already used"));
        assertFalse(profile.isFinishing());
        // A refusal leaves the session untouched: the last name is still Rao from signIn.
        assertEquals("Rao", new PrefManager(profile).getUserDetails().get("lastName"));
        profile.findViewById(R.id.btn_cancel).performClick();
        assertTrue(profile.isFinishing());
    }

    /**
     * One approved fund record with the given amount; every other field is fixed.
     */
    private static String fund(int amount) {
        return "{\"Status\":\"0\",\"FromBankName\":\"State Bank\",\"ToBankName\":\"Company Bank\",\"Amount\":\"" + amount + "\",\"PaymentMode\":\"NEFT\",\"PaymentProof\":\"\","
                + "\"ChequeOrDDNumber\":\"REF\",\"ChequeDate\":\"1/12/2026\",\"Remark\":\"Top up\",\"RequestStatus\":\"Approved\",\"DateTime\":\"1/12/2026\"}";
    }

    /**
     * Ten records in one JSON array, with amounts from first to first+9. For example, page(100)
     * yields 100 to 109.
     */
    private static String page(int first) {
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append(fund(first + i));
        }
        return page.append("]").toString();
    }

    @Test
    public void fundHistoryListsTodaySearchesAndPages() throws Exception {
        signIn();
        answer(page(100));
        AddFundRequestHistory history = Robolectric.buildActivity(AddFundRequestHistory.class).setup().get();
        JSONObject sent = nextRequestJson();
        // With no dates chosen, the first request asks from today, written as dd/MM/yyyy.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals("GetFundRequestHistory", sent.getString("MethodName"));
        assertEquals(today, sent.getString("DateFrom"));
        // NoOfRecord counts pages from 0: the first load asks for 0, and the next page asks for 1.
        assertEquals(0, sent.getInt("NoOfRecord"));
        RecyclerView list = history.findViewById(R.id.recharge_history_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        answer(page(200));
        // Scrolling far past the last row asks for the next page, which is appended to give 20
        // rows.
        list.scrollBy(0, 5000);
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(1, new JSONObject(field(request(), "Request")).getInt("NoOfRecord"));
        list.scrollBy(0, 1);

        ((EditText) history.findViewById(R.id.from_date)).setText("1/12/2026");
        ((EditText) history.findViewById(R.id.to_date)).setText("15/12/2026");
        answer(page(300));
        // A search starts over, so the list holds the new page's 10 rows rather than 30.
        history.findViewById(R.id.done).performClick();
        sent = nextRequestJson();
        assertEquals("1/12/2026", sent.getString("DateFrom"));
        assertEquals("15/12/2026", sent.getString("DateTo"));
        until(() -> text(history).contains("Top up") && list.getAdapter().getItemCount() == 10);
        answer(page(400));
        // The count is taken before the scroll. After the pause, exactly one more request shows
        // that reaching the end asks for a page only once.
        int before = server.getRequestCount();
        list.scrollBy(0, 5000);
        until(() -> list.getAdapter().getItemCount() == 20);
        Thread.sleep(500);
        assertEquals(before + 1, server.getRequestCount());
    }

    @Test
    public void fundHistoryChecksDatesAndShowsRefusal() throws Exception {
        signIn();
        answer("[]");
        AddFundRequestHistory history = Robolectric.buildActivity(AddFundRequestHistory.class).setup().get();
        // Waits for the first load to be sent and its progress dialog to close, so later request
        // counts start from it.
        until(() -> server.getRequestCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        int sent = server.getRequestCount();
        history.findViewById(R.id.done).performClick();
        until(() -> text(history).contains("Please Select From Date"));
        ((EditText) history.findViewById(R.id.from_date)).setText("1/10/2026");
        ((EditText) history.findViewById(R.id.to_date)).setText("5/11/2026");
        history.findViewById(R.id.done).performClick();
        // 1/10/2026 to 5/11/2026 spans 35 days, over the 30 allowed, so the screen refuses and, as
        // the next assert checks, sends nothing.
        until(() -> text(history).contains("Please Select Date difference 30 days"));
        assertEquals(sent, server.getRequestCount());
        answer("[{\"Status\":\"1\",\"Error Description\":\"No Record Found\"}]");
        ((EditText) history.findViewById(R.id.from_date)).setText("1/11/2026");
        history.findViewById(R.id.done).performClick();
        until(() -> text(history).contains("No Record Found"));
    }
}
