package com.CalbeMex.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.CalbeMex.Controller.AppController;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends form requests through the app's Volley queue and hands each answer to the screen under
 * the tag it was sent with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void execute(int method, String url, HashMap<String, String> params, final String tag) {
        send(method, url, params, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onResponseHandler(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorHandler(error, tag);
            }
        });
    }

    /**
     * Queues a request whose form fields are params; BaseFragment sends through it too.
     */
    static void send(int method, String url, final HashMap<String, String> params, String tag,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    public abstract void onResponseHandler(String response, String tag);

    public abstract void onErrorHandler(VolleyError error, String tag);
}
