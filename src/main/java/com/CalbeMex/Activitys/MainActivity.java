/*
 * Right after creation it sends GetAllData with the stored credentials through CallApiService,
 * which answers on this activity's onSuccess or onFailure. A good answer, with status code "TXN",
 * rebuilds the static lists in AppController and the service and operator tables in
 * FeedReaderDbHelper. It then fills the banner slider and only after that places the service grid
 * fragment, so the grid finds those lists already filled. The options menu is built from two
 * parallel arrays, and a chosen item's id picks the screen to open.
 */
package com.CalbeMex.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Fragments.Payment_recharge_Fragment;
import com.CalbeMex.Models.ServiceTypeList;
import com.CalbeMex.R;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.WebService.CallApiService;
import com.CalbeMex.WebService.Listner.GetAllDatalistner;
import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;
import com.CalbeMex.aeps_pan_history.AEPSSettlementActivity;
import com.CalbeMex.slider_new.MainSliderAdapter;
import com.CalbeMex.slider_new.PicassoImageLoadingService;
import com.CalbeMex.sqlite_database.FeedReaderDbHelper;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

/**
 * The dashboard: loads the member's services, operators, circles and banners with GetAllData,
 * then shows the service grid. Its menu opens the screens that the grid does not.
 */
public class MainActivity extends AppCompatActivity implements GetAllDatalistner {

    /**
     * Callback that receives the tapped view and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Titles and screens are matched by index: entry i of one goes with entry i of the other. Both
     * arrays must therefore keep the same order and length.
     */
    private static final String[] MENU_TITLES = {"Fund Request History", "Support Tickets", "AEPS Settlement", "Money Transfer", "Profile", "Contact Us"};
    private static final Class<?>[] MENU_SCREENS = {AddFundRequestHistory.class, TicketListActivity.class, AEPSSettlementActivity.class, DMRLogin.class, ProfileSetting.class, ContactUs.class};

    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        // Missing preferences come back as empty strings, so the request is sent even when nothing
        // is stored.
        HashMap<String, String> user = new PrefManager(getApplicationContext()).getUserDetails();
        try {
            JSONObject request = new JSONObject();
            request.put("MethodName", "GetAllData");
            request.put("UserID", user.get("userId"));
            request.put("Password", user.get("password"));
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", request.toString());
            hud.show();
            CallApiService.getInstance().Call_AllData(this, params, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Response<GetAllDataResponseBean> response) {
        hud.dismiss();
        GetAllDataResponseBean body = response.body();
        // A null body, or any status code other than "TXN", stops here. The snackbar then shows
        // the HTTP message or the server's status text.
        if (body == null || !"TXN".equals(body.getStatuscode())) {
            showSnackBar(body == null ? response.message() : body.getStatus());
            return;
        }
        GetAllDataResponseBean.DataBean data = body.getData();
        FeedReaderDbHelper db = new FeedReaderDbHelper(this);
        // The static lists and the service table are emptied first, so a reload replaces the
        // previous data instead of appending to it.
        AppController.serviceNameFinal.clear();
        AppController.serviceIconFinal.clear();
        AppController.serviceTypeId.clear();
        db.DeleteTableService();
        for (GetAllDataResponseBean.DataBean.ActiveServicesBean service : data.getActiveServices()) {
            String id = String.valueOf(service.getServiceTypeID());
            // Only services with status 0 whose id has a name in AppController.serviceName reach
            // the grid. Name, icon and id are added together, so the three lists stay
            // index-aligned. For example, ids 1 (status 0) and 2 (status 1) put only "1" in
            // serviceTypeId.
            if (service.getStatus() == 0 && AppController.serviceName.containsKey(id)) {
                AppController.serviceNameFinal.add(AppController.serviceName.get(id));
                AppController.serviceIconFinal.add(AppController.serviceIcon.get(id));
                AppController.serviceTypeId.add(id);
            }
            // Every service, shown or not, is stored in the table, with its status saved as text.
            ServiceTypeList serviceType = new ServiceTypeList();
            serviceType.setStatus(String.valueOf(service.getStatus()));
            serviceType.setServiceTypeID(service.getServiceTypeID());
            serviceType.setServiceTypeName(service.getServiceTypeName());
            db.insetServiceData(serviceType);
        }
        // The operators list is shared by reference with AppController and copied row by row into
        // the cleared operator table.
        AppController.operatorLists = data.getOperators();
        db.DeleteTableOperator();
        for (GetAllDataResponseBean.DataBean.OperatorsBean operator : data.getOperators()) {
            db.insetOperatorData(operator);
        }
        AppController.circleListClass.clear();
        AppController.circleList.clear();
        // circleList holds just the names, in the same order as the objects in circleListClass.
        for (GetAllDataResponseBean.DataBean.CirlesBean circle : data.getCirles()) {
            AppController.circleListClass.add(circle);
            AppController.circleList.add(circle.getCircleName());
        }
        // The slider's image loader is set before any slider is given an adapter.
        Slider.init(new PicassoImageLoadingService(this));
        ((Slider) findViewById(R.id.banner_slider)).setAdapter(new MainSliderAdapter(data.getBanners()));
        // Allows the commit after the state has been saved, since the answer can arrive when the
        // activity is already in the background; a plain commit would throw in that case.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Payment_recharge_Fragment()).commitAllowingStateLoss();
    }

    @Override
    public void onFailure(Call<GetAllDataResponseBean> call, Throwable t) {
        hud.dismiss();
        showSnackBar(t.getMessage());
    }

    private void showSnackBar(String message) {
        // Concatenating with "" turns a null message into the text "null".
        Snackbar.make(findViewById(R.id.container), "" + message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU_TITLES.length; i++) {
            menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is its index from onCreateOptionsMenu, so it selects the matching screen
        // class.
        startActivity(new Intent(this, MENU_SCREENS[item.getItemId()]));
        return true;
    }
}
