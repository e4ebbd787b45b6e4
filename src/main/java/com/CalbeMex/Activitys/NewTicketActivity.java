/*
 * Lets a signed-in user open a support ticket. On creation it reads the stored credentials, asks
 * for camera and storage permissions, and posts a getdepartment request whose reply fills the
 * department and priority spinners, each led by a placeholder entry with ID 0. Tapping the attach
 * label offers camera or gallery, and the chosen picture is kept in bm_Image until submit. Submit
 * checks the selections and text, then sends a multipart generateticket call through Retrofit,
 * with the optional image written to a cache file. Volley replies arrive through onResponseHandler
 * keyed by a type tag, while the ticket call uses its own callback; both close the activity once
 * the server reports status 0.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.GetDepartResponseBean;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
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

public class NewTicketActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtSubject,edt_Message;
    private MaterialSpinner spin_deptid,spin_Priority;
    /**
     * Parsed departments and their display names are kept in step: index 0 of both is the
     * placeholder, so a spinner index selects the matching bean here, e.g. index 2 is the second
     * real department.
     */
    private ArrayList<GetDepartResponseBean.DepartmentBean> departMentList = new ArrayList<>();
    /**
     * Priorities use the same layout, with a placeholder whose ID 0 makes getPid report that
     * nothing was chosen.
     */
    private ArrayList<GetDepartResponseBean.PriorityBean> priorityMentList = new ArrayList<>();
    private ArrayList<String> departmentListName = new ArrayList<>();
    private ArrayList<String> priorityListName = new ArrayList<>();

    private String UserID,Password;
    private KProgressHUD hud;
    private Button btnSubmit;
    private  Context context;
    private TextView txtAttachImg;
    private ImageView imgAttached;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery pick.
     */
    private int reqCamera = 121;
    private int reqGallary = 122;
    /**
     * Picture chosen by either route; null means the ticket is sent without an attachment, and a
     * later pick replaces an earlier one.
     */
    private Bitmap bm_Image;
    /**
     * Kept as a field so the camera and gallery listeners, created before the dialog exists, can
     * dismiss it; it is assigned before show, so any tap finds it set.
     */
    AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticket);
        bindView();
        checkPermission();
        callAPIGetDepartMent();
        btnSubmit.setOnClickListener(this);
        txtAttachImg.setOnClickListener(this);
    }

    /**
     * Wraps the method name and credentials in a JSON string sent as the single form field
     * Request; the reply returns to onResponseHandler under the tag getdepartment, which dismisses
     * the HUD shown here.
     */
    private void callAPIGetDepartMent() {
        try {
            hud.show();
            JSONObject object = new JSONObject();
            object.put("MethodName", "getdepartment");
            object.put("UserID", UserID);
            object.put("Password", Password);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Request", object.toString());
            execute(Request.Method.POST, AppController.domainName, hashMap, "getdepartment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Also loads userId and password from PrefManager; both requests send them, so they must be
     * set before either call.
     */
    private void bindView() {
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("New Ticket");
        spin_deptid = findViewById(R.id.spin_deptid);
        spin_Priority = findViewById(R.id.spin_Priority);
        txtAttachImg = findViewById(R.id.txtAttachImg);
        btnSubmit = findViewById(R.id.btnSubmit);
        edtSubject = findViewById(R.id.edtSubject);
        imgAttached = findViewById(R.id.imgAttached);
        edt_Message = findViewById(R.id.edt_Message);
        // The HUD is indeterminate, so the progress values only configure it; each request shows
        // it and its reply and error paths dismiss it.
        hud = KProgressHUD.create(NewTicketActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> LoginDetail = new PrefManager(context).getUserDetails();
        UserID = LoginDetail.get("userId");
        Password = LoginDetail.get("password");
    }

    @Override
    public void onResponseHandler(String response, String type) {
        hud.dismiss();
        switch (type) {
            case "getdepartment":
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray departJsonArry = object.getJSONArray("department");
                    JSONArray priorityJsonArray = object.getJSONArray("priority");

                    // Only the first element's Status is checked; "0" accepts the list, and the
                    // loop then parses every element, that first one included, as a department.
                    if (departJsonArry.getJSONObject(0).getString("Status").equalsIgnoreCase("0")) {
                        // The placeholder goes in first so that spinner index 0 maps to ID 0,
                        // which submit rejects.
                        GetDepartResponseBean.DepartmentBean departmentBean = new GetDepartResponseBean.DepartmentBean();
                        departmentBean.setAddDate("");
                        departmentBean.setDeptID(0);
                        departmentBean.setDeptName("Select Department");
                        departMentList.add(departmentBean);
                        departmentListName.add("Select Department");
                        for (int i = 0; i < departJsonArry.length(); i++) {
                            departmentBean = new Gson().fromJson(departJsonArry.getJSONObject(i).toString(), GetDepartResponseBean.DepartmentBean.class);
                            departMentList.add(departmentBean);
                            departmentListName.add(departmentBean.getDeptName());
                        }
                                spin_deptid.setItems(departmentListName);

                    } else {
                        showSnackBar(departJsonArry.getJSONObject(0).getString("Error Description"));
                    }
                    // Priorities are checked separately, so a department error still lets the
                    // priority list load, and the reverse.
                    if (priorityJsonArray.getJSONObject(0).getString("Status").equalsIgnoreCase("0")) {
                        GetDepartResponseBean.PriorityBean priorityBean = new GetDepartResponseBean.PriorityBean();
                        priorityBean.setPriorityID(0);
                        priorityBean.setPriorityName("Select Priority");
                        priorityBean.setStatus("0");
                        priorityMentList.add(priorityBean);
                        priorityListName.add("Select Priority");
                        for (int i = 0; i < priorityJsonArray.length(); i++) {
                            priorityBean = new Gson().fromJson(priorityJsonArray.getJSONObject(i).toString(), GetDepartResponseBean.PriorityBean.class);
                            priorityMentList.add(priorityBean);
                            priorityListName.add(priorityBean.getPriorityName());
                        }
                        spin_Priority.setItems(priorityListName);

                    } else {
                        showSnackBar(priorityJsonArray.getJSONObject(0).getString("Error Description"));
                    }
                } catch (Exception e) {
                    // A malformed reply leaves the spinners as they were; the exception is only
                    // logged.
                    e.printStackTrace();
                }
                break;
            case "generateticket":
                try {
                    // This reply is a top-level JSON array, unlike the object that getdepartment
                    // returns.
                    JSONArray object = new JSONArray(response);
                    if (object.getJSONObject(0).getString("Status").equalsIgnoreCase("0")) {
                        // The activity closes only after the user dismisses the alert, whatever
                        // flag the listener receives.
                        Utility.getInstance().showDialogAlert(context, "Ticket Alert...!", object.getJSONObject(0).getString("Description"), "Ok", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isOkClick, String type) {
                                   finish();
                            }
                        });
                    } else {
                        showSnackBar(object.getJSONObject(0).getString("Error Description"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String type) {
        hud.dismiss();
        showSnackBar(error.getMessage());
    }

    private void showSnackBar(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            try {
                int postion = spin_deptid.getSelectedIndex();
                if (postion <= 0) {
                    showSnackBar("Select Department");
                } else {
                    int pId = getPid();
                    if (pId <= 0) {
                        showSnackBar("Select Priority");
                    } else {
                        // Subject and message count as empty when they hold only whitespace; the
                        // trimmed text is what gets sent.
                        if (edtSubject.getText().toString() != null && edtSubject.getText().toString().trim().length() > 0) {
                            if (edt_Message.getText().toString() != null && edt_Message.getText().toString().trim().length() > 0) {
                                CallAPI(String.valueOf(departMentList.get(postion).getDeptID()), pId, edtSubject.getText().toString().trim(), edt_Message.getText().toString().trim());
                            } else {
                                showSnackBar("Enter Message");
                            }
                        } else {
                            showSnackBar("Enter Subject");
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (v == txtAttachImg) {
            ShowDialogChoseImgType();
        }
    }

    /**
     * Builds the chooser from a custom layout; each option dismisses the dialog and starts an
     * activity whose result comes back through onActivityResult.
     */
    private void ShowDialogChoseImgType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.layout_choose_img, null);
        TextView txtCamera = view.findViewById(R.id.txtCamera);
        TextView txtGallery = view.findViewById(R.id.txtGallry);

        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // With no output URI given, the camera app returns only a small bitmap in the
                // extra named data, which onActivityResult reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, reqCamera);
            }
        });

        txtGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, reqGallary);
            }
        });


        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void CallAPI(String departmentId, int pId, String subject, String message) {
        try {
            hud.show();
            JSONObject object = new JSONObject();
            object.put("MethodName", "generateticket");
            object.put("UserID", UserID);
            object.put("Password", Password);
            object.put("DeptID", departmentId);
            object.put("PID", pId);
            object.put("Subject", subject);
            object.put("Message", message);
            // Stays null when no picture was picked, so the call then carries the JSON part alone.
            MultipartBody.Part partRequest = null;
            if (bm_Image != null) {
                partRequest = getPart(bm_Image, "PanImage.jpg", "Attachment");
            }
            // The whole JSON goes as one multipart body, so the server receives credentials and
            // ticket fields in a single string.
            RequestBody bodyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), object.toString());


            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            apiService.generateTicket(bodyRequest, partRequest).enqueue(new Callback<List<GetGenerateTicketResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetGenerateTicketResponseBean>> call, Response<List<GetGenerateTicketResponseBean>> response) {
                    hud.dismiss();
                    try {
                        // A reply with no body only closes the HUD. Otherwise only the first list
                        // element is read: status "0" shows its description and closes the
                        // activity, and any other status shows the error text.
                        if (response != null && response.body() != null) {
                            if (response.body().get(0).getStatus().equalsIgnoreCase("0")) {
                                Utility.getInstance().showDialogAlert(context, "Status....!", response.body().get(0).getDescription(), "Ok", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isOkClick, String type) {
                                        finish();
                                    }
                                });
                            } else {
                                showSnackBar(response.body().get(0).getErrorDescription());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<GetGenerateTicketResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a cache file and wraps it as a form field named Paramname, with the
     * file's name as the upload filename.
     */
    private MultipartBody.Part getPart(Bitmap bitmap, String nameWIthExt, String Paramname) {
        File file = createFile(bitmap, nameWIthExt);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        file
                );

        return MultipartBody.Part.createFormData(Paramname, file.getName(), requestFile);
    }

    /**
     * Requests all three permissions together if any one is denied, with request code 10. The call
     * does not wait for an answer, so onCreate goes on to load departments at once.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }
    }

    /**
     * Creates or reuses a file of that name in the cache directory, so each submit overwrites the
     * previous attachment file.
     */
    public File createFile(Bitmap bitmap, String nameWithExt) {
        File file = null;
        try {
            file = new File(context.getCacheDir(), nameWithExt);
            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Encodes as PNG, a lossless format for which the quality argument is ignored; the
            // whole image is held in memory before being written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and returning true reports every item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Maps the priority spinner index to a PriorityBean ID; index 0 is the placeholder with ID 0,
     * which onClick treats as no choice.
     */
    private int getPid() {
        int postion = spin_Priority.getSelectedIndex();
        int pId = priorityMentList.get(postion).getPriorityID();
        return pId;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == reqCamera) {
            // Capture cancelled: no image returned
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The thumbnail serves both as the preview and as the attachment.
            imgAttached.setVisibility(View.VISIBLE);
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            imgAttached.setImageBitmap(imageBitmap);
            bm_Image = imageBitmap;
        } else if (requestCode == reqGallary) {
            // The gallery branch does not check resultCode. A cancelled pick gives a null intent,
            // whose getData call throws inside the try, so bm_Image keeps its earlier value while
            // the preview is already visible.
            imgAttached.setVisibility(View.VISIBLE);
            try {
                Uri imageUri = data.getData();
                // Loads the full-size image through the content resolver, so a large photo is held
                // at full resolution in memory.
                bm_Image = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                imgAttached.setImageBitmap(bm_Image);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
