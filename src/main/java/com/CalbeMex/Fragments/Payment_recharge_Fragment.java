/*
 * Shows a four-column grid of services and turns each tap into either a new screen or a chain of
 * server calls. The names, icons and type ids come from shared lists on AppController, matched by
 * position. Two of the chains are longer. The MicroATM chain goes validateuser,
 * getbcdetailsmicroatm, bcidcheck, an optional deductcharges, then getreferenceid, and ends in an
 * external app started for a result. The AEPS chain goes checkbcid, bcidcheckviaMobile and an
 * optional deductcharges_Mobile, and ends in DashboardActivity. Each request passes a tag to the
 * inherited execute, and onResponseHandler switches on the same tag strings to pick the next step.
 * The BC detail fields and the progress HUD are shared between steps, so each later step relies on
 * an earlier response having filled them.
 */
package com.CalbeMex.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.DMRLogin;
import com.CalbeMex.Activitys.DTHActivity;
import com.CalbeMex.Activitys.DatacardActivity;
import com.CalbeMex.Activitys.ElectricityActivity;
import com.CalbeMex.Activitys.GASActivity;
import com.CalbeMex.Activitys.InsuranceActivity;
import com.CalbeMex.Activitys.LandlineActivity;
import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Activitys.MobileActivity;
import com.CalbeMex.Activitys.ReciptActivity;
import com.CalbeMex.Activitys.TicketListActivity;
import com.CalbeMex.Activitys.WaterActivity;
import com.CalbeMex.Adapter.WalletItemAdapter;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseFragment;
import com.CalbeMex.Utils.DialoInterfaceClickListner;
import com.CalbeMex.Utils.GridSpacingItemDecoration;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.Utils.RecyclerTouchListener;
import com.CalbeMex.Utils.Utility;
import com.CalbeMex.dmtNew.Activity.DmtNewLogin;
import com.CalbeMex.pan.PANActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the network replies and the activity results (onActivityResult) come back into this one
 * fragment, so all flow state lives in its fields rather than being passed between methods.
 */
public class Payment_recharge_Fragment extends BaseFragment {
    private RecyclerView rechargeRecyclerView;
    private Context context;
    private Intent rechargeIntent;
    /**
     * Replaced by a new HUD before every request; both response handlers dismiss whichever
     * instance was created last.
     */
    private KProgressHUD hud;
    /**
     * Filled from PrefManager just before a request is built; only CallAPIMicroATM actually sends
     * the stored UserID and Password.
     */
    private PrefManager prefManager;
    private String UserID,Password;
    /**
     * Shared map used by CallAPIMicroATM and CallAPIValidateMarchent; the other request builders
     * use a local map instead.
     */
    HashMap<String, String> params;
    //    URL
    private String requestURL;
    /**
     * These three lists are index-aligned: grid position i shows serviceName[i] and serviceIcon[i]
     * and acts on serviceTypeId[i]. The empty lists created here are replaced in onCreateView.
     */
    private ArrayList<String> serviceTypeId = new ArrayList<String>();

    private ArrayList<String> serviceName = new ArrayList<String>();

    private ArrayList<Integer> serviceIcon = new ArrayList<Integer>();
    /**
     * Request code for the AEPS dashboard; onActivityResult matches it to tell that result from
     * the MicroATM one.
     */
    int INTENT_CODE=65;
    /**
     * Request code for the external MicroATM activity started from the Getreferenceid response.
     */
    int MICRO_CODE=130;
    /**
     * Holds the data value of the last successful getreferenceid reply; it is sent to the receipt
     * screen as clientrefid2.
     */
    private String clientRefId="";


    /**
     * Filled from the getbcdetailsmicroatm or checkbcid response; the bcidcheck, deduct,
     * reference-id and launch steps all read these values, so they must run after that response.
     */
    String saltKey,secretKey,bcId,bcEmail,bcPhone,cpID;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though it is empty.
     */
    public Payment_recharge_Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_payment_recharge_, container, false);
        // Kept in a field because the click handler, the dialogs and the response callbacks all
        // use it after onCreateView returns.
        context = getActivity();

        rechargeRecyclerView = rootView.findViewById(R.id.recharge_list_item);
