/*
 * Screen that shows a member's bank record and posts two kinds of settlement request. On creation
 * it binds views, loads stored credentials, reads the device id and posts a checkbcid request
 * whose reply fills bcId. Each onResume fetches the bank record through Retrofit and either shows
 * it or opens BankActivity to add one. The buttons post aepsbanktobanksettlement or
 * aeps2settlement through the inherited execute, and each Volley reply returns to
 * onResponseHandler, which branches on the tag passed to execute. One progress HUD is shared by
 * all requests and is dismissed by whichever reply arrives first.
 */
package com.CalbeMex.aeps_pan_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CalbeMex.Activitys.BankActivity;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseFragment;
import com.CalbeMex.Utils.DialoInterfaceClickListner;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.Utils.Utility;
import com.CalbeMex.WebService.APIService;
import com.CalbeMex.WebService.GetBankDetailsResponseBean;
import com.CalbeMex.WebService.RetrofitBuilder;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the cancel and btnToWallet buttons only; btnMoveToBank and
 * txtAddEdit get their own anonymous listeners.
 */
public class AEPSSAttlmentFragment extends BaseFragment implements View.OnClickListener {

    private Button btnMoveToBank;
    private RadioGroup rg_type;
    private TextView txtWalletBal;
    private TextInputEditText input_amount;
    private Button btnToWallet,btn_cancel;
    private Context context;
    /**
     * Created in setHud and then replaced in getInstruction, so every later show and dismiss acts
     * on the instance built in getInstruction.
     */
    private KProgressHUD hud;
    private HashMap<String, String> params;
    private JSONObject historyParameter;
    /**
     * The device's Settings.Secure.ANDROID_ID, read in onCreateView and sent as DeviceID by
     * CallAPISubmit.
     */
    String deviceId;
    private String requestURL;
    private HashMap<String, String> userDetails;
    /**
     * Copied from PrefManager in bindView, and sent with Password in each request body built
     * outside getInstruction.
     */
    private String UserID;
    private String Password;
    /**
     * Filled from the checkbcid reply and null until that reply succeeds. While it is null,
     * CallAPISubmit sends no BC_Id key, because JSONObject.put with a null value removes the
     * mapping.
     */
    private String bcId;
    private String amount;
    private String settlementType;
    private RadioGroup rg_seletd;
    private TextView txtAddEdit,txtBankName,txtAccountNumber,txtBankBranch,txtAccountType,txtIFSCCode;
    private JSONArray arr;
    private JSONObject obj;
    /**
     * Set once the add-bank screen has been launched. Returning from it triggers onResume and
     * getBankDetails again, and without this flag BankActivity would reopen each time while no
     * bank record exists.
     */
    private boolean bankScreenOpened;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_sattlement, container, false);

        // bindView must run first, because it sets the views, context, credentials and HUD that
        // the calls below and the click handler use.
        bindView(root);
         deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Its reply arrives in onResponseHandler under the tag validateMerchantAEPS and sets bcId.
        getInstruction();
        // Shows the static AppController balance as it is now; the value is not refreshed while
        // the screen stays open.
        txtWalletBal.setText(AppController.aepsBalance);

        btnMoveToBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only blank input is rejected here; the trimmed text is sent unchanged as Amount.
                if (input_amount.getText() != null
                        && !input_amount.getText().toString().trim().isEmpty() && (input_amount.getText().toString().trim().length() > 0)) {
                    String type = "";
                    // Maps the checked radio button to TransMode: rb_neft gives LPN and rb_imps
                    // gives NPN. With neither checked, type stays "" and is still sent.
                    if(rg_type.getCheckedRadioButtonId()  == R.id.rb_neft)
                        type = "LPN";
                    else if(rg_type.getCheckedRadioButtonId()  == R.id.rb_imps)
                        type = "NPN";


                    CallAPI(input_amount.getText().toString().trim(),type);
                } else {
                    input_amount.setError("Enter Amount");
                }
            }
        });

        return root;
    }

    /**
     * Reads only the first element of the list reply. A Status of "0" fills the bank fields and
     * makes txtAddEdit open BankActivity with FragmentType 1 and that record. Any other status
     * toasts the error and opens BankActivity with FragmentType 2, at most once per fragment
     * instance.
     */
    private void getBankDetails() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("MethodName", "getmembersbank");

            HashMap<String, String> params = new HashMap<>();
            // The server takes one form field, Request, whose value is the JSON text; every
            // request built in this class uses the same wrapping.
            params.put("Request",jsonObject.toString());


            RetrofitBuilder.getClient().create(APIService.class).getBankDetails(params).enqueue(new Callback<List<GetBankDetailsResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetBankDetailsResponseBean>> call, Response<List<GetBankDetailsResponseBean>> response) {
                    hud.dismiss();
                    // A null or empty body, or a null first element, leaves the screen unchanged
                    // apart from hiding the HUD.
                    if (response != null && response.body() != null && !response.body().isEmpty()
                            && response.body().get(0) != null )
                    {
                        if(response.body().get(0).getStatus().equalsIgnoreCase("0")){
                            txtAddEdit.setText("Edit Bank");
                            txtBankName.setText(response.body().get(0).getBankName());
                            txtAccountNumber.setText(response.body().get(0).getAccountNumber());
                            txtBankBranch.setText(response.body().get(0).getBankBranch());
                            txtAccountType.setText(response.body().get(0).getAccountType());
                            txtIFSCCode.setText(response.body().get(0).getIFSCCode());


                            txtAddEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BankActivity.class);
                                    intent.putExtra("FragmentType",1);
                                    // Hands the first record of this response to the edit screen,
                                    // so the edit screen starts from the data that was last
                                    // fetched.
                                    intent.putExtra("data", response.body().get(0));
                                    startActivity(intent);
                                }
                            });

                        }else {
                            txtAddEdit.setText("Add Bank");
                            showToast(response.body().get(0).getErrorDescription());
                            if (!bankScreenOpened) {
                                bankScreenOpened = true;
                                Intent intent = new Intent(getActivity(), BankActivity.class);
                                intent.putExtra("FragmentType",2);
                                startActivity(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<List<GetBankDetailsResponseBean>> call, Throwable t) {
                    // On a network or conversion failure, hides the HUD and toasts the throwable's
                    // message, which can read "null" through showToast.
                    hud.dismiss();
                    showToast(t.getMessage());

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts aepsbanktobanksettlement with amount s and mode type; the reply returns under the tag
     * AEPSBanSattlemen. The button is hidden before sending so it cannot be pressed again while
     * the request is out.
     */
    private void CallAPI(String s,String type) {
        try {
             btnMoveToBank.setVisibility(View.GONE);

            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("TransMode", type);
            jsonObject.put("Amount", s);
            jsonObject.put("MethodName", "aepsbanktobanksettlement");

            HashMap<String, String> params = new HashMap<>();
            params.put("Request",jsonObject.toString());

            // The tag string must match the case label in onResponseHandler exactly, or the reply
            // is ignored once the HUD is hidden.
            execute(Request.Method.POST,AppController.domainName,params,"AEPSBanSattlemen");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again after returning from BankActivity, so an added or edited
        // account appears without recreating the fragment.
        getBankDetails();
    }

    /**
     * Besides finding views, loads the stored user details, builds the first HUD and registers
     * this fragment as the listener for cancel and btnToWallet.
     */
    private void bindView(View view) {
        btnMoveToBank = view.findViewById(R.id.btnMoveToBank);
        rg_type = view.findViewById(R.id.rg_type);

        txtWalletBal = view.findViewById(R.id.txtWalletBal);
        input_amount = view.findViewById(R.id.input_amount);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btnToWallet = view.findViewById(R.id.btnToWallet);
        txtAddEdit = view.findViewById(R.id.txtAddEdit);
        txtBankName = view.findViewById(R.id.txtBankName);
        txtAccountNumber = view.findViewById(R.id.txtAccountNumber);
        txtBankBranch = view.findViewById(R.id.txtBankBranch);
        txtAccountType = view.findViewById(R.id.txtAccountType);
        txtIFSCCode = view.findViewById(R.id.txtIFSCCode);
        // Holds the host activity, which is null if the fragment is not attached, so this must run
        // from onCreateView.
        context = getActivity();
        PrefManager prm = new PrefManager(context);
        requestURL = AppController.domainName;
        userDetails = prm.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
        rg_seletd = view.findViewById(R.id.rg_transferType);
        setHud();
        btn_cancel.setOnClickListener(this);
        btnToWallet.setOnClickListener(this);
    }

    private void setHud() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }

    @Override
    public void onResponseHandler(final String response, String TAG) {
        hud.dismiss();
        switch (TAG)
        {
            case "validateMerchantAEPS":
                JSONArray arrOfObj;
                try {
                    arrOfObj = new JSONArray(response);
                    JSONObject obj = arrOfObj.getJSONObject(0);
                    String status = obj.getString("Status");
                    String Description = null;

                    if (status.equals("0")) {
                        Description = obj.getString("Description");
                        // On success, Description is itself a JSON array sent as text and needs
                        // its own parse.
                        JSONArray jarr = new JSONArray(Description);
                        // The first element is parsed again from its string form
                        obj = new JSONObject(jarr.getString(0));
                        bcId = obj.getString("BCRegistrationId");


                    } else {

                        // The failure text comes from the key "Error Description", which contains
                        // a space. A reply without that key throws JSONException, which is only
                        // printed.
                        Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", obj.getString("Error Description"), "Ok", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isSubmitButtonClick, String Val) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "aeps2settlementRes":
                String status = null;
                String Description = null;
                JSONArray arrOfObj1;
                try {
                    arrOfObj1 = new JSONArray(response);
                    JSONObject obj = arrOfObj1.getJSONObject(0);
                    status = obj.getString("Status");

                    if (status.equalsIgnoreCase("0")) {
                        Description = obj.getString("Description");
                        // Here Description is a JSON object sent as text, and its Result field is
                        // shown. Pressing Done closes the host activity.
                        JSONObject jobj = new JSONObject(Description);

                        Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", jobj.getString("Result")
                                ,"Done", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isConfirmed, String value) {
                                        getActivity().finish();
                                    }
                                });
                    }
                    else{
                        Toast.makeText(context, ""+obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    e.getMessage();
                }
                break;
            case "AEPSBanSattlemen":
                // The button hidden in CallAPI stays hidden whatever the outcome, so the screen
                // offers no second bank transfer.
                btnMoveToBank.setVisibility(View.INVISIBLE);
                try {

                    JSONArray arrOfObj_ = new JSONArray(response);
                    JSONObject obj = arrOfObj_.getJSONObject(0);
                    // status and Description are the locals declared under the aeps2settlementRes
                    // case. All cases share the switch block's scope, and both are assigned here
                    // before use, so wrapping that earlier case in braces would stop this one
                    // compiling.
                    status = obj.getString("Status");

                    if (status.equalsIgnoreCase("0")) {
                        Description = obj.getString("Description");


                        // Shows Description as plain text, unlike aeps2settlementRes, which parses
                        // it. Done closes the activity on success only; on failure the screen
                        // stays open.
                        Utility.getInstance().showDialogAlert(getActivity(), "Alert..!",Description
                                ,"Done",new DialoInterfaceClickListner()
                                {
                                    @Override
                                    public void onclick(boolean isConfirmed, String value) {
                                        getActivity().finish();
                                    }
                                });

                    } else {
                        Description = obj.getString("Error Description");
                        Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", Description
                                ,"Done", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isConfirmed, String value) {

                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }


    }

    @Override
    public void onErrorResponseHandler(VolleyError error) {
        // A Volley error only hides the HUD; no message is shown and hidden buttons stay hidden.
        hud.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel)
        {
                getActivity().finish();
        }
        else if (v.getId() == R.id.btnToWallet)
        {
                // The button is hidden only after a confirmed submit, so here it is still visible
                // when validation runs.
                btnToWallet.setVisibility(View.VISIBLE);
                if (checkEmpty())
                {

                        Utility.getInstance().showDialogConfirmation(getActivity(), "Confirmation..!",
                                "Are your Sure you Transfer Amount.","cancel","Done", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isConfirmed, String value) {
                                        if(isConfirmed)
                                        {

                                            // The reply arrives under the tag aeps2settlementRes.
                                            CallAPISubmit();
                                            btnToWallet.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }    );

                }else {
                    showToast("Enter valid Amount");
                }
        }

    }
    /**
     * Builds aeps2settlement with the trimmed amount, bcId, deviceId and a fixed SettlementType of
     * "0", then posts it to the domain URL saved in bindView.
     */
    private void CallAPISubmit() {

        try {

            amount = input_amount.getText().toString().trim();
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "aeps2settlement");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("BC_Id", bcId);
            historyParameter.put("DeviceID", deviceId);
            historyParameter.put("Amount", amount);
            historyParameter.put("SettlementType", "0");
            params = new HashMap<String, String>();
            params.put("Request", historyParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(Request.Method.POST, requestURL, params, "aeps2settlementRes");
    }

    /**
     * Returns true when the amount has at least one non-space character; for example, "  " gives
     * false and " 50" gives true. The text is not checked to be numeric.
     */
    private boolean checkEmpty(){
            if (input_amount.getText().toString().isEmpty() || ((input_amount.getText().toString().trim().length() <= 0)))
        {
            return false;
        }
        return true;
    }


    /**
     * The "" prefix turns a null message into the text "null" instead of passing null to Toast.
     */
    private void showToast(String msg){
        Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
    }

    private boolean checkSelected()
    {
        int checkedID = rg_seletd.getCheckedRadioButtonId();
        if(checkedID > 0){

            if(checkedID == R.id.rb_eWallet){
                settlementType = "0";
            }else{
                settlementType = "1";
            }

            return true;
        }
        return  false;
    }

    /**
     * Builds its own HUD, replacing the one from setHud, and reads the credentials into locals
     * rather than fields. It posts checkbcid under the tag validateMerchantAEPS. If building the
     * JSON throws, params stays empty and the request is still sent.
     */
    private void getInstruction(){
        final HashMap<String, String> params = new HashMap<>();
        final String requestURL = AppController.domainName;
        JSONObject jsonObject;

        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            PrefManager prm = new PrefManager(getActivity());
            HashMap<String, String> userDetails = prm.getUserDetails();
            String UserID = userDetails.get("userId");
            String Password = userDetails.get("password");
            jsonObject = new JSONObject();
            jsonObject.put("MethodName", "checkbcid");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            params.put("Request", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        hud.show();
        execute(Request.Method.POST,requestURL,params,"validateMerchantAEPS");
    }

}
