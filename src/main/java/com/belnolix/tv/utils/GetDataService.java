/*
 * Retrofit interface whose one call posts form-encoded set and day fields to the API path and
 * returns a Call typed to Radio_Model.
 */
package com.belnolix.tv.utils;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetDataService {
    @FormUrlEncoded
    @POST("apis/api.php?")
    Call<Radio_Model> getSchedule(@Field("set") String set, @Field("day") String day);
}
