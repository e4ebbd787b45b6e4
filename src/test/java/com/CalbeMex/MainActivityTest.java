/*
 * Checks the dashboard's GetAllData call: the request it sends, the service, circle and operator
 * data it leaves in AppController statics, the rows it caches in FeedReaderDbHelper, the banner
 * and the side menu targets. A refused reply must show its status text and add no fragments.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.CalbeMex.Activitys.AddFundRequestHistory;
import com.CalbeMex.Activitys.ContactUs;
import com.CalbeMex.Activitys.DMRLogin;
import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Activitys.ProfileSetting;
import com.CalbeMex.Activitys.TicketListActivity;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.aeps_pan_history.AEPSSettlementActivity;
import com.CalbeMex.sqlite_database.FeedReaderDbHelper;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ss.com.bannerslider.Slider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void allDataFillsGridCachesAndMenu() throws Exception {
        // Service ids 1, 19 and 99 are offered, and 99 gets no tile, so only two names and two
        // icons remain.
        MainActivity main = dashboard(1, 19, 99);
        JSONObject sent = nextRequestJson();
        assertEquals("GetAllData", sent.getString("MethodName"));
        assertEquals("M100", sent.getString("UserID"));
        assertEquals(Arrays.asList("1", "19"), AppController.serviceTypeId);
        assertEquals(Arrays.asList("Mobile\nPrepaid", "AEPS"), AppController.serviceNameFinal);
        // Each tile name has its icon at the same index.
        assertEquals(Arrays.asList(R.drawable.prepaid_icon, R.drawable.aeps_icon), AppController.serviceIconFinal);
        assertEquals(Arrays.asList("Maharashtra"), AppController.circleList);
        assertEquals("Airtel", AppController.operatorLists.get(0).getOperatorName());
        FeedReaderDbHelper db = new FeedReaderDbHelper(main);
        // All three services are cached, including 99, which has no tile.
        assertEquals(3, db.getService().size());
        assertEquals("AT", db.getOperator().get(0).getOeratorCode());
        assertEquals(1, ((Slider) main.findViewById(R.id.banner_slider)).getChildCount());

        // Menu items 0 to 5 open these screens in this order.
        Class<?>[] screens = {AddFundRequestHistory.class, TicketListActivity.class, AEPSSettlementActivity.class, DMRLogin.class, ProfileSetting.class, ContactUs.class};
        for (int item = 0; item < screens.length; item++) {
            shadowOf(main).clickMenuItem(item);
            assertEquals(screens[item].getName(), nextStarted(main));
        }
    }

    @Test
    public void refusedAllDataShowsStatusText() throws Exception {
        signIn();
        // The refusal is queued before the activity is built, so the GetAllData call finds it.
        answer("{\"statuscode\":\"ERR\",\"status\":\"Session expired\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> text(main).contains("Session expired"));
        // No fragment is added when the reply is refused.
        assertEquals(0, main.getSupportFragmentManager().getFragments().size());
    }
}
