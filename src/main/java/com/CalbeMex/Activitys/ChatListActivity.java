/*
 * Shows the message thread of one support ticket and lets the user post text or an image to it.
 * onCreate reads the stored user ID and password and the "TicketID" intent extra, then posts a
 * "ViewDetails" request through the inherited execute. onResponseHandler parses the JSON array
 * reply into beans and hands them to a RecyclerView adapter. Sending takes a separate path:
 * CallAPIMSG builds a Retrofit multipart call, attaching the bitmap held in bm_Image when one was
 * picked from the camera or gallery, and reloads the thread after a successful send. bm_Image is
 * shared between onActivityResult and CallAPIMSG and is cleared on each send.
 */
package com.CalbeMex.Activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Adapter.TicketChatAdapter;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.GetManageTicketResponseBean;
import com.CalbeMex.R;
import com.CalbeMex.Utils.BaseActivity;
import com.CalbeMex.Utils.DialoInterfaceClickListner;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.Utils.Utility;
import com.CalbeMex.WebService.APIService;
import com.CalbeMex.WebService.GetGenerateTicketResponseBean;
import com.CalbeMex.WebService.RetrofitBuilder;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recy_ticket;
    private KProgressHUD hud;
    private String requestURL;
    private Context context;
    private PrefManager prefManager;
    private String UserID, Password;
    private ImageView imgChat, imgAttach;

    private EditText edt_msg;

    /**
     * Kept as a field so the click listeners made in ShowDialogChoseImgType can dismiss a dialog
     * that is created only after they are attached.
     */
    AlertDialog alertDialog = null;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result; any
     * two distinct values work.
     */
    private int reqCamera = 121, reqGallary = 122;
    /**
     * Image waiting to be sent: set in onActivityResult, read and reset to null by CallAPIMSG.
     */
    private Bitmap bm_Image;

    /**
     * Replaced with a new list on every list response, so a reload replaces the rows rather than
     * appending to them.
     */
    private ArrayList<GetManageTicketResponseBean> ticketManageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);

        // Must run before CallAPI, because it sets hud, requestURL, UserID and Password, which the
        // request uses.
        bindView();
        CallAPI("ViewDetails");

        imgAttach.setOnClickListener(this);
        imgChat.setOnClickListener(this);

        checkPermission();

    }

    /**
     * Posts a "managemembersticket" request with the given Type, sent as the JSON text in a form
     * field named "Request". The reply always comes back to onResponseHandler under the tag
     * "managemembersticketList", whatever the type.
     */
    private void CallAPI(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "managemembersticket");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("Type", type);

            // A missing TicketID extra is sent as 0.
            jsonObject.put("TicketID", getIntent().getIntExtra("TicketID",0));

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", jsonObject.toString());

            // The HUD stays up until onResponseHandler or onErrorHandler dismisses it.
            hud.show();
            execute(Request.Method.POST, requestURL, params, "managemembersticketList");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers a choice between camera and gallery. Each choice dismisses the dialog and starts an
     * activity for result with its own request code, so the chosen image arrives in
     * onActivityResult.
     */
    private void ShowDialogChoseImgType() {
        View alertView;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertView = getLayoutInflater().inflate(R.layout.layout_choose_img, null);
        TextView txtCamera = alertView.findViewById(R.id.txtCamera);
        TextView txtGallry = alertView.findViewById(R.id.txtGallry);
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, reqCamera);
            }
        });
        txtGallry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, reqGallary);
            }
        });
        builder.setView(alertView);
        // The listeners above read alertDialog only when clicked, and it is assigned here before
        // the dialog is shown, so they never see it unset.
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void bindView() {
        requestURL = AppController.domainName;
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // These calls need the activity's theme to supply an action bar, since getSupportActionBar
        // returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("View Tickets");
        context = this;


        recy_ticket = findViewById(R.id.recyTicket);

        imgChat = findViewById(R.id.imgChat);

        prefManager = new PrefManager(context);
        // Credentials come from stored preferences under the keys "userId" and "password", and
        // they are resent with every request.
        HashMap<String, String> UserDetails = prefManager.getUserDetails();
        UserID = UserDetails.get("userId");
        Password = UserDetails.get("password");

        imgAttach = findViewById(R.id.imgAttach);
        edt_msg = findViewById(R.id.edt_msg);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        Log.d("ResponseTicket", response);
        // The HUD is dismissed first, whichever tag arrived.
        hud.dismiss();
        JSONArray arr;
        switch (tag) {
            case "managemembersticketList":

                try {

                    ticketManageList = new ArrayList<>();

                    arr = new JSONArray(response);
                    JSONObject jsonObject = arr.getJSONObject(0);
                    // Only the first element's "Status1" is checked. When it is "0", every
                    // element, including the first, becomes a row; for example, a reply of three
                    // objects gives three rows.
                    if (jsonObject.getString("Status1").equalsIgnoreCase("0")) {


                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);

                            GetManageTicketResponseBean reponseBean;

                            Gson gson = new Gson();
                            reponseBean = gson.fromJson(obj.toString(), GetManageTicketResponseBean.class);
                            ticketManageList.add(reponseBean);
                        }

                        // An empty reply array throws at getJSONObject(0) and is caught below, so
                        // the RecyclerView keeps its earlier adapter.
                        if (ticketManageList != null && ticketManageList.size() > 0) {
                            manageRecyclerView();
                        }

                    } else {
                        showSnackBar(arr.getJSONObject(0).getString("Error Description"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "insertmessageticket":

                try {

                    arr = new JSONArray(response);
                    JSONObject jsonObject = arr.getJSONObject(0);

                    // On status "0" the thread is reloaded through CallAPI.
                    if (jsonObject.getString("Status").equalsIgnoreCase("0")) {
                        showSnackBar(jsonObject.getString("Description"));
                        CallAPI("ViewDetails");
                    } else {
                        showSnackBar(jsonObject.getString("Error Description"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Sends a message through Retrofit's generateTicket rather than Volley. The JSON text goes as
     * one part, and the optional image goes as a part named "Attachment". The message is empty
     * when this is called from onActivityResult.
     */
    private void CallAPIMSG(String message) {
        try {
            hud.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "insertmessageticket");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);

            jsonObject.put("TicketID", getIntent().getIntExtra("TicketID",0));
            jsonObject.put("Message", message);

            RequestBody params = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());

            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            MultipartBody.Part Attachment = null;
            // The image is attached only while bm_Image is set, and only to this request.
            // Otherwise the request goes with a null attachment part.
            if (bm_Image != null)
                Attachment = getPart(bm_Image, "PanImage.jpg", "Attachment");
            // Cleared before the call is queued, so the next text message does not carry this
            // image again, whether or not this send succeeds.
            bm_Image = null;

            Call<List<GetGenerateTicketResponseBean>> call = apiService.generateTicket(params, Attachment);

            call.enqueue(new Callback<List<GetGenerateTicketResponseBean>>() {
                @Override
                public void onResponse
                        (Call<List<GetGenerateTicketResponseBean>> call, Response<List<GetGenerateTicketResponseBean>> response) {

                    // Dismissed on any HTTP response, before the body is examined.
                    hud.dismiss();

                    if (response != null)

                        try {
                            if (response != null && response.body() != null)

                                if (response.body().get(0).getStatus().equalsIgnoreCase("0")) {

                                    Utility.getInstance().showDialogAlert(context, "Status....!", response.body().get(0).getDescription(), "Ok", new DialoInterfaceClickListner() {
                                        @Override
                                        public void onclick(boolean isClick, String text) {
                                            // The text is cleared only after the success
                                            // dialog is acknowledged.
                                            edt_msg.setText("");
                                            CallAPI("ViewDetails");
                                        }
                                    });
                                } else {
                                    showSnackBar(response.body().get(0).getErrorDescription());
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                }

                @Override
                public void onFailure(Call<List<GetGenerateTicketResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    // Network or conversion failures end here with the throwable's message.
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes the bitmap to a cache file and wraps it as a form part named by tag. The part's
     * filename is the cache file's name.
     */
    private MultipartBody.Part getPart(Bitmap bitmap, String filename, String tag) {
        File f = createFile(bitmap, filename);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), f);
        return MultipartBody.Part.createFormData(tag, f.getName(), requestBody);
    }


    private void checkPermission() {

        // Asks for camera and both storage permissions, with request code 10, whenever any one of
        // the three is not granted.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission
                (context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission
                (context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }

    }

    /**
     * Writes into the app cache directory under the given name, overwriting the previous file of
     * that name, so each send reuses the same file.
     */
    public File createFile(Bitmap bitmap, String name) {
        File f = null;
        try {
            f = new File(context.getCacheDir(), name);
            f.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 0 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If writing fails, the exception is only printed and the file is returned as it stands.
        return f;
    }

    /**
     * Builds a new layout manager and adapter on each load, so the whole list is rebound rather
     * than updated in place.
     */
    private void manageRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recy_ticket.setLayoutManager(linearLayoutManager);
        TicketChatAdapter adapter = new TicketChatAdapter(ticketManageList, context);
        recy_ticket.setAdapter(adapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    // Messages are intentionally not displayed.
    private void showSnackBar(String Description) {
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        showSnackBar(tag);
    }

    @Override
    public void onClick(View view) {

        if (view == imgAttach) {
            ShowDialogChoseImgType();
        } else if (view == imgChat) {
            // Text made only of whitespace sends nothing; otherwise the trimmed text is sent.
            if (edt_msg.getText().toString().trim().length() > 0) {
                CallAPIMSG(edt_msg.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == reqCamera) {

            // A cancelled capture returns no intent or extras
            if (imageReturnedIntent != null && imageReturnedIntent.getExtras() != null) {
                // Without an output URI, the camera returns its bitmap in the "data" extra.
                bm_Image = (Bitmap) imageReturnedIntent.getExtras().get("data");

                if (bm_Image != null) {
                    // Sends the image with an empty message.
                    CallAPIMSG( "");
                }
            }
        } else if (requestCode == reqGallary) {

            try {
                // A cancelled pick returns a null intent, which throws here and is caught below,
                // so nothing is sent.
                Uri selectedImage = imageReturnedIntent.getData();
                bm_Image = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                if (bm_Image != null) {
                    CallAPIMSG("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
