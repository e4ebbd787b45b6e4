/*
 * Shows the current remitter's beneficiaries as an expandable list, with one group per beneficiary
 * and that beneficiary's details as its children. bindViews reads the saved user ID and password
 * and prepares a progress HUD. Each onResume posts a RemitterDetails request for the mobile in
 * AppController.remitterDetail and shows the HUD. onResponseHandler dismisses the HUD, parses a
 * "TXN" response with Gson, writes the remitter and beneficiary list back into AppController,
 * rebuilds parentList and parentListItems, and sets a new ListAdapter. An expand listener
 * collapses the previously opened group.
 */
package com.CalbeMex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.CalbeMex.Activitys.AddBeneficiaryRegistration;
import com.CalbeMex.Adapter.ListAdapter;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.RemitterDetails;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseFragment;
import com.CalbeMex.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryFragment extends BaseFragment {

    ExpandableListView expandableListView;
    private Button btnAdd;
    /**
     * Read from PrefManager in bindViews and sent with every request.
     */
    String UserID, Password;
    /**
     * Built once in bindViews, shown in onResume, and dismissed by both response handlers.
     */
    KProgressHUD hud;
    private ExpandableListAdapter expListAdapter;
    List<String> parentList = new ArrayList<>();
    /*Map from each beneficiary's own name string to its detail lines, so that two of the same name keep their own*/
    Map<String, List<String>> parentListItems;
    /**
     * Reassigned to a fresh list for each beneficiary, so each map entry owns its own list.
     */
    List<String> childList;

    /**
     * Holds the latest parsed response.
     */
    RemitterDetails remitterDetails;

    /**
     * Position of the last expanded group; -1 means no group has been expanded since the fragment
     * was created.
     */
    int previousGroup = -1;

    public BeneficiaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beneficiary, container, false);
        // Must run before the listeners below are set, because they use the views it finds.
        bindViews(view);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AddBeneficiaryRegistration.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

		/*Listeners for child are written here*/
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning true marks the child click as handled, so nothing further happens for
                // it.
                return true;
            }

        });

        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Toast.makeText(getActivity(), "Nothing", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }

    private void bindViews(View view){

        expandableListView = view.findViewById(R.id.expandableListView1);
        btnAdd = view.findViewById(R.id.btnAddBeneficiary);

        // Keys compare by reference, so a lookup must use the same String objects that parentList
        // holds.
        parentListItems = new IdentityHashMap<>();

        PrefManager prefManager = new PrefManager(getActivity());
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        // The keys "userId" and "password" must match what PrefManager stores; a missing key
        // leaves the field null.
        Password = user.get("password");

        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

    }

    /*Fills childList with the given items*/
    private void loadChild(String[] parents) {
        // Replaces childList with a new list that holds the given items in order; an empty array
        // gives an empty list.
        childList = new ArrayList<String>();

        for(String model : parents){
            childList.add(model);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The body with MethodName, UserID, Password and Mobile is rebuilt on every resume, so
        // returning to the fragment refreshes the list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName","RemitterDetails");
            jsonObject.put("UserID",UserID);
            jsonObject.put("Password",Password);
            // Reads the mobile from shared state, which an earlier successful response may have
            // replaced.
            jsonObject.put("Mobile", AppController.remitterDetail.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        // The whole JSON is sent as one form field named "Request".
        params.put("Request",jsonObject.toString());
        // Only the mobile is logged, not the password.
        Log.d("Request Params","RemitterDetails Mobile: "+jsonObject.optString("Mobile"));

        hud.show();
        // The tag "GetRemitterDetails" is the case that onResponseHandler switches on; any other
        // tag matches no case there and does nothing.
        execute(Request.Method.POST, AppController.DMR_Url, params, "GetRemitterDetails");
    }

    @Override
    public void onResponseHandler(String result, String TAG) {


        // Dismissed first, so the HUD closes even when parsing fails below.
        hud.dismiss();

        Log.d("Response String",result);
        switch (TAG){
            case "GetRemitterDetails":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "statuscode" throws JSONException, which skips everything below,
                    // including the adapter. Any code other than "TXN" keeps the old lists and
                    // only rebuilds the adapter.
                    String statusCode = jsonObject.getString("statuscode");
                    if (statusCode.equals("TXN")) {
                        AppController.beneficiaryList.clear();
                        Gson gson = new Gson();
                        // Gson maps the whole response onto RemitterDetails.
                        remitterDetails = gson.fromJson(result, RemitterDetails.class);

                        if(AppController.remitterDetail != null){
                            // Because remitterDetail starts non-null, it is normally replaced by
                            // the remitter from the response.
                            AppController.remitterDetail =remitterDetails.getData().getRemitter();
                        }

                        if(AppController.beneficiaryList.isEmpty()){
                            // The list was cleared just above, so this check passes and the shared
                            // list becomes the response's list object.
                            AppController.beneficiaryList = remitterDetails.getData().getBeneficiary();
                        }

                        // Both are cleared together, so group positions and map keys come from the
                        // same response.
                        parentList.clear();
                        parentListItems.clear();

                        if(!remitterDetails.getData().getBeneficiary().isEmpty()){

                            for (int i=0; i<remitterDetails.getData().getBeneficiary().size(); i++){
                                Log.d("Beneficiary Fragment",remitterDetails.getData().getBeneficiary().get(i).getName());
                                childList = new ArrayList<>();
                                // The group title is the beneficiary name, and that same String
                                // object becomes the map key.
                                parentList.add(remitterDetails.getData().getBeneficiary().get(i).getName());
                                childList.add("Name: "+remitterDetails.getData().getBeneficiary().get(i).getName());
                                childList.add("Mobile: "+remitterDetails.getData().getBeneficiary().get(i).getMobile());
                                childList.add("Account Number: "+remitterDetails.getData().getBeneficiary().get(i).getAccount());
                                childList.add("Bank Name: "+remitterDetails.getData().getBeneficiary().get(i).getBank());
                                childList.add("IFSC Code: "+remitterDetails.getData().getBeneficiary().get(i).getIfsc());
                                // Status "0" gives a final "Verify" child and any other value
                                // gives "Verified", so each group has six children.
                                if(remitterDetails.getData().getBeneficiary().get(i).getStatus().equals("0")){
                                    childList.add("Verify");
                                }else {
                                    childList.add("Verified");
                                }
                                parentListItems.put(parentList.get(i),childList);

                            }
                        }else {
                            Toast.makeText(getActivity(),"Beneficiary List not available",Toast.LENGTH_SHORT).show();
                        }

                    }

                    // A new adapter is made on each response, over the same parentList and map.
                    expListAdapter = new ListAdapter(getActivity(), parentList, parentListItems, expandableListView);
                    expandableListView.setAdapter(expListAdapter);
                    /*Setting expand listener for a parent so that at a time one parent is expanded only*/
                    expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            // For example, expanding group 0 and then group 2 collapses group 0
                            // and sets previousGroup to 2; expanding group 2 again collapses
                            // nothing.
                            if (previousGroup != -1 && groupPosition != previousGroup) {
                                expandableListView.collapseGroup(previousGroup);
                            }
                            previousGroup = groupPosition;
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        Log.e("Volley Error", error.toString());
        // Every Volley error shows the same timeout message.
        Toast.makeText(getActivity(),"Connection Timeout Error !Connect After Some Time",Toast.LENGTH_SHORT).show();
    }


}
