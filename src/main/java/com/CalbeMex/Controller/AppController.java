/*
 * Acts as the Android Application object. onCreate stores the instance in mInstance, fills
 * serviceName and serviceIcon with labels and icons keyed by service-type ID strings, and
 * overrides a font. Its public static fields hold endpoint URLs, merchant settings, service flags
 * and remitter and beneficiary state, which screens share by reading and writing them directly.
 * Network calls go through one lazily built Volley queue: each request gets a tag, and
 * cancelPendingRequests cancels by that tag. getInstance returns null until onCreate has run.
 */
package com.CalbeMex.Controller;

import android.app.Application;
import android.text.TextUtils;

import com.CalbeMex.Models.RemitterDetails;
import com.CalbeMex.New_update.dmt_model.DmtThreeRemitterDetails;
import com.CalbeMex.R;
import com.CalbeMex.Services.ConnectivityReceiver;
import com.CalbeMex.Utils.TypefaceUtil;
import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;
import com.CalbeMex.dmtNew.Model.DmtNewRemitterDetails;
import com.CalbeMex.dmt_2.Model.Dmt2RemitterDetails;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Application controller class to manage all the network request and libraries in one place
 */
public class AppController extends Application {


    /**
     * Starts as an empty, non-null bean, so readers need no null check before it is replaced.
     */
    public static DmtNewRemitterDetails.DataBean DmtNewdataBeanX = new DmtNewRemitterDetails.DataBean();

    public static final String domainMain = "https://portal.example";

    /**
     * Joined with domainMain once, when the class is initialised; domainMain is final, so this and
     * the other domainMain-based URLs stay in step.
     */
    public static String domainDmtNew = domainMain + "/api/DMT2_AndroidService_New.aspx";

    public static ArrayList<String> numberaraylistDmtNew = new ArrayList<>();


    /**
     * Starts null; nothing in this class assigns it.
     */
    public static Date lstActiveDate;


    /**
     * Ends in "?", so callers append query parameters directly; DMR_Url is built the same way.
     */
    public static String domainName = domainMain + "/api/AndroidServices.aspx?";
   
    /**
     * A path only, not joined with domainMain, unlike domainName; domainNameSignUP is likewise
     * relative.
     */
    public static final String domainMainMLMShopping = "/api/AndroidServices.aspx?";

    public static String DMR_Url = domainMain+"/api/DMR_AndroidServices.aspx?";
    public static String domainName_base_retrofit = domainMain;
    public static String domainNameSignUP = "/api/AndroidServices_SignupB2B.aspx";

    public static String domainMicroATM = "https://gateway.example/api/Api_MicroATM.aspx";
    public static String billFetchUrl = "https://gateway.example/api/billFetch.aspx";

    /**
     * Holds the same URL as domainMicroATMTXN.
     */
    public static String domainMicroATMRefID = "https://gateway.example/api/matm.aspx";
    public static String domainMicroATMTXN = "https://gateway.example/api/matm.aspx";

    public static String domainAEPS = "https://gateway.example/api/Api_AEPS2.aspx";

    public static String domainDmt3 = domainMain+"/api/DMT3_AndroidService.aspx";

    public static String domainDmt2 = domainMain+"/api/DMT2_AndroidService.aspx";


    /**
     * Null until assigned outside this class.
     */
    public static String aepsBalance;

    public static String longcode = "ER";


    public static boolean billFetchRequests = true;


    public static String sendMsg = "9000000000";


    public static String merchantID = "YOUR_MERCHANT_ID";

    public static String merchantKeyAEPS = "YOUR_MERCHANT_KEY_AEPS";

    public static String merchantKeyMicroATM = "YOUR_MERCHANT_KEY_MICROATM";


    /**
     * All three service flags start false.
     */
    public static boolean panService = false;
    public static boolean AEPSService = false;
    public static boolean MicroATMService = false;

    /**
     * Amounts are kept as strings and start at "0".
     */
    public static String surchargeAmt = "0";

    public static String surchargeAmtFull = "0";

    public static String edtTransactionPassword = "";

    /**
     * The three service IDs are also used as keys in serviceName and serviceIcon, so changing one
     * here moves its entries there: "19" is AEPS, "18" MicroATM and "13" Pancard.
     */
    public static String serviceIDAEPS = "19";

    public static String serviceIDMicroATM = "18";

    public static String serviceIDPAN = "13";
    public static String msg;

    public static ArrayList<String> circleList = new ArrayList<>();
    public static ArrayList<GetAllDataResponseBean.DataBean.CirlesBean> circleListClass = new ArrayList<>();

    /**
     * Resolves to "AppController" and is used as the default request tag.
     */
    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Shared remitter state starts as empty objects; BeneficiaryFragment replaces remitterDetail
     * and beneficiaryList from each successful response.
     */
    public static RemitterDetails.Remitter remitterDetail = new RemitterDetails.Remitter();

