/*
 * Shows the user's fund request history in a paged list, fetched from the server as JSON over
 * POST. onCreate loads the saved credentials and at once requests today's records. The button
 * re-reads the two date fields, checks that the range spans 0 to 30 days and requests again, and
 * scrolling near the end asks for further pages through loadNextDataFromApi. Every request is one
 * "Request" parameter holding a JSON object with MethodName GetFundRequestHistory, sent with the
 * tag "FundReq". onResponseHandler appends parsed rows to the list shared with the adapter, uses
 * pageNo to choose between building the adapter and refreshing it, then hides both progress
 * indicators.
 */
package com.CalbeMex.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Adapter.FundRequestHistoryAdapter;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.FundRequestHistoryList;
import com.CalbeMex.R;
import com.CalbeMex.Services.ConnectivityReceiver;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.EndlessRecyclerOnScrollListener;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the connectivity listener registered in onResume, as the click listener for both date
 * fields, and as the date-set callback for both pickers.
 */
public class AddFundRequestHistory extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private RecyclerView recyclerView;
    private TextInputEditText   fromDateEtxt,toDateEtxt;

    public static final String DATEPICKER_TAG = "datepicker";

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private FundRequestHistoryAdapter fundRequestHistoryAdapter;
    private AVLoadingIndicatorView pdialog;
    private KProgressHUD hud;
    /**
     * Handed to the adapter by reference; replies append to it and the button clears it, so the
     * adapter has to be notified after either change.
     */
    private ArrayList<FundRequestHistoryList> fundRequestHistoryLists = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private PrefManager prefManager;
    /**
     * arr, obj and flag are fields rather than locals, so their values carry over from one reply
     * to the next.
     */
    private JSONArray arr;
    private JSONObject obj, historyParameter;
    private boolean flag;
    private HashMap<String, String> params;
    private String fromDate,toDate,requestURL, UserID, Password;
    /**
     * Page index sent as NoOfRecord. It starts at 0 and only the scroll listeners change it, so in
     * onResponseHandler it decides whether a reply counts as the first page.
     */
    private int pageNo;
    private Button btnHistory;
    private TextView titleView;
    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);
        initViews();
        // Same dd/MM/yyyy pattern that calculateDays parses, so the default dates pass the range
        // check.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Both ends default to today, so the first request covers a single day.
        Calendar newCalendar = Calendar.getInstance();
        fromDate = dateFormatter.format(newCalendar.getTime());
        toDate   = dateFormatter.format(newCalendar.getTime());
        setDateTimeField();
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "GetFundRequestHistory");
            historyParameter.put("UserID",  UserID);
            historyParameter.put("Password",  Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            // pageNo is still 0 here, so the first successful reply builds the adapter.
            historyParameter.put("NoOfRecord", pageNo);
            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The full-screen spinner stays up until onResponseHandler or onErrorHandler dismisses it.
        hud.show();
        execute(Request.Method.POST, requestURL, params,"FundReq");
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Old rows are cleared first so the new range's reply does not add to them. The
                // adapter may not exist yet if no successful reply has arrived.
                fundRequestHistoryLists.clear();
                if (fundRequestHistoryAdapter != null) fundRequestHistoryAdapter.notifyDataSetChanged();

                // The fields hold whatever onDateSet wrote, in unpadded d/M/yyyy form, or are
                // empty if no date was picked.
                fromDate = fromDateEtxt.getText().toString();
                toDate   = toDateEtxt.getText().toString();
                // The request is built before validation but is only sent if both dates pass the
                // checks below.
                try {
                    historyParameter = new JSONObject();
                    historyParameter.put("MethodName", "GetFundRequestHistory");
                    historyParameter.put("UserID",  UserID);
                    historyParameter.put("Password",  Password);
                    historyParameter.put("DateFrom", fromDate);
                    historyParameter.put("DateTo", toDate);
                    // Always asks for the first page of the new range. pageNo itself is not reset
                    // here, so if a later page was loaded earlier, onResponseHandler refreshes the
                    // existing adapter instead of creating one.
                    historyParameter.put("NoOfRecord",0);
                    params = new HashMap<>();
                    params.put("Request", historyParameter.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(fromDate.trim().length() == 0)
                {
                    final Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), "Please Select From Date", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else if(toDate.trim().length() == 0)
                {
                    final Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), "Please Select To Date", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else
                {
                    // For example, 01/03/2024 to 31/03/2024 gives 30 and is sent, and 01/03/2024
                    // to 01/04/2024 gives 31 and is refused. A to-date before the from-date gives
                    // a negative count and is also refused.
                    long days = calculateDays(fromDate,toDate);
                    if(days >= 0 && days <= 30)
                    {
                        hud.show();
                        execute(Request.Method.POST, requestURL, params,"FundReq");
                    }
                    else
                    {
                        final Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), "Please Select Date difference 30 days ", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }


                // Runs whether or not validation passed. A new layout manager and a new scroll
                // listener replace the old ones. Clearing existing listeners first leaves only one
                // listener issuing page requests.
                linearLayoutManager = new LinearLayoutManager(AddFundRequestHistory.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.getRecycledViewPool().clear();
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        pageNo = current_page;
                        pdialog.setVisibility(View.VISIBLE);
                        loadNextDataFromApi(current_page);
                    }
                });

            }});



        // Replaces the manager set in initViews, so the scroll listener is given the same manager
        // the RecyclerView uses.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Recording the page makes onResponseHandler refresh the adapter rather than
                // recreate it. The small pagination spinner then stays visible until a handler
                // hides it.
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                loadNextDataFromApi(current_page);
            }
        });
    }

    /**
     * Has to run first in onCreate: it creates hud, prefManager, requestURL and the views that the
     * later steps use.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Fund Request History");

        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt   = findViewById(R.id.to_date);
        recyclerView      =  findViewById(R.id.recharge_history_list);
        pdialog           =  findViewById(R.id.pbPaginationProgress);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        prefManager = new PrefManager(getApplicationContext());
        btnHistory = findViewById(R.id.done);
        // Every request on this screen posts to this one address; only the JSON inside the
        // "Request" parameter differs.
        requestURL = AppController.domainName;

    }

    /**
     * Rebuilds the request with the current date range and the given page as NoOfRecord. It does
     * not show the hud; the caller shows only the pagination spinner, and the response handlers
     * hide it.
     */
    private void loadNextDataFromApi(int current_page) {
        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "GetFundRequestHistory");
            historyParameter.put("UserID",  UserID);
            historyParameter.put("Password",  Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            historyParameter.put("NoOfRecord", current_page);
            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(Request.Method.POST, requestURL, params,"FundReq");

    }

    /**
     * Counts whole days between two dd/MM/yyyy strings. TimeUnit converts the millisecond
     * difference and truncates, so 29.5 days becomes 29. A parse failure is only logged and
     * returns 0, which the caller's 0 to 30 check accepts.
     */
    public long calculateDays(String dateEarly, String dateLater) {
        // When parsing, SimpleDateFormat ignores the count of pattern letters here, so unpadded
        // dates from onDateSet such as 5/3/2024 parse correctly.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate;
        Date endDate;
        long numberOfDays = 0 ;
        try {
            startDate = sdf.parse(dateEarly);
            endDate = sdf.parse(dateLater);
            long difference = endDate.getTime() - startDate.getTime();
            numberOfDays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

            Log.d("Days: ", "" + numberOfDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return numberOfDays;
    }


    public void setDateTimeField() {

        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);
        // Both pickers open on today's date. onDateSet tells them apart by object identity.
        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
    @Override
    public void onClick(View v) {
        // Compared by reference because one listener serves both fields; both pickers are shown
        // under the same fragment tag.
        if(v == fromDateEtxt) {
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        }
        else if(v == toDateEtxt)
        {
            toDatePickerDialog.setYearRange(1985, 2028);
            toDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        }
    }

    // Callback method executed when the device network changed
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection gets a message; reconnecting shows nothing.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The state is checked once here so that a device already offline gets the warning on
        // return, not only on a later change.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onResponseHandler(String jsonReturnPacket, String parse) {

        try {
            // The reply is a JSON array, and each element carries its own Status.
            arr = new JSONArray(jsonReturnPacket);
            for (int i = 0; i < arr.length(); i++) {
                obj = arr.getJSONObject(i);

                // Only rows with Status "0" become list entries; any other status sets flag to
                // false. Each row overwrites flag, so the last row's status decides the branch
                // below.
                if (obj.getString("Status").equals("0")) {
                    flag = true;
                    FundRequestHistoryList list = new FundRequestHistoryList();
                    list.setFromBankName(obj.getString("FromBankName"));
                    list.setToBankName(obj.getString("ToBankName"));
                    list.setAmount(obj.getString("Amount"));
                    list.setPaymentMode(obj.getString("PaymentMode"));
                    list.setPaymentProof(obj.getString("PaymentProof"));
                    list.setChequeOrDDNumber(obj.getString("ChequeOrDDNumber"));
                    list.setChequeDate(obj.getString("ChequeDate"));
                    list.setremark(obj.getString("Remark"));
                    list.setRequestStatus(obj.getString("RequestStatus"));
                    list.setDateTime(obj.getString("DateTime"));

                    fundRequestHistoryLists.add(list);
                } else
                    flag = false;
            }

            // With flag true, pageNo 0 binds a new adapter to the shared list, while a later page
            // is already appended and only needs a refresh. Otherwise the last row's "Error
            // Description" is shown. An empty array changes neither flag nor obj, so the previous
            // reply's values choose the branch.
            if (flag && pageNo == 0) {
                fundRequestHistoryAdapter = new FundRequestHistoryAdapter(fundRequestHistoryLists, recyclerView, AddFundRequestHistory.this);
                recyclerView.setAdapter(fundRequestHistoryAdapter);
            } else if (flag && pageNo != 0) {
                fundRequestHistoryAdapter.notifyDataSetChanged();
            } else if (obj != null) {
                Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // Reached after parsing even when a JSONException was caught, so neither indicator stays
        // on screen.
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
    }

    @Override
    public void onErrorHandler(VolleyError error, String parse) {
        // A failed request hides both indicators, since either one may be showing, depending on
        // whether a search or a page load started it.
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), parse, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, hence the +1. Picking 5 March 2024 yields "5/3/2024", without
        // zero padding.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if(view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
        }
        else if(view == toDatePickerDialog)
        {
            toDateEtxt.setText(date);
        }
    }
}
