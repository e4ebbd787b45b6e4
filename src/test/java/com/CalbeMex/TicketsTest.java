/*
 * Robolectric tests for the support ticket list, the new-ticket form and a ticket's chat. Each
 * test signs in, then queues answers keyed by MethodName with answerByMethod before building the
 * screen. Each test then checks both the requests the screen sent and what it shows. Ticket and
 * chat sends go as multipart bodies, so requestPart pulls the JSON out of the part named Request
 * and notes whether an attachment part was sent.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.ChatListActivity;
import com.CalbeMex.Activitys.ImageViewActivity;
import com.CalbeMex.Activitys.NewTicketActivity;
import com.CalbeMex.Activitys.TicketListActivity;
import com.CalbeMex.Controller.AppController;
import com.jaredrummler.materialspinner.MaterialSpinner;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Support tickets: the list, a new ticket and a ticket's chat. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest extends AppTest {
    /**
     * There is one department, with id 4, and two priorities, with ids 2 and 4. With a leading
     * "Select" entry, picking index 1 in the department spinner gives DeptID 4, and picking index
     * 2 in the priority spinner gives priority id 4.
     */
    private static final String DEPARTMENTS = "{\"department\":[{\"Status\":\"0\",\"DeptID\":4,\"DeptName\":\"Recharge\"}],"
            + "\"priority\":[{\"Status\":\"0\",\"PriorityID\":2,\"PriorityName\":\"Medium\"},{\"Status\":\"0\",\"PriorityID\":4,\"PriorityName\":\"Urgent\"}]}";

    /**
     * The body is cloned so that reading it does not use up the recorded request. The JSON is
     * found by skipping from the Request part's headers to the first blank line, which is four
     * characters, and cutting at the next "\r\n--" boundary. For a part with headers, then
     * "\r\n\r\n{...}\r\n--b", this yields "{...}". The " +Attachment" marker is added only if a
     * part with file name PanImage.jpg exists.
     */
    private static String requestPart(RecordedRequest recorded) throws Exception {
        String body = recorded.getBody().clone().readUtf8();
        int part = body.indexOf("name=\"Request\"");
        int start = body.indexOf("\r\n\r\n", part) + 4;
        return body.substring(start, body.indexOf("\r\n--", start)) + (body.contains("name=\"Attachment\"; filename=\"PanImage.jpg\"") ? " +Attachment" : "");
    }


    @Test
    public void ticketListShowsRowsAndOpensNewTicketAndChat() throws Exception {
        signIn();
        // One open, urgent ticket with id 31 is what the row, its colour and the chat extras below
        // are checked against.
        answerByMethod("getmembersticket", "[{\"Status\":\"0\",\"TicketID\":31,\"Subject\":\"Refund\",\"AddDate\":\"1/12/2026\",\"PriorityName\":\"Urgent\",\"Status1\":\"Open\"}]");
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        assertEquals("getmembersticket", nextRequestJson().getString("MethodName"));
        RecyclerView rows = list.findViewById(R.id.recy_ticket);
        // The answer is handled off the test thread, so the test polls until the adapter has laid
        // out the one row.
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        // The row's fields are expected in this order: subject, date, priority and status, each on
        // its own line.
        assertTrue(text(row).contains("Refund\n1/12/2026\nUrgent\nOpen"));
        // An urgent priority is expected to be drawn in red_800.
        assertEquals(list.getResources().getColor(R.color.red_800), ((TextView) row.findViewById(R.id.txtPrority)).getCurrentTextColor());

        row.performClick();
        // Clicking a row opens the chat and passes the ticket's id and subject as extras.
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(31, chat.getIntExtra("TicketID", 0));
        assertEquals("Refund", chat.getStringExtra("Subject"));
        list.findViewById(R.id.fb_newTicket).performClick();
        assertEquals(NewTicketActivity.class.getName(), nextStarted(list));
    }

    @Test
    public void noTicketShowsTextAndMessage() throws Exception {
        signIn();
        answerByMethod("getmembersticket", "[{\"Status\":\"1\",\"Error Description\":\"No ticket found\"}]");
        ActivityController<TicketListActivity> controller = Robolectric.buildActivity(TicketListActivity.class).setup();
        TicketListActivity list = controller.get();
        until(() -> list.findViewById(R.id.txtNoTicket).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.recy_ticket).getVisibility());
        // The refusal text is expected twice in a row: once in the empty-list label and once more
        // on the screen.
        until(() -> text(list).contains("No ticket found\nNo ticket found"));

        // A fresh answer is queued for the reload that resume triggers. The test expects pause and
        // resume to fetch the list again and show it.
        answerByMethod("getmembersticket", "[{\"Status\":\"0\",\"TicketID\":31,\"Subject\":\"Refund\",\"AddDate\":\"1/12/2026\",\"PriorityName\":\"Urgent\",\"Status1\":\"Open\"}]");
        controller.pause().resume();
        until(() -> list.findViewById(R.id.recy_ticket).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.txtNoTicket).getVisibility());
    }

    @Test
    public void newTicketChecksFieldsAndSendsWithAttachment() throws Exception {
        signIn();
        answerByMethod("getdepartment", DEPARTMENTS, "generateticket", "[{\"Status\":\"0\",\"Description\":\"Ticket #9 generated\"}]");
        NewTicketActivity ticket = Robolectric.buildActivity(NewTicketActivity.class).setup().get();
        MaterialSpinner department = ticket.findViewById(R.id.spin_deptid);
        MaterialSpinner priority = ticket.findViewById(R.id.spin_Priority);
        // The spinners have no items until the getdepartment answer arrives.
        until(() -> department.getItems() != null && priority.getItems() != null);
        assertEquals("Select Department", department.getItems().get(0));
        assertEquals("Select Priority", priority.getItems().get(0));
        // The count is three: the "Select Priority" entry plus the two priorities from the answer.
        assertEquals(3, priority.getItems().size());

        // Each step fills in one more field and submits again. The expected message is for the
        // first field still missing: department, then priority, then subject, then message.
        String[] messages = {"Select Department", "Select Priority", "Enter Subject", "Enter Message"};
        for (int step = 0; step < messages.length; step++) {
            if (step == 1) {
                department.setSelectedIndex(1);
            } else if (step == 2) {
                priority.setSelectedIndex(2);
            } else if (step == 3) {
                ((EditText) ticket.findViewById(R.id.edtSubject)).setText("Refund");
            }
            ticket.findViewById(R.id.btnSubmit).performClick();
            final String expected = messages[step];
            until(() -> text(ticket).contains(expected));
        }
        // The count is one because only getdepartment has been sent, which shows that failed
        // checks send nothing.
        int before = server.getRequestCount();
        assertEquals(1, before);
        ((EditText) ticket.findViewById(R.id.edt_Message)).setText("Money not returned");

        // Choosing the camera in the attach dialog starts ACTION_IMAGE_CAPTURE for a result.
        // Answering it with a 4×4 bitmap under "data" mimics a camera thumbnail.
        ticket.findViewById(R.id.txtAttachImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCamera).performClick();
        Intent camera = shadowOf(ticket).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(ticket).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.imgAttached).getVisibility());

        ticket.findViewById(R.id.btnSubmit).performClick();
        // The first recorded request is the getdepartment one, which has not been read yet, so it
        // is dropped here before the submit is read.
        request();
        String sent = requestPart(request());
        assertTrue(sent, sent.endsWith(" +Attachment"));
        JSONObject json = new JSONObject(sent.replace(" +Attachment", ""));
        assertEquals("generateticket", json.getString("MethodName"));
        // The department id is sent as the string "4", while the priority id is sent as the number
        // 4.
        assertEquals("4", json.getString("DeptID"));
        assertEquals(4, json.getInt("PID"));
        assertEquals("Money not returned", json.getString("Message"));
        until(() -> dialogText().contains("Ticket #9 generated"));
        // Pressing the negative button on the success dialog is expected to finish the form.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void refusedTicketShowsErrorDescription() throws Exception {
        signIn();
        answerByMethod("getdepartment", DEPARTMENTS, "generateticket", "[{\"Status\":\"1\",\"Error Description\":\"Too many open tickets\"}]");
        NewTicketActivity ticket = Robolectric.buildActivity(NewTicketActivity.class).setup().get();
        MaterialSpinner department = ticket.findViewById(R.id.spin_deptid);
        until(() -> department.getItems() != null);
        department.setSelectedIndex(1);
        ((MaterialSpinner) ticket.findViewById(R.id.spin_Priority)).setSelectedIndex(1);
        ((EditText) ticket.findViewById(R.id.edtSubject)).setText("Refund");
        ((EditText) ticket.findViewById(R.id.edt_Message)).setText("Money not returned");
        ticket.findViewById(R.id.btnSubmit).performClick();
        until(() -> text(ticket).contains("Too many open tickets"));
    }

    @Test
    public void chatShowsMessagesSendsAndReloads() throws Exception {
        signIn();
        // The user's own message has no attachment, and the reply carries slip.png. These cases
        // drive the alignment and image button checks below.
        answerByMethod("managemembersticket", "[{\"Status1\":\"0\",\"Message\":\"Money not returned\",\"ByUser\":true,\"Attachment\":\"\",\"AddDate\":\"1/12\"},"
                        + "{\"Status1\":\"0\",\"Message\":\"See the slip\",\"ByUser\":false,\"Attachment\":\"slip.png\",\"AddDate\":\"2/12\"}]",
                "insertmessageticket", "[{\"Status\":\"0\",\"Description\":\"Message sent\"}]");
        ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, new Intent().putExtra("TicketID", 31)).setup().get();
        JSONObject view = nextRequestJson();
        assertEquals("ViewDetails", view.getString("Type"));
        assertEquals(31, view.getInt("TicketID"));
        RecyclerView messages = chat.findViewById(R.id.recyTicket);
        until(() -> messages.getChildCount() == 2);
        // Gravity is masked because it can also carry vertical bits. User messages sit at the end
        // and replies at the start.
        assertEquals(Gravity.END, ((LinearLayout) messages.getChildAt(0)).getGravity() & Gravity.END);
        assertEquals(Gravity.START, ((LinearLayout) messages.getChildAt(1)).getGravity() & Gravity.START);
        assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.image_btn).getVisibility());
        messages.getChildAt(1).findViewById(R.id.image_btn).performClick();
        Intent image = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        // The image URL is built from the app's base domain plus /root/upload/ and the file name.
        assertEquals(AppController.domainName_base_retrofit + "/root/upload/slip.png", image.getStringExtra("imgURL"));

        EditText message = chat.findViewById(R.id.edt_msg);
        // A message of only spaces is sent first. The next recorded request being "Any update?"
        // shows the blank one sent nothing.
        message.setText("   ");
        chat.findViewById(R.id.imgChat).performClick();
        message.setText("Any update?");
        chat.findViewById(R.id.imgChat).performClick();
        JSONObject sent = new JSONObject(requestPart(request()));
        assertEquals("insertmessageticket", sent.getString("MethodName"));
        assertEquals("Any update?", sent.getString("Message"));
        until(() -> dialogText().contains("Message sent"));
        press(DialogInterface.BUTTON_NEGATIVE);
        // After the success dialog, the input is cleared and the chat is fetched again.
        assertEquals("", message.getText().toString());
        assertEquals("managemembersticket", nextRequestJson().getString("MethodName"));

        // From here on, sends are refused, which shows what is kept after a failed send.
        answerByMethod("insertmessageticket", "[{\"Status\":\"1\",\"Error Description\":\"Image too large\"}]");
        chat.findViewById(R.id.imgAttach).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCamera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Picking an image sends it at once, with an empty Message.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        String withImage = requestPart(request());
        assertTrue(withImage, withImage.endsWith(" +Attachment") && withImage.contains("\"Message\":\"\""));
        message.setText("Any news?");
        chat.findViewById(R.id.imgChat).performClick();
        // A text send after the image send carries no attachment, so the image is not kept for
        // later sends.
        String textOnly = requestPart(request());
        assertTrue(textOnly, textOnly.contains("Any news?") && !textOnly.endsWith(" +Attachment"));
    }
}
