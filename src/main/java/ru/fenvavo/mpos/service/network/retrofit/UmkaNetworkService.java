/*
 * Retrofit declarations for the cash box's JSON endpoints. GET methods cover status, opening and
 * closing the cycle, and reports; POST methods send text or fiscal receipts as a JSON body. Every
 * method returns a single Response.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.fenvavo.mpos.service.network.request.umka.PrintReceiptRequest;
import ru.fenvavo.mpos.service.network.request.umka.PrintTextRequest;
import ru.fenvavo.mpos.service.network.response.umka.Response;

public interface UmkaNetworkService {

    /**
     * These are the query parameter names shared by the methods below; callers pass the values as
     * ints.
     */
    String PRINT_QUERY = "print";
    String NUMBER_QUERY = "number";

    /**
     * Because the path starts with a slash, it resolves against the host root, and any path in the
     * base URL is dropped.
     */
    @GET("/cashboxstatus.json")
    Single<Response> getCashBoxStatus();

    @GET("/cycleopen.json")
    Single<Response> openCycle(@Query(PRINT_QUERY) int printParamValue);

    @GET("/cycleclose.json")
    Single<Response> closeCycle(@Query(PRINT_QUERY) int printParamValue);

    @GET("/xreport.json")
    Single<Response> getXReport(@Query(PRINT_QUERY) int printParamValue);

    @GET("/calcreport.json")
    Single<Response> calculationReport(@Query(PRINT_QUERY) int printParamValue);

    @POST("/printtext.json")
    Single<Response> printText(@Body PrintTextRequest request);

    @POST("/fiscalcheck.json")
    Single<Response> printFiscalReceipt(@Body PrintReceiptRequest request);

    @GET("/fiscaldoc.json")
    Single<Response> getFiscalDocument(@Query(NUMBER_QUERY) int numberParam, @Query(PRINT_QUERY) int printParamValue);

}