//      REFERENCE IS TO SERVICE NAME AND SERVICE ICON TO LOAD IN RECHARGE RECYCLERVIEW
        serviceName= AppController.serviceNameFinal;
        serviceIcon= AppController.serviceIconFinal;
        serviceTypeId= AppController.serviceTypeId;


        // The adapter only receives names and icons; type ids are looked up by position at click
        // time.
        WalletItemAdapter rechargeListAdapter = new WalletItemAdapter(serviceName,serviceIcon);
        rechargeRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The spacing decoration is set up for the same four columns as the layout manager; change
        // both together.
        rechargeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 5, true));
        rechargeRecyclerView.setAdapter(rechargeListAdapter);

        // Each branch parses the type id at the tapped position as an int, so a non-numeric entry
        // throws NumberFormatException inside the click.
        rechargeRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, rechargeRecyclerView, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Types 1 and 2 open the same MobileActivity and differ only in the plan extra,
                // "pre" or "post".
                if (Integer.parseInt(serviceTypeId.get(position))==1) {
                    Intent mIntent=new Intent(context, MobileActivity.class);
                    mIntent.putExtra("plan", "pre");
                    // setFlags replaces any flags already on the intent, while the branches from
                    // type 11 on use addFlags together with FLAG_ACTIVITY_CLEAR_TOP.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }

                else if(Integer.parseInt(serviceTypeId.get(position))==2){
                    Intent mIntent=new Intent(context, MobileActivity.class);
                    mIntent.putExtra("plan", "post");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }
                else if(Integer.parseInt(serviceTypeId.get(position))==3){
                    // Types 3 and 4 both open DatacardActivity with no extras, so that screen
                    // receives identical intents for either tile.
                    rechargeIntent = new Intent(context,DatacardActivity .class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==4){
                    rechargeIntent = new Intent(context,DatacardActivity .class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);



                }

                else if(Integer.parseInt(serviceTypeId.get(position))==5){
                    rechargeIntent=new Intent(context,DTHActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==6){
                    rechargeIntent =new Intent(context,LandlineActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==7){
                    rechargeIntent =new Intent(context,ElectricityActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==8){
                    rechargeIntent =new Intent(context,GASActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==9){
                    rechargeIntent =new Intent(context,InsuranceActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if(Integer.parseInt(serviceTypeId.get(position))==10){

                    // Type 10 only shows a notice anchored to the tapped view, with no navigation.
                    Snackbar.make(view, "Coming Soon!", Snackbar.LENGTH_LONG)
                            .show();

                }
                else if(Integer.parseInt(serviceTypeId.get(position))==11){

                    rechargeIntent =new Intent(context,DMRLogin.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }
                else if(Integer.parseInt(serviceTypeId.get(position))==12){

                    rechargeIntent =new Intent(context,WaterActivity.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }
                else if(Integer.parseInt(serviceTypeId.get(position))==13){

                    rechargeIntent =new Intent(context,PANActivity.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else if (Integer.parseInt(serviceTypeId.get(position))==18){

                    // Type 18 starts the MicroATM chain at validateuser; everything after that
                    // runs from onResponseHandler.
                    CallAPIValidateMarchent();

                }
                else if (Integer.parseInt(serviceTypeId.get(position))==19){

                    // Type 19 starts the AEPS chain at checkbcid.
                    CallAPIValidateMarchentAEPS();

                }
                else if (Integer.parseInt(serviceTypeId.get(position))==121){
                    // The value 121 is checked before 21, but the two tests are independent
                    // equality checks, so order does not matter here.
                    callTicketIntent();
                }
                else if (Integer.parseInt(serviceTypeId.get(position))==21){

                    rechargeIntent =new Intent(context,DmtNewLogin.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                }

                else
                    Toast.makeText(context, "click "+position, Toast.LENGTH_SHORT).show();
            }

        }));
        return rootView;
    }

    /**
     * Opens the ticket list with the same flags and fade transition used by the later service
     * branches.
     */
    private void callTicketIntent() {
        Intent ticketIntent=new Intent(getActivity(), TicketListActivity.class);
        ticketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ticketIntent);
        getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

    }

    /**
     * Second MicroATM step, run after validateuser returns TXN. It wraps the stored login and the
     * merchant credentials into one JSON object and posts it to domainName. The reply is tagged
     * getbcdetailsmicroatmRQ.
     */
    private void CallAPIMicroATM() {
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            // The user's login is read fresh from preferences on every call rather than cached
            // across taps.
            prefManager = new PrefManager(getActivity());
            HashMap<String, String> user = prefManager.getUserDetails();
            UserID=user.get("userId");
            Password =user.get("password");
            params = new HashMap<>();
            JSONObject otpRqObject=new JSONObject();
            otpRqObject.put("MethodName","getbcdetailsmicroatm");
            otpRqObject.put("UserID",UserID);
            otpRqObject.put("Password", Password);
            otpRqObject.put("MerchantID", AppController.merchantID);
            otpRqObject.put("MerchantKey", AppController.merchantKeyMicroATM);
            // The whole JSON is serialized into a single form field named Request, unlike the
            // MicroATM-domain calls, which send plain form fields.
            params.put("Request", otpRqObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        // show and execute sit after the try, so they run even if building the request threw.
        hud.show();
        execute(Request.Method.POST,AppController.domainName,params,"getbcdetailsmicroatmRQ");
    }

    /**
     * First MicroATM step. It posts validateuser with the merchant id and MicroATM key as plain
     * form fields to domainMicroATM. Only a TXN reply, tagged validateMerchant, moves on to
     * CallAPIMicroATM.
     */
    private void CallAPIValidateMarchent() {

        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            requestURL= AppController.domainName;
            prefManager = new PrefManager(getActivity());
            HashMap<String, String> user = prefManager.getUserDetails();
            UserID=user.get("userId");
            Password =user.get("password");
            params = new HashMap<>();
            params.put("MethodName","validateuser");
            params.put("MerchantID",AppController.merchantID);
            params.put("MerchantKey",AppController.merchantKeyMicroATM);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        // The reply tag validateMerchant is what onResponseHandler matches to continue the chain.
        execute(Request.Method.POST,AppController.domainMicroATM,params,"validateMerchant");

    }

    /**
     * Each case parses the reply in the shape its own endpoint returns and either calls the next
     * step or shows the server's message. An unmatched tag does nothing beyond dismissing the HUD.
     */
    @Override
    public void onResponseHandler(String result, String METHOD_TYPE) {
        // Dismissed before parsing so the spinner closes even when the case below fails or shows a
        // dialog.
        hud.dismiss();
        try {
            switch (METHOD_TYPE) {
                case "getbcdetailsmicroatmRQ":
                    try {
                        // This endpoint replies with a JSON array; only its first object is read,
                        // and a Status of "0" takes the success branch.
                        JSONArray responseArray = new JSONArray(result);
                        JSONObject myObj = responseArray.getJSONObject(0);
                        String ststus = myObj.getString("Status");
                        if (ststus.equalsIgnoreCase("0")) {
                            String des = myObj.getString("Description");
                            // Description is JSON text rather than a nested array, so it has to be
                            // parsed a second time before its entries can be read.
                            JSONArray desArray = new JSONArray(des);
                            // The first entry is itself a JSON string holding the BC details
                            String desString = desArray.getString(0);
                            JSONObject desObj = new JSONObject(desString);
                            // Stored in fields because bcidcheck, deductcharges, getreferenceid
                            // and the final launch all need these values later.
                            saltKey = desObj.getString("SaltKey");
                            bcId = desObj.getString("BCRegistrationId");
                            bcEmail = desObj.getString("Email");
                            bcPhone = desObj.getString("Mobile");
                            secretKey = desObj.getString("SecretKey");
                            cpID = desObj.getString("CPId");
                            // Next step: checks whether this BC id is already activated on the
                            // MicroATM side.
                            CallAPICheckBCID_MicroATM();

                        } else {
                            // The failure key contains a space, "Error Description", and must
                            // match the server exactly.
                            String des = myObj.getString("Error Description");
                            Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", des, "Ok", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean isOk, String message) {

                                }
                            });

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A TXN statuscode with data "1" goes straight on to the launch checks, and data
                // "0" asks the user about the activation charge. Any other data value stops
                // silently, because the HUD is already gone.
                case "bcidcheckMicroATM":
                    try{
                        JSONObject responseObj=new JSONObject(result);
                        String statuscode=responseObj.getString("statuscode");
                        if (statuscode.equalsIgnoreCase("TXN")) {
                            String message=responseObj.getString("data");
                            if (message.equalsIgnoreCase("1")){
                                CallIntentMicroATM();
                            }else if(message.equalsIgnoreCase("0")){
                                // The deduct call is made only when the listener reports isOk; the
                                // other answer just closes the dialog and ends the chain.
                                Utility.getInstance().showDialogAlert(context,"OnBoard Activation Conformation","Deduct activation charge","No","Yes", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isOk, String message) {
                                        if (isOk){
                                            CallAPIDeductChargeMicroATM();
                                        }
                                    }
                                });
                            }
                        } else{
                            // Any statuscode other than TXN shows the server's status text and
                            // ends the chain.
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();

                        }
                    }catch (JSONException   e){
                        e.printStackTrace();
                    }
                    break;

                // Only data "000" after a TXN continues to the launch checks; any other data value
                // ends silently.
                case "deductchargesMicroATM":
                    try{
                        JSONObject responseObj=new JSONObject(result);
                        String statuscode=responseObj.getString("statuscode");
                        if (statuscode.equalsIgnoreCase("TXN")) {
                            String message=responseObj.getString("data");
                            if (message.equalsIgnoreCase("000")){
                                CallIntentMicroATM();

                            }
                        } else{
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();

                        }
                    }catch (JSONException   e){
                        e.printStackTrace();
                    }
                    break;
                // Reply to validateuser. Only TXN continues, to the BC details request.
                case "validateMerchant":
                    try{
                        JSONObject responseObj=new JSONObject(result);
                        String responseCode=responseObj.getString("statuscode");
                        if (responseCode.equalsIgnoreCase("TXN")) {

                            CallAPIMicroATM();
                        } else{
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();

                        }
                    }catch (JSONException   e){
                        e.printStackTrace();
                    }
                    break;

                // AEPS reply to checkbcid. It has the same outer array shape as
                // getbcdetailsmicroatm, but here the first element of Description is read directly
                // as an object, not as a string to re-parse.
                case "validateMerchantAEPS":

                    try {
                        JSONArray responseArray = new JSONArray(result);
                        JSONObject myObj = responseArray.getJSONObject(0);
                        String ststus = myObj.getString("Status");
                        if (ststus.equalsIgnoreCase("0")) {
                            String des = myObj.getString("Description");
                            JSONArray desArray = new JSONArray(des);

                            JSONObject desObj = desArray.getJSONObject(0);
                            saltKey = desObj.getString("SaltKey");
                            secretKey = desObj.getString("SecretKey");
                            bcId = desObj.getString("BCRegistrationId");
                            bcEmail = desObj.getString("Email");
                            bcPhone = desObj.getString("Mobile");
                            cpID = desObj.getString("CPId");
                            // Next AEPS step: activation check against domainAEPS using the bcId
                            // just stored.
                            CallAPICheckBCID_AEPS();
                        } else {

                            String des = myObj.getString("Error Description");

                            // On the AEPS side a failure is shown as a toast, while the MicroATM
                            // BC-details failure uses an alert dialog.
                            Toast.makeText(context, ""+des, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

                // Same decision rule as bcidcheckMicroATM: data "1" launches, data "0" asks about
                // the charge, and anything else does nothing.
                case "bcidcheckviaMobileAEPS":
                    try{
                        JSONObject responseObj=new JSONObject(result);
                        String statuscode=responseObj.getString("statuscode");
                        if (statuscode.equalsIgnoreCase("TXN")) {
                            String message=responseObj.getString("data");

                            if (message.equalsIgnoreCase("1")){

                                CallIntent_AEPS();

                            }else if(message.equalsIgnoreCase("0")){

                                Utility.getInstance().showDialogAlert(context,"OnBoard Activation Conformation","Deduct activation charge","No","Yes", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isOk, String message) {
                                        if (isOk){
                                            CallAPIDeductChargeAEPS();
                                        }
                                    }
                                });
                            }
                        } else{
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();

                        }
                    }catch (JSONException   e){
                        e.printStackTrace();
                    }
                    break;

                // After the AEPS charge, only data "000" opens the dashboard.
                case "deductcharges_MobileAEPS":
                    try{
                        JSONObject responseObj=new JSONObject(result);
                        String statuscode=responseObj.getString("statuscode");
                        if (statuscode.equalsIgnoreCase("TXN")) {
                            String message=responseObj.getString("data");
                            if (message.equalsIgnoreCase("000")){
                                CallIntent_AEPS();
                            }
                        } else{
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();
                        }

                    }catch (JSONException   e){
                        e.printStackTrace();
                    }

                    break;

                // The last MicroATM step. On TXN it keeps the returned reference id and starts the
                // external MicroATM activity with the BC details. The result comes back to
                // onActivityResult under MICRO_CODE.
                case "Getreferenceid":

                    try{
                        JSONObject responseObj=new JSONObject(result);
                        Log.d("mATMResponse",result);
                        String statuscode=responseObj.getString("statuscode");
                        if (statuscode.equalsIgnoreCase("TXN")) {

                            // Kept in a field so onActivityResult can pass it to the receipt,
                            // because the reply object is gone by then.
                            clientRefId=responseObj.getString("data");
                            Intent intent = new Intent();
                            // An explicit component in another package. CallIntentMicroATM checks
                            // that the package is installed before this request is even made.
                            intent.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                            intent.putExtra("saltkey", saltKey);
                            intent.putExtra("secretkey", secretKey);
                            intent.putExtra("bcid", bcId);
                            // userid is given the same bcId value as bcid, and udf1 repeats the
                            // phone number; the remaining optional extras are sent empty.
                            intent.putExtra("userid", bcId);
                            intent.putExtra("bcemailid", bcEmail);
                            intent.putExtra("phone1", bcPhone);
                            intent.putExtra("clientrefid", responseObj.getString("data"));
                            intent.putExtra("vendorid", "");
                            intent.putExtra("udf1", bcPhone);
                            intent.putExtra("udf2", "");
                            intent.putExtra("udf3", "");
                            intent.putExtra("udf4", "");
                            startActivityForResult(intent, MICRO_CODE);

                        } else{
                            String statusMsg=responseObj.getString("status");
                            Toast.makeText(context, ""+statusMsg, Toast.LENGTH_SHORT).show();

                        }
                    }catch (Exception   e){
                        // Any failure in this case, including the activity not being found, ends
                        // here with only a stack trace and no message to the user.
                        try {
                            e.printStackTrace();
                        }catch (Exception es){
                            es.printStackTrace();
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            // Guards the whole switch, so a failure in one case never reaches the caller.
            e.printStackTrace();
        }
    }

    private void CallAPIDeductChargeMicroATM() {
        // A local map, so this request does not touch the shared params field.
        HashMap<String, String> params=new HashMap<>();
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            params.put("MethodName","deductcharges");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyMicroATM);
            // bcId must already be set by the getbcdetailsmicroatm reply; this method is reached
            // only from the confirm dialog in bcidcheckMicroATM.
            params.put("BCRegistrationId", bcId);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST,AppController.domainMicroATM,params,"deductchargesMicroATM");
    }

// API MehtOD which call BCID Activation-------------------------------------------
    private void CallAPICheckBCID_MicroATM() {
        // Builds the bcidcheck request from the stored bcId and sends it to domainMicroATM. The
        // reply is tagged bcidcheckMicroATM.
        HashMap<String, String> params=new HashMap<>();
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            params.put("MethodName","bcidcheck");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyMicroATM);
            params.put("BCRegistrationId", bcId);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST,AppController.domainMicroATM,params,"bcidcheckMicroATM");

    }


//    INTENT CALL METHOD WHICH CALLED WHEN USER IS ACTIVATED
    private void CallIntentMicroATM() {

        // Gate before the MicroATM launch, checked in order: location providers, then Bluetooth,
        // then whether the external app is installed. The first failure shows a message, and only
        // if all pass is a reference id requested.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            // If the provider query throws, the flag stays false and the device is treated as
            // having that provider off.
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        // Both providers must be on. For example, GPS on with network location off still shows the
        // location message.
        if(!gps_enabled || !network_enabled) {
            Toast.makeText(context, "Enable Locaion GPS", Toast.LENGTH_SHORT).show();
        } else {
            // getDefaultAdapter returns null on devices without Bluetooth, which gets the same
            // message as Bluetooth being switched off.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled()) {
                    // The external app is started by explicit component later, so its absence is
                    // caught here and the user is offered the store listing instead.
                    boolean isAppInstalled = isPackageInstalled("org.egram.microatm", context.getPackageManager());

                    if(!isAppInstalled)
                    {
                        // Offer to download the MicroATM service app from the Play Store
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Get Service");
                        builder.setMessage("MicroATM Service not installed. Click OK to download ."
                        )

                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            // The catch keeps a device with no handler for the
                                            // store link from crashing the dialog button.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));

                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });

                        builder.show();
                    }
                    else
                    {
                        // All checks passed, so the reference id is requested; the activity launch
                        // happens only in that reply's handler.
                        getClentRefId();
                    }
                } else {
                    Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Requests a client reference id from domainMicroATMRefID. The same merchant id and MicroATM
     * key are sent here under the names MemberID and Pin, along with BCID. The reply is tagged
     * Getreferenceid.
     */
    private void getClentRefId() {
        HashMap<String, String> params=new HashMap<>();

        try{
            // Built from context here rather than getActivity(); both refer to the same activity,
            // because context is set from getActivity() in onCreateView.
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            params.put("MethodName","getreferenceid");
            params.put("MemberID", AppController.merchantID);
            params.put("Pin", AppController.merchantKeyMicroATM);
            params.put("BCID", bcId);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, AppController.domainMicroATMRefID,params,"Getreferenceid");

    }

    /**
     * Works by asking PackageManager for the package info: NameNotFoundException means the package
     * is absent, and any other return means it is present. Static, so it needs no fragment
     * instance.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

//    END MICRO ATM SECTION-----------------------------------------------------------

//  AEPS OPERATION START FROM HERE--------------------------------------------------

    private void CallAPIDeductChargeAEPS() {
        // The AEPS counterpart of the MicroATM deduct. It uses the AEPS merchant key and
        // domainAEPS, and its reply is tagged deductcharges_MobileAEPS.
        HashMap<String, String> params=new HashMap<>();
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            params.put("MethodName","deductcharges_Mobile");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyAEPS);
            params.put("BCRegistrationId", bcId);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST,AppController.domainAEPS,params,"deductcharges_MobileAEPS");

    }


    /**
     * Any transport failure closes the current HUD and shows a generic message. The chain in
     * progress stops there, so the user must tap the tile again to restart from the first step.
     */
    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles both external results: INTENT_CODE from the AEPS dashboard and MICRO_CODE from the
     * MicroATM activity. The whole body sits in a try, so any failure is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Despite its name, this holds the StatusCode extra from the dashboard result.
            String strCardNumber = "";

            if (requestCode == INTENT_CODE) {
                String status = "";
                // On RESULT_OK the toast is StatusCode and Message joined with no separator, so
                // "X" and "Y" show as "XY", and a missing extra appears as the text "null".
                if (resultCode == Activity.RESULT_OK) {
                    strCardNumber = "" + data.getStringExtra("StatusCode");
                    status = strCardNumber + data.getStringExtra("Message");
                } else {
                    // On a failed result with no data, "Data is null" is shown, and then the toast
                    // below also runs with an empty status.
                    if (data != null) {
                        strCardNumber = data.getStringExtra("StatusCode");
                        status = "" + data.getStringExtra("Message");
                    } else {

                        Toast.makeText(context, "Data is null", Toast.LENGTH_SHORT).show();
                    }
                }
                Toast.makeText(context, "" + status, Toast.LENGTH_SHORT).show();

            } else if (requestCode == MICRO_CODE) {
                // Collects the MicroATM extras into JSON for the receipt; each "" + prefix turns a
                // missing extra into the text "null" instead of leaving the value out.
                JSONObject object = new JSONObject();

                if (resultCode == Activity.RESULT_OK) {
                    String respCode = data.getStringExtra("respcode");
                    object.put("respCode", respCode);
                    // A respcode of "999" takes the shorter field set; every other value also
                    // records bank remarks, card number, amount, invoice number and rrn. If
                    // respcode is missing, this call throws and the outer catch stops the receipt
                    // from opening.
                    if (respCode.equals("999")) {
                        object.put("requesttxn", "" + data.getStringExtra("requesttxn"));
                        object.put("refstan", "" + data.getStringExtra("refstan"));
                        object.put("txnamount", "" + data.getStringExtra("txnamount"));
                        object.put("mid", "" + data.getStringExtra("mid"));
                        object.put("tid", "" + data.getStringExtra("tid"));
                        object.put("clientrefid", "" + data.getStringExtra("clientrefid"));
                        object.put("vendorid", "" + data.getStringExtra("vendorid"));
                        object.put("udf1", "" + data.getStringExtra("udf1"));
                        object.put("udf2", "" + data.getStringExtra("udf2"));
                        object.put("udf3", "" + data.getStringExtra("udf3"));
                        object.put("udf4", "" + data.getStringExtra("udf4"));
                        object.put("date", "" + data.getStringExtra("date"));
                    } else {
                        object.put("requesttxn", "" + data.getStringExtra("requesttxn"));
                        object.put("bankremarks", "" + data.getStringExtra("msg"));
                        object.put("refstan", "" + data.getStringExtra("refstan"));
                        object.put("cardno", "" + data.getStringExtra("cardno"));
                        object.put("date", "" + data.getStringExtra("date"));
                        object.put("amount", "" + data.getStringExtra("amount"));
                        object.put("invoicenumber", "" + data.getStringExtra("invoicenumber"));
                        object.put("mid", "" + data.getStringExtra("mid"));
                        object.put("tid", "" + data.getStringExtra("tid"));
                        object.put("clientrefid", "" + data.getStringExtra("clientrefid"));
                        object.put("vendorid", "" + data.getStringExtra("vendorid"));
                        object.put("udf1", "" + data.getStringExtra("udf1"));
                        object.put("udf2", "" + data.getStringExtra("udf2"));
                        object.put("udf3", "" + data.getStringExtra("udf3"));
                        object.put("udf4", "" + data.getStringExtra("udf4"));
                        object.put("txnamount", "" + data.getStringExtra("txnamount"));
                        object.put("rrn", "" + data.getStringExtra("rrn"));
                        Log.d("mATMResult", object.toString());
                    }

                    // Both branches open the same receipt screen; it gets the collected JSON plus
                    // the reference id this fragment stored, sent alongside the clientrefid the
                    // app returned.
                    Intent intent = new Intent(context, ReciptActivity.class);
                    intent.putExtra("mATMResult", object.toString());
                    intent.putExtra("clientrefid2", clientRefId);
                    startActivity(intent);

                } else {

                    // On a non-OK result, a statuscode of "111" opens the store listing, and any
                    // other value shows the message extra.
                    if (data.getStringExtra("statuscode").equals("111")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(context, "" + data.getStringExtra("message"), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * First AEPS step. It posts checkbcid with the stored login, wrapped as JSON in one Request
     * field to domainName, like CallAPIMicroATM but without merchant fields. The local requestURL
     * and credentials leave the fields unchanged.
     */
    private void CallAPIValidateMarchentAEPS() {

        HashMap<String, String> params=new HashMap<>();
        String requestURL=AppController.domainName;
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            HashMap<String, String> user = new PrefManager(getActivity()).getUserDetails();
            String userId=user.get("userId");
            String password =user.get("password");

            JSONObject otpRqObject=new JSONObject();
            otpRqObject.put("MethodName","checkbcid");
            otpRqObject.put("UserID",userId);
            otpRqObject.put("Password", password);

            params.put("Request", otpRqObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST,requestURL,params,"validateMerchantAEPS");

    }

    /**
     * Checks AEPS activation for the stored bcId against domainAEPS. The reply is tagged
     * bcidcheckviaMobileAEPS.
     */
    private void CallAPICheckBCID_AEPS() {
        HashMap<String, String> params=new HashMap<>();
        try{
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            params.put("MethodName","bcidcheckviaMobile");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyAEPS);
            params.put("BCRegistrationId", bcId);
        }catch (Exception e){
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST,AppController.domainAEPS,params,"bcidcheckviaMobileAEPS");
    }

    /**
     * Final AEPS step. It opens the library's DashboardActivity with the stored BC details and
     * cpID, passing bcId as both BcId and UserId. The outcome returns under INTENT_CODE.
     */
    private void CallIntent_AEPS() {
        Intent intToMicro=new Intent(getActivity(), DashboardActivity.class);
        intToMicro.putExtra("saltKey", saltKey);
        intToMicro.putExtra("secretKey", secretKey);
        intToMicro.putExtra("BcId", bcId);
        intToMicro.putExtra("UserId", bcId);
        intToMicro.putExtra("bcEmailId", bcEmail);
        intToMicro.putExtra("Phone1", bcPhone);
        intToMicro.putExtra("cpid", cpID);
        startActivityForResult(intToMicro, INTENT_CODE);

    }


// AEPS OPERATION ENDS HERE------------------------------------------------------------

}
