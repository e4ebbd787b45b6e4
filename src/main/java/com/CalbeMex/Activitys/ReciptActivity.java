package com.CalbeMex.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a MicroATM result, passed as JSON in "mATMResult", one field a line, with the client
 * reference id of the request in "clientrefid2".
 */
public class ReciptActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView receipt = new TextView(this);
        receipt.setPadding(32, 32, 32, 32);
        setContentView(receipt);
        StringBuilder text = new StringBuilder();
        try {
            JSONObject result = new JSONObject(getIntent().getStringExtra("mATMResult"));
            for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                String key = keys.next();
                text.append(key).append(": ").append(result.getString(key)).append('\n');
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        text.append("clientrefid: ").append(getIntent().getStringExtra("clientrefid2"));
        receipt.setText(text);
    }
}
