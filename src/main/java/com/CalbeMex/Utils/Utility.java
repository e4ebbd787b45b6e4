/*
 * Shows the app's modal dialogs and checks how long ago the session was last active. The
 * bill-fetch dialog and the one- and two-button alerts each report the user's choice through a
 * DialoInterfaceClickListner callback. The bill dialog uses the listener stored on the instance by
 * setDialogInterfaceClickListner, while the alerts take one as an argument. The session check
 * reads the last-active time held in AppController. Once that time is too old, it shows a time-out
 * alert whose button finishes the calling activity. A shared instance is kept in a static field
 * and returned by getInstance.
 */
package com.CalbeMex.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    /**
     * Listener used only by the two bill-fetch dialog buttons; it must be set before either button
     * is tapped, because both click handlers call it without a null check.
     */
    private DialoInterfaceClickListner dialogInterfaceClickListner;
    /**
     * Shared instance created when the class loads; getInstance builds another only if this field
     * has been set to null.
     */
    static Utility utility = new Utility();

    public Utility() {
    }

    /**
     * The context is ignored; this builds the same empty instance as the no-argument constructor.
     */
    public Utility(Context context) {
    }

    public void setDialogInterfaceClickListner(DialoInterfaceClickListner dialogInterfaceClickListner) {
        this.dialogInterfaceClickListner = dialogInterfaceClickListner;
    }

    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    /**
     * Shows nothing unless statuscode is TXN or ERR. All six data fields are read before any view
     * is built, so a missing key in data throws JSONException, which is printed and leaves no
     * dialog on screen. Tapping select reports true with the due amount; cancel reports false with
     * the same amount.
     */
    public void dialog_bill_fetchDetail(JSONObject response, Activity activity) {
        try {
            if (response.getString("statuscode").equals("TXN") || response.getString("statuscode").equals("ERR")) {
                final JSONObject jsonObject;
                final String dueAmt;
                String dueDate = "";
                String customerName = "";
                String Bill_number = "";
                String Bill_date = "";
                String Bill_Period = "";
                jsonObject = response.getJSONObject("data");
                dueAmt = jsonObject.getString("DueAmount");
                dueDate = jsonObject.getString("DueDate");
                customerName = jsonObject.getString("CustomerName");
                Bill_number = jsonObject.getString("BillNumber");
                Bill_date = jsonObject.getString("BillDate");
                Bill_Period = jsonObject.getString("BillPeriod");
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                LayoutInflater inflater = activity.getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.layout_alert_bill_fetch, null);

                Button btn_fetchBill = dialogView.findViewById(R.id.btm_Bill_fetch);
                Button btn_cancel = dialogView.findViewById(R.id.btm_Bill_cancel);
                // With DueAmount "250" the button reads "Select Rs.250"; the amount string is used
                // exactly as sent, with no formatting or parsing.
                btn_fetchBill.setText("Select Rs." + dueAmt);
                LinearLayout linearDueAmt = dialogView.findViewById(R.id.linearDueAmt);
                TextView txt_due_amount = dialogView.findViewById(R.id.txt_due_amount);
                txt_due_amount.setText(dueAmt);
                linearDueAmt.setVisibility(View.VISIBLE);
                TextView billDetailTextview = dialogView.findViewById(R.id.billFetchTitle);
                // The title comes from the top-level status text of the response, not from the
                // data object.
                billDetailTextview.setText("" + response.getString("status"));

                LinearLayout linearDueDate = dialogView.findViewById(R.id.linearDueDate);
                TextView txt_due_date = dialogView.findViewById(R.id.txt_due_date);
                txt_due_date.setText(dueDate);
                linearDueDate.setVisibility(View.VISIBLE);

                LinearLayout linearCustomerName = dialogView.findViewById(R.id.linearCustomerName);
                TextView txt_customer_name = dialogView.findViewById(R.id.txt_customer_name);
                txt_customer_name.setText(customerName);
                linearCustomerName.setVisibility(View.VISIBLE);

                LinearLayout linearBillNumber = dialogView.findViewById(R.id.linearBillNumber);
                TextView txt_Bill_number = dialogView.findViewById(R.id.txt_Bill_number);
                txt_Bill_number.setText(Bill_number);
                linearBillNumber.setVisibility(View.VISIBLE);


                LinearLayout linearBillDate = dialogView.findViewById(R.id.linearBillDate);
                TextView txt_BillDate = dialogView.findViewById(R.id.txt_BillDate);
                txt_BillDate.setText(Bill_date);
                linearBillDate.setVisibility(View.VISIBLE);

                LinearLayout linearBillPrioed = dialogView.findViewById(R.id.linearBillPrioed);
                TextView txt_BillPeroid = dialogView.findViewById(R.id.txt_BillPeroid);
                txt_BillPeroid.setText(Bill_Period);
                linearBillPrioed.setVisibility(View.VISIBLE);

                // An empty DueAmount hides the select button and leaves only cancel, so the
                // listener can then receive only false.
                if (dueAmt.length() > 0) {
                    btn_fetchBill.setVisibility(View.VISIBLE);
                } else {
                    btn_fetchBill.setVisibility(View.GONE);
                }

                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                // The dialog is shown before the click listeners are attached; each handler
                // dismisses it first and then calls the stored listener.
                alertDialog.show();
                btn_fetchBill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        dialogInterfaceClickListner.onclick(true, dueAmt);
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        dialogInterfaceClickListner.onclick(false, dueAmt);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button alert that back press and outside touches cannot dismiss, so the button is the
     * only way out. That button reports true with an empty string.
     */
    public void showDialogAlert(Context context, String title, String msg, String btn2, final DialoInterfaceClickListner dialogInterfaceClickListner) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(
                btn2,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialogInterfaceClickListner.onclick(true, "");
                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Two-button alert that is not cancelable. btn1 is the negative button and reports false, and
     * btn2 is the positive button and reports true. In both cases the second argument is an empty
     * string.
     */
    public void showDialogAlert(Context context, String title, final String msg, String btn1, String btn2, final DialoInterfaceClickListner dialogInterfaceClickListner) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(
                btn1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialogInterfaceClickListner.onclick(false, "");
                    }
                });
        builder.setPositiveButton(btn2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogInterfaceClickListner.onclick(true, "");
                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each call creates a new Typeface from the asset file; nothing is cached between calls.
     */
    public Typeface getTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

    /**
     * Returns true when no last-active time is recorded, or when fewer than 1020 minutes (17
     * hours) have passed since it. Example: last active at 08:00 gives a deadline of 01:00 the
     * next day. A check at 00:59 passes, but one at exactly 01:00 fails because before() is
     * strict. On failure it shows the time-out alert and returns false. It never updates the
     * last-active time itself.
     */
    public boolean checkValidSesscion(final Activity context) {
        Date now = Calendar.getInstance().getTime();
        Date lastActive = AppController.lstActiveDate;
        Calendar endTimeCal = Calendar.getInstance();
        if (lastActive == null) {
            return true;
        }
        endTimeCal.setTime(lastActive);
        endTimeCal.add(Calendar.MINUTE, 1020);
        if (now.before(endTimeCal.getTime())) {
            return true;
        } else {
            // The alert is shown before false is returned; the activity finishes only later, when
            // the user taps Ok.
            CallLoginIntent(context);
            return false;
        }
    }

    /**
     * Shows the non-cancelable time-out alert; its single button finishes the given activity
     * whatever value the listener receives.
     */
    public void CallLoginIntent(final Activity context) {
        showDialogAlert(context, "Session Time out", "Your sesion is time out, Please open again. Thanks", "Ok", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean istrue, String msg) {
                context.finish();
            }
        });
    }

    /**
     * Only strips leading and trailing whitespace; a null argument throws NullPointerException.
     */
    public String getURL(String URl) {
        return URl.trim();
    }

    /**
     * Same buttons and callback values as the two-button showDialogAlert: btn1 reports false and
     * btn2 reports true, and the dialog cannot be cancelled.
     */
    public void showDialogConfirmation(Context context, String title, final String msg, String btn1, String btn2, final DialoInterfaceClickListner dialogInterfaceClickListner) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(
                btn1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialogInterfaceClickListner.onclick(false, "");
                    }
                });
        builder.setPositiveButton(btn2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogInterfaceClickListner.onclick(true, "");
                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

}
