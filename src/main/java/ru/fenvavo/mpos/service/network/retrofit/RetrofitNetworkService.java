package ru.fenvavo.mpos.service.network.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitNetworkService {

    /**
     * Posts the flat request body to the operation path (relative to the base url) and returns
     * the reply object.
     */
    @POST
    Single<JsonObject> postRequest(@Url String path, @Body JsonObject body);
}
