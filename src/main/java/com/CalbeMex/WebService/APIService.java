/*
 * Declares the Retrofit endpoints, each an HTTP POST to the same path on the base URL, with the
 * reply converted into the given bean types. The form-encoded methods send every map entry as a
 * form field, while generateTicket sends a multipart body.
 */
package com.CalbeMex.WebService;

import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path part
     * of the base URL.
     */
    @FormUrlEncoded
    @POST("/api/AndroidServices.aspx?")
    Call<GetAllDataResponseBean> getAllData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidServices.aspx?")
    Call<List<GetAllBankResponseBean>> getAllBank(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidServices.aspx?")
    Call<List<GetOTPResponseBean>> getSendOTP(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidServices.aspx?")
    Call<List<GetBankDetailsResponseBean>> getBankDetails(@FieldMap HashMap<String, String> map);

    /**
     * Sends a part named Request plus a file part whose name and content type come from the
     * MultipartBody.Part itself.
     */
    @Multipart
    @POST("/api/AndroidServices.aspx?")
    Call<List<GetGenerateTicketResponseBean>> generateTicket(@Part("Request") RequestBody route, @Part MultipartBody.Part file);
}
