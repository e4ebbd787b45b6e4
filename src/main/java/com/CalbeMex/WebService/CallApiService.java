/*
 * Runs the get-all-data request asynchronously and hands its outcome to a GetAllDatalistner.
 */
package com.CalbeMex.WebService;

import android.content.Context;

import com.CalbeMex.WebService.Listner.GetAllDatalistner;
import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single shared instance. The context (the application's, so that no screen is held) and
 * apiService fields are overwritten on every call.
 */
public class CallApiService {

    private static final CallApiService ourInstance = new CallApiService();
    static APIService apiService;
    Context context;


    public static CallApiService getInstance() {
        return ourInstance;
    }

    private CallApiService() {
    }

    /**
     * Enqueues the request on a freshly built service. onSuccess receives the raw Response for
     * every HTTP reply, including error status codes, so the listener has to check the status and
     * a possibly null body. onFailure receives network and conversion errors. On Android, Retrofit
     * delivers both callbacks on the main thread.
     */
    public void Call_AllData(Context context, HashMap<String, String> map, final GetAllDatalistner dmrTransactionListner) {
        this.context = context.getApplicationContext();
        callService();
        Call<GetAllDataResponseBean> call = apiService.getAllData(map);
        call.enqueue(new Callback<GetAllDataResponseBean>() {
            @Override
            public void onResponse(Call<GetAllDataResponseBean> call, Response<GetAllDataResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetAllDataResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }


    private void callService() {
        // Built anew for each request from getClientCyrus, so a changed base URL reaches the very
        // next call.
        apiService = RetrofitBuilderShopping.getClientCyrus().create(APIService.class);
    }
}
