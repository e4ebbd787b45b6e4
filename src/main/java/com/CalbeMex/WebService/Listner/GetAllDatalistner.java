/*
 * Callback pair for the all-data Retrofit call: onSuccess receives the Response, and onFailure
 * receives the Call and the Throwable.
 */
package com.CalbeMex.WebService.Listner;

import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetAllDatalistner {
    void onSuccess(Response<GetAllDataResponseBean> response);
    void onFailure(Call<GetAllDataResponseBean> call, Throwable t);
}
