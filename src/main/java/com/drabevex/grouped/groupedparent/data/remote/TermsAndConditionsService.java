/*
 * Fetches the plain-text terms file as a raw body from a fixed path under the base URL.
 */
package com.drabevex.grouped.groupedparent.data.remote;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TermsAndConditionsService {

    @GET("grouped-app-file-storage/terms/terms.txt")
    Call<ResponseBody> loadTermsAndConditions();

}
