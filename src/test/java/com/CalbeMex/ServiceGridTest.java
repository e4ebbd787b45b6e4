/*
 * Taps dashboard tiles and checks which screen each one starts, keyed by the service type id
 * behind the tile. Ids are set through dashboard, and some are then overwritten in
 * AppController.serviceTypeId to reach ids that get no tile of their own.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.CalbeMex.Activitys.DMRLogin;
import com.CalbeMex.Activitys.DTHActivity;
import com.CalbeMex.Activitys.DatacardActivity;
import com.CalbeMex.Activitys.ElectricityActivity;
import com.CalbeMex.Activitys.GASActivity;
import com.CalbeMex.Activitys.InsuranceActivity;
import com.CalbeMex.Activitys.LandlineActivity;
import com.CalbeMex.Activitys.MainActivity;
import com.CalbeMex.Activitys.MobileActivity;
import com.CalbeMex.Activitys.TicketListActivity;
import com.CalbeMex.Activitys.WaterActivity;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.dmtNew.Activity.DmtNewLogin;
import com.CalbeMex.pan.PANActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceGridTest extends AppTest {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // Twelve ids map in order to the screens below; ids 1 and 2 both open MobileActivity, and
        // ids 3 and 4 both open DatacardActivity.
        MainActivity main = dashboard(1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 21);
        Class<?>[] screens = {MobileActivity.class, MobileActivity.class, DatacardActivity.class, DatacardActivity.class, DTHActivity.class,
                LandlineActivity.class, ElectricityActivity.class, GASActivity.class, InsuranceActivity.class, WaterActivity.class,
                PANActivity.class, DmtNewLogin.class};
        for (int position = 0; position < screens.length; position++) {
            tapTile(main, position);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            // The two MobileActivity tiles differ only in the plan extra: pre for id 1 and post
            // for id 2.
            if (position < 2) {
                assertEquals(position == 0 ? "pre" : "post", started.getStringExtra("plan"));
            }
        }
        // Ids that GetAllData names no tile for: money transfer and tickets.
        AppController.serviceTypeId.set(0, "11");
        // Taps on tiles 0 and 1 now route by the new ids 11 and 121.
        AppController.serviceTypeId.set(1, "121");
        tapTile(main, 0);
        assertEquals(DMRLogin.class.getName(), nextStarted(main));
        tapTile(main, 1);
        assertEquals(TicketListActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void comingSoonAndUnknownIds() throws Exception {
        // Id 10 shows a Coming Soon message instead of starting a screen.
        MainActivity main = dashboard(10, 1);
        tapTile(main, 0);
        assertTrue(text(main).contains("Coming Soon!"));
        // An id with no case, 55, toasts click followed by the tile position and starts nothing.
        AppController.serviceTypeId.set(1, "55");
        tapTile(main, 1);
        assertEquals("click 1", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(main));
    }
}
