/*
 * Base class for the app's Robolectric tests. Before each test it starts a fresh MockWebServer and
 * rewrites every static server address in AppController and RetrofitBuilderShopping to point at
 * it, so screens must be built after that. dispatch picks each answer: a body registered for the
 * request's MethodName wins; otherwise the next queued body is taken in order, with a wait of up
 * to five seconds. Helpers read back recorded requests, run the main looper until a condition
 * holds, seed a signed-in session, build the dashboard, tap grid tiles, and gather the visible
 * text of activities and dialogs.
 */
package com.CalbeMex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.MainActivity;

import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Utils.PrefManager;
import com.CalbeMex.WebService.RetrofitBuilderShopping;
import com.squareup.picasso.PicassoProvider;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Points every server address of the app at a MockWebServer on this machine. */
public abstract class AppTest {
    /**
     * Replaced for each test; a test may shut it down early so that calls fail, and stopServer
     * shuts it down again afterwards.
     */
    protected MockWebServer server;
    /**
     * Read by dispatch on the server's threads while the test thread writes to it, hence a
     * concurrent map.
     */
    private final Map<String, String> byMethod = new ConcurrentHashMap<>();
    /**
     * FIFO answers, one consumed by each request that has no keyed answer.
     */
    private final BlockingQueue<String> queued = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) throws InterruptedException {
                return AppTest.this.dispatch(recorded);
            }
        });
        server.start();
        // The root URL ends in a slash, which is stripped so that base plus /api/... holds no
        // double slash.
        pointAppAt(server.url("/").toString().replaceAll("/$", ""));
    }

    /** Points every server address of the app at base, a server on this machine, as its host would. */
    static void pointAppAt(String base) {
        // Retrofit picks its Android platform from this property, which posts callbacks to the
        // main looper that until and request run.
        System.setProperty("java.vm.name", "Dalvik");
        AppController.domainName = base + "/api/AndroidServices.aspx?";
        AppController.domainName_base_retrofit = base;
        AppController.DMR_Url = base + "/api/DMR_AndroidServices.aspx?";
        AppController.domainMicroATM = base + "/api/Api_MicroATM.aspx";
        AppController.domainMicroATMRefID = base + "/api/matm.aspx";
        AppController.domainAEPS = base + "/api/Api_AEPS2.aspx";
        RetrofitBuilderShopping.shoppingBaseURL = base;
        // Registers PicassoProvider so Picasso has its context while screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Queued bodies are served in the order they were added.
     */
    protected void answer(String body) {
        queued.add(body);
    }

    /** Answers each request with that MethodName so, for screens that send several at once: pairs of name, body. */
    protected void answerByMethod(String... namesAndBodies) {
        // Takes the arguments as name, body pairs, so it expects an even count; a later call for
        // the same name replaces the earlier body.
        for (int i = 0; i < namesAndBodies.length; i += 2) {
            byMethod.put(namesAndBodies[i], namesAndBodies[i + 1]);
        }
    }

    private MockResponse dispatch(RecordedRequest recorded) throws InterruptedException {
        // The body is cloned, so reading it here leaves it whole for request and field to read
        // later.
        String body = recorded.getBody().clone().readUtf8();
        try {
            // Decoding lets form-encoded bodies show MethodName in plain text; a body that fails
            // to decode is matched as it is.
            body = URLDecoder.decode(body, "UTF-8");
        } catch (Exception multipart) {
            // a multipart body is read as it is
        }
        // Matches both the JSON form "MethodName":"X" and the form field MethodName=X, capturing
        // X.
        Matcher method = Pattern.compile("MethodName\"?[:=]\"?(\\w+)").matcher(body);
        String answer = method.find() ? byMethod.get(method.group(1)) : null;
        if (answer == null) {
            // Waits up to five seconds, so an answer queued just after the request was sent still
            // reaches it.
            answer = queued.poll(5, TimeUnit.SECONDS);
        }
        // With no answer, a 404 is returned, which screens see as a failed call.
        return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
    }

    /**
     * Polls every 10 ms while running the main looper, so work posted there can send the request;
     * it fails after ten seconds.
     */
    protected RecordedRequest request() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        RecordedRequest recorded;
        while ((recorded = server.takeRequest(10, TimeUnit.MILLISECONDS)) == null) {
            assertTrue("no request reached the server", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorded;
    }

    /** A form field of a url-encoded request. */
    protected static String field(RecordedRequest recorded, String name) throws Exception {
        // Splits on & and then on the first = only, so a value containing = stays whole; it
        // returns null when the field is absent.
        for (String pair : recorded.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    /**
     * The url-encoded Request field holds the JSON the app sent.
     */
    protected JSONObject nextRequestJson() throws Exception {
        return new JSONObject(field(request(), "Request"));
    }

    protected static void signIn() {
        // Tests rely on these session values: password secret, last name Rao and date of birth
        // 1/2/1990.
        new PrefManager(RuntimeEnvironment.getApplication()).createLoginSession("M100", "secret", "Asha", "Rao", "9876543210", "asha@example.com", "12 Road", "1/2/1990");
    }

    /** Runs the main looper, and its clock by 10 ms a turn, until the condition holds, as answers arrive from other threads. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock deadline; on timeout the failure message includes the text of
        // any showing dialog.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time; dialog shows: " + dialogText());
            }
            // Advancing the looper clock runs posted and delayed work, and the real sleep gives
            // network threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The dashboard of a signed-in member, its grid built from a GetAllData answer naming these active services. */
    protected MainActivity dashboard(int... serviceIds) throws Exception {
        signIn();
        JSONArray services = new JSONArray();
        for (int id : serviceIds) {
            services.put(new JSONObject().put("Status", 0).put("ServiceTypeID", id).put("ServiceTypeName", "S" + id));
        }
        answer(new JSONObject().put("statuscode", "TXN").put("status", "Success").put("data", new JSONObject()
                .put("Cirles", new JSONArray().put(new JSONObject().put("Status", 0).put("CircleID", 1).put("CircleCode", "MH").put("CircleName", "Maharashtra")))
                .put("Banners", new JSONArray().put(new JSONObject().put("Status", 0).put("BannerImageURL", "file:///nonexistent/banner.png")))
                .put("ActiveServices", services)
                .put("Operators", new JSONArray().put(new JSONObject().put("Status", 0).put("SeviceTypeID", 1).put("OperatorID", 7)
                        .put("OperatorCode", "AT").put("OperatorName", "Airtel").put("Description", "Airtel recharge")))).toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the grid shows one tile for each entry in AppController.serviceTypeId.
        until(() -> main.findViewById(R.id.recharge_list_item) != null
                && ((RecyclerView) main.findViewById(R.id.recharge_list_item)).getChildCount() == AppController.serviceTypeId.size());
        return main;
    }

    /** A finger tap on the grid tile at this position. */
    protected static void tapTile(Activity activity, int position) {
        // Runs a second of queued main-looper work first, so the grid is laid out before the tile
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = activity.findViewById(R.id.recharge_list_item);
        View tile = grid.getLayoutManager().findViewByPosition(position);
        // The tile's centre, in the grid's own coordinates.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that a GestureDetector such
        // as RecyclerTouchListener's reads as a single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handling, so the started activity can be read at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The class name of the next activity started, or null when none was started.
     */
    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Walks the view tree depth-first and adds the text of each visible TextView, buttons and
     * fields included, one per line. Visibility is checked on that view alone.
     */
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

    /**
     * Joins the text of every dialog still showing, in the order the dialogs were shown.
     */
    protected static String dialogText() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(text(dialog.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Presses a button of the alert in front. */
    protected static void press(int button) {
        // Takes the last showing AlertDialog in the shown order; at least one must be showing.
        AlertDialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                alert = (AlertDialog) dialog;
            }
        }
        alert.getButton(button).performClick();
        // Idling lets the button's handler and anything it posts run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
