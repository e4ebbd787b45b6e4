package com.CalbeMex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.WebService.RetrofitBuilderShopping;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Points every server address of the app at a MockWebServer on this machine. */
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        server = new MockWebServer();
        server.start();
        String base = server.url("/").toString().replaceAll("/$", "");
        AppController.domainName = base + "/api/AndroidServices.aspx?";
        AppController.domainName_base_retrofit = base;
        AppController.DMR_Url = base + "/api/DMR_AndroidServices.aspx?";
        AppController.domainMicroATM = base + "/api/Api_MicroATM.aspx";
        AppController.domainMicroATMRefID = base + "/api/matm.aspx";
        AppController.domainAEPS = base + "/api/Api_AEPS2.aspx";
        RetrofitBuilderShopping.shoppingBaseURL = base;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest recorded = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", recorded);
        return recorded;
    }

    /** A form field of a url-encoded request. */
    protected static String field(RecordedRequest recorded, String name) throws Exception {
        for (String pair : recorded.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    protected JSONObject nextRequestJson() throws Exception {
        return new JSONObject(field(request(), "Request"));
    }

    protected static void signIn() {
        new PrefManager(RuntimeEnvironment.getApplication()).createLoginSession("M100", "secret", "Asha", "Rao", "9876543210", "asha@example.com", "12 Road", "1/2/1990");
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }
}
