/*
 * Builds the Retrofit client that the service interface is created from.
 */
package com.CalbeMex.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderShopping {

    private static final String CurysRechargeURL = "https://partner.example";

    private static Retrofit retrofit;

    /**
     * Public and mutable; a new value is used only by clients built after the change.
     */
    public static String shoppingBaseURL = "https://b2b-api.example";

    /**
     * Each call builds a new OkHttpClient with 60-second connect and read timeouts and a new
     * Retrofit on shoppingBaseURL with a Gson converter. It stores that Retrofit in the static
     * field and returns it; earlier instances are never reused.
     */
    public static Retrofit getClientCyrus() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(shoppingBaseURL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;

    }
}
