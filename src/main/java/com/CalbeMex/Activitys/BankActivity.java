/*
 * Lets the user add a bank account for AEPS settlement, or edit the one passed in when the
 * FragmentType extra is 1. On start it requests an OTP from the server and loads the list of banks
 * into a searchable spinner. Submit validates the form, sends the account details with the OTP,
 * and closes the screen once the server reports success. All three calls go through Retrofit in
 * the same shape: one "Request" parameter holding a JSON object with a MethodName plus the stored
 * UserID and Password. Each reply is a list whose first element's Status "0" means success.
 */
package com.CalbeMex.Activitys;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalbeMex.R;
import com.CalbeMex.Utils.DialoInterfaceClickListner;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.Utils.Utility;
import com.CalbeMex.WebService.APIService;
import com.CalbeMex.WebService.GetAllBankResponseBean;
import com.CalbeMex.WebService.GetBankDetailsResponseBean;
import com.CalbeMex.WebService.GetOTPResponseBean;
import com.CalbeMex.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankActivity extends AppCompatActivity  implements View.OnClickListener{


    private EditText edtAccount,edtIFSC,edtBranch,edtAccountType,edtOTP;
    private TextView txtResendOTP,txtAddEditTL;
    private Button btnSubmit;
    private KProgressHUD hud;
    /**
     * Set to this activity in bindView and used for the hud, preferences and the success dialog.
     */
    private BankActivity context;
    private String UserID, Password;
    /**
     * bankList and bankNameList are filled from the same reply in the same order, so a spinner
     * position indexes both.
     */
    private List<GetAllBankResponseBean> bankList = new ArrayList<>();
    private List<String> bankNameList = new ArrayList<>();
    private SearchableSpinner spinBankName;
    private int bankID = 0;
    /**
     * 1 selects edit mode with the account passed in the "data" extra. Any other value, including
     * a missing extra, means add mode.
     */
    int fragType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // bindView has to run first: it loads UserID and Password and creates the hud that both
        // calls below use.
        bindView();
        fragType = getIntent().getIntExtra("FragmentType",0);
        if (fragType == 1) {
            txtAddEditTL.setText("Edit AEPS Bank");
            // The "data" extra has to be a serialized GetBankDetailsResponseBean. Appending ""
            // turns each value into text, so a null shows as "null".
            GetBankDetailsResponseBean bean = (GetBankDetailsResponseBean) getIntent().getSerializableExtra("data");
            edtAccount.setText(bean.getAccountNumber() + "");
            edtIFSC.setText(bean.getIFSCCode() + "");
            edtBranch.setText(bean.getBankBranch() + "");
            edtAccountType.setText(bean.getAccountType() + "");
            bankID = bean.getBankerMasterID();
        } else {
            txtAddEditTL.setText("Add AEPS Bank");
        }
        // Both requests start at once and share the single hud, so the first reply to arrive
        // dismisses it.
        callOTPAPI();
        getAllBanck();
    }

    /**
     * Asks the server to send an OTP for adding a bank; the resend link calls it again. The reply
     * text is shown either way: Description on Status "0", ErrorDescription otherwise.
     */
    private void callOTPAPI() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "sendotpforaddbank");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", jsonObject.toString());
            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            Call<List<GetOTPResponseBean>> call = apiService.getSendOTP(params);
            call.enqueue(new Callback<List<GetOTPResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetOTPResponseBean>> call, Response<List<GetOTPResponseBean>> response) {
                    hud.dismiss();
                    // Only the first element of the reply list is read.
                    if (response != null) {

                        if (response.body() != null) {
                            if (response.body().get(0) != null) {
                                if (response.body().get(0).getStatus().equalsIgnoreCase("0")) {
                                    showSnackBar(response.body().get(0).getDescription());
                                } else
                                    showSnackBar(response.body().get(0).getErrorDescription());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<GetOTPResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only the home arrow does anything, and it closes
        // the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * Loads the bank list for the spinner, using the same request shape as the OTP call with
     * MethodName getallbank.
     */
    private void getAllBanck() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "getallbank");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", jsonObject.toString());
            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            Call<List<GetAllBankResponseBean>> call = apiService.getAllBank(params);
            call.enqueue(new Callback<List<GetAllBankResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetAllBankResponseBean>> call, Response<List<GetAllBankResponseBean>> response) {
                    hud.dismiss();
                    if (response != null) {

                        if (response.body() != null) {
                            if (response.body().get(0) != null) {
                                if (response.body().get(0).getStatus() != null) {
                                    if (response.body().get(0).getStatus().equalsIgnoreCase("0")) {
                                        // The reply list becomes bankList, and its names are
                                        // appended in the same order, keeping the two lists
                                        // index-aligned for submit.
                                        bankList = response.body();
                                        for (GetAllBankResponseBean bean : response.body()) {
                                            bankNameList.add(bean.getBankerMasterName());
                                        }
                                        spinBankName.setTitle("Select Bank Name");
                                        spinBankName.setPositiveButton("OK");
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BankActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, bankNameList);
                                        spinBankName.setAdapter(adapter);
                                    } else
                                        showSnackBar(response.body().get(0).getErrorDescription());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<GetAllBankResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the views and click listeners, builds the hud, and reads the saved credentials.
     * onCreate depends on all of these.
     */
    private void bindView() {
        context = this;

        spinBankName = findViewById(R.id.bank_name);
        edtAccount = findViewById(R.id.edtAccount);
        edtIFSC = findViewById(R.id.edtIFSC);
        edtBranch = findViewById(R.id.edtBranch);
        edtAccountType = findViewById(R.id.edtAccountType);
        edtOTP = findViewById(R.id.edtOTP);

        txtAddEditTL = findViewById(R.id.txtAddEditTL);
        txtResendOTP = findViewById(R.id.txtResendOTP);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(this);
        txtResendOTP.setOnClickListener(this);

        hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> user = new PrefManager(context).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // The checks run in a fixed order and stop at the first failure: a bank chosen (position
        // above 0), then non-empty account, IFSC, branch and account type, then an OTP of exactly
        // 6 characters. For example, a 5-digit OTP with everything else filled marks only the OTP
        // field.
        if (view == btnSubmit) {
            int pos = spinBankName.getSelectedItemPosition();
            if (pos > 0) {
                if (edtAccount.getText().toString().trim().length() > 0) {
                    if (edtIFSC.getText().toString().trim().length() > 0) {
                        if (edtBranch.getText().toString().trim().length() > 0) {
                            if (edtAccountType.getText().toString().trim().length() > 0) {
                                if (edtOTP.getText().toString().trim().length() == 6) {
                                    // The bank ID is read from bankList at the spinner position,
                                    // relying on the index alignment set up in getAllBanck. All
                                    // text values are trimmed before sending.
                                    CAllAPISubmit(edtAccount.getText().toString().trim(), edtIFSC.getText().toString().trim(), edtBranch.getText().toString().trim(), edtAccountType.getText().toString().trim(), edtOTP.getText().toString().trim(), String.valueOf(bankList.get(pos).getBankerMasterID()));
                                } else
                                    edtOTP.setError("Enter Valid OTP");
                            } else
                                edtAccountType.setError("Enter Account Type");
                        } else
                            edtBranch.setError("Enter Branch");
                    } else
                        edtIFSC.setError("Enter IFSC");
                } else
                    edtAccount.setError("Enter Account Number");
            } else
                showSnackBar("Select Bank");
        } else if (view == txtResendOTP) {
            // Only requests a new OTP; the form keeps its contents.
            callOTPAPI();
        }
    }

    private void showSnackBar(String message) {
        // Anchored to the content root, so it works for messages from any callback on this screen.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Sends the validated account details and OTP through the same getSendOTP Retrofit call as the
     * OTP request. Only the MethodName and the extra fields differ. BankId arrives as text and
     * goes into the JSON as a string.
     */
    private void CAllAPISubmit(String account, String IFSC, String branch, String accountType, String otp, String BankId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "addbankforaeps2settelment");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("Account", account);
            jsonObject.put("IFSC", IFSC);
            jsonObject.put("Branch", branch);
            jsonObject.put("BankID",BankId);
            jsonObject.put("AccountType", accountType);
            jsonObject.put("OTP", otp);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", jsonObject.toString());

            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            Call<List<GetOTPResponseBean>> call = apiService.getSendOTP(params);
            call.enqueue(new Callback<List<GetOTPResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetOTPResponseBean>> call, Response<List<GetOTPResponseBean>> response) {
                    hud.dismiss();
                    if (response != null) {

                        if (response.body() != null) {
                            if (response.body().get(0) != null) {
                                if (response.body().get(0).getStatus().equalsIgnoreCase("0")) {
                                    // On success a dialog shows the server's description, and
                                    // tapping Ok closes the screen. On failure the user stays on
                                    // the form to correct it.
                                    Utility.getInstance().showDialogAlert(context, "Status", response.body().get(0).getDescription(), "Ok", new DialoInterfaceClickListner() {
                                        @Override
                                        public void onclick(boolean IsSelect, String selectedItem) {
                                            finish();
                                        }
                                    });
                                } else
                                    showSnackBar(response.body().get(0).getErrorDescription());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<GetOTPResponseBean>> call, Throwable t) {
                    // A network or parsing failure shows the throwable's message and leaves the
                    // form as it was.
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
