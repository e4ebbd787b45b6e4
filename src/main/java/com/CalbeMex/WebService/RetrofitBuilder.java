/*
 * Builds a fresh Retrofit on each call, with 60-second read and connect timeouts and Gson for
 * request and response bodies.
 */
package com.CalbeMex.WebService;

import com.CalbeMex.Controller.AppController;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    /**
     * A Retrofit on the portal's base URL, with the timeouts and Gson converter of
     * RetrofitBuilderShopping.
     */
    public static Retrofit getClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        return new Retrofit.Builder()
                .baseUrl(AppController.domainName_base_retrofit)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