    public static ArrayList<RemitterDetails.Beneficiary> beneficiaryList = new ArrayList<>();

    public static Dmt2RemitterDetails.DataBean dataBeanX = new Dmt2RemitterDetails.DataBean();

    public static DmtThreeRemitterDetails.DataBeanX dataBeanX3 = new DmtThreeRemitterDetails.DataBeanX();

    public static String remittorMobile = "";
    /**
     * Null until getRequestQueue first runs.
     */
    private RequestQueue mRequestQueue;
    public static AppController mInstance;

    /**
     * Both maps use the same ID keys; for example, "21" maps to "Dmt2" and to the fund-transfer
     * icon, and no entry uses "11".
     */
    public static HashMap<String, String> serviceName = new HashMap<>();
    public static HashMap<String, Integer> serviceIcon = new HashMap<>();

    public static List<GetAllDataResponseBean.DataBean.OperatorsBean> operatorLists = new ArrayList<>();

    /**
     * Parallel lists that are left empty here.
     */
    public static ArrayList<String> serviceNameFinal = new ArrayList<>();
    public static ArrayList<Integer> serviceIconFinal = new ArrayList<>();
    public static ArrayList<String> serviceTypeId = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();


        // Set before anything else, so getInstance works for code that runs later.
        mInstance = this;

        // Some labels hold a newline, for example "Mobile\nPrepaid".
        serviceName.put("1","Mobile\nPrepaid");
        serviceName.put("2","Mobile\nPostpaid");
        serviceName.put("3","Datacard");
        serviceName.put("4","Datacard\nPostpaid");
        serviceName.put("5","DTH");
        serviceName.put("6","Landline");
        serviceName.put("7","Electricity");
        serviceName.put("8","Gas");
        serviceName.put("9","Insurance");
        serviceName.put("10","Other");
        serviceName.put("21","Dmt2");
        serviceName.put("12","Water");

        serviceName.put(serviceIDPAN,"Pancard");
        serviceName.put(serviceIDMicroATM,"MicroATM");
        serviceName.put(serviceIDAEPS,"AEPS");

        serviceIcon.put("1",R.drawable.prepaid_icon);
        serviceIcon.put("2",R.drawable.postpaid_mobile_icon);
        serviceIcon.put("3",R.drawable.datacard_icon);
        serviceIcon.put("4",R.drawable.datacard_postpaid_icon);
        serviceIcon.put("5",R.drawable.dth_icon);
        serviceIcon.put("6",R.drawable.landline_icon);
        serviceIcon.put("7",R.drawable.electricty_icon);
        serviceIcon.put("8",R.drawable.gas_icon);
        serviceIcon.put("9",R.drawable.insurance_icon);
        // Only ID "10" takes its icon from mipmap rather than drawable.
        serviceIcon.put("10",R.mipmap.money);
        serviceIcon.put("21",R.drawable.fund_transfer_icon);
        serviceIcon.put("12",R.drawable.water_icon);

        serviceIcon.put(serviceIDPAN,R.drawable.pancard_icon);
        serviceIcon.put(serviceIDMicroATM,R.drawable.microatm_icon);
        serviceIcon.put(serviceIDAEPS,R.drawable.aeps_icon);

        // Passes the SERIF family name and the bundled font file name to
        // TypefaceUtil.overrideFont, with the application context.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fontawesome-webfont.ttf");
    }

    /**
     * Synchronized on the class; it returns whatever onCreate stored, which is null before
     * onCreate runs.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    // Adding Network Activity listeners
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener goes into a static field of ConnectivityReceiver, so each call replaces the
        // previous listener app-wide.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Method to get Volley request queue
     *
     * @return {@link com.android.volley.RequestQueue}
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on first use with the application context, so the queue outlives any activity;
            // later calls reuse the same queue.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Method to add request to request queue
     *
     * @param req {@link com.android.volley.Request}
     * @param tag Tag name for request in queue
     * @param <T> The type of parsed response this request expects (String, JSONArray, JSONObject)
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);


        // The tag set above is what cancelPendingRequests matches. A null or empty tag falls back
        // to TAG, so tag "" becomes "AppController".
        getRequestQueue().add(req);
    }

    /**
     * Method to add request to request queue
     *
     * @param req {@link com.android.volley.Request}
     * @param <T> The type of parsed response this request expects (String, JSONArray, JSONObject)
     */
    public <T> void addToRequestQueue(Request<T> req) {
        // Always tagged TAG, so cancelPendingRequests(TAG) cancels these requests together with
        // any that were added with an empty tag.
        req.setTag(TAG);

        getRequestQueue().add(req);
    }

    /**
     * Method to cancel pending requests from request queue
     *
     * @param tag Tag name
     */
    public void cancelPendingRequests(Object tag) {
        // When no queue exists yet, nothing can be pending, so this skips the cancel rather than
        // creating a queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
