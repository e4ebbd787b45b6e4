/*
 * Lists the signed-in member's support tickets. bindView reads the user id and password from
 * PrefManager, and CallAPI posts them in a "getmembersticket" request tagged
 * "getmembersticketList". The same request runs again on every onResume and when onActivityResult
 * receives result code 1595. The JSON array that comes back is parsed with Gson into
 * GetTicketListBean items and shown through a TicketListAdapter in a vertical RecyclerView; a
 * non-zero status shows the no-ticket text and the server's error instead.
 */
package com.CalbeMex.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Adapter.TicketListAdapter;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.GetTicketListBean;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketListActivity extends BaseActivity {


    private Context context;
    private PrefManager prefManager;
    /**
     * UserID and Password are filled by bindView, so bindView must run before the first CallAPI,
     * as onCreate does.
     */
    private String requestURL, UserID, Password;
    private RecyclerView recy_ticket;
    private TextView txtNoTicket;
    private FloatingActionButton fb_newTicket;
    private ArrayList<GetTicketListBean> ticketListBeans = new ArrayList<>();
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        bindView();
        CallAPI();
    }

    private void CallAPI() {

        try {
            // Wraps the method name and credentials in one JSON object, sent as a string under the
            // form key "Request".
            JSONObject data = new JSONObject();
            data.put("MethodName", "getmembersticket");
            data.put("UserID", UserID);
            data.put("Password", Password);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", data.toString());
            execute(Request.Method.POST, requestURL, params, "getmembersticketList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the activity comes back to the front, e.g. after
        // NewTicketActivity closes.
        CallAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back, and every menu item is reported as handled by returning
        // true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    private void bindView() {
        requestURL = AppController.domainName;
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("View Tickets");

        context = this;
        recy_ticket = findViewById(R.id.recy_ticket);
        txtNoTicket = findViewById(R.id.txtNoTicket);

        prefManager = new PrefManager(context);
        // Credentials come from PrefManager's "userId" and "password" entries.
        HashMap<String, String> memberDetails = prefManager.getUserDetails();
        UserID = memberDetails.get("userId");
        Password = memberDetails.get("password");

        fb_newTicket = findViewById(R.id.fb_newTicket);
        fb_newTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewTicketActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onResponseHandler(String response, String name) {
        Log.d("ResponseTicket", response);
        hud.dismiss();

        switch (name) {

            case "getmembersticketList":
                try {
                    // A fresh list is made on each response so that entries from an earlier
                    // refresh are not shown twice.
                    ticketListBeans = new ArrayList<>();
                    final JSONArray jsonResponse = new JSONArray(response);
                    // Status is read only from the first element; an empty array or malformed JSON
                    // goes to the catch, and the views stay as they were.
                    JSONObject obj = jsonResponse.getJSONObject(0);

                    if (obj.getString("Status").equalsIgnoreCase("0")) {


                        // Every element, including the first, becomes one bean, e.g. three objects
                        // give three tickets.
                        for (int i = 0; i < jsonResponse.length(); i++) {
                            Gson gson = new Gson();
                            GetTicketListBean bean = gson.fromJson(jsonResponse.getJSONObject(i).toString(), GetTicketListBean.class);
                            ticketListBeans.add(bean);
                        }

                        // With status "0" the first element has already been added, so this branch
                        // always shows the list.
                        if (ticketListBeans != null && ticketListBeans.size() > 0) {
                            txtNoTicket.setVisibility(View.GONE);
                            recy_ticket.setVisibility(View.VISIBLE);
                            bindAdapter();
                        }

                    } else {
                        txtNoTicket.setVisibility(View.VISIBLE);
                        recy_ticket.setVisibility(View.GONE);
                        showSnackBar(obj.getString("Error Description"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void bindAdapter() {
        // A new layout manager and adapter are set on each response, so the adapter always holds
        // the list just built.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recy_ticket.setLayoutManager(layoutManager);
        TicketListAdapter adapter = new TicketListAdapter(ticketListBeans, context);
        recy_ticket.setAdapter(adapter);
    }

    @Override
    public void onErrorHandler(VolleyError error, String name) {
        hud.dismiss();
        // As in the splash screen, the snackbar shows the request tag, not the VolleyError.
        showSnackBar(name);
    }

    private void showSnackBar(String str) {
        Snackbar.make(this.findViewById(android.R.id.content), str, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1595 is the only one that triggers a reload here.
        if (resultCode == 1595) {
            CallAPI();
        }
    }
}
