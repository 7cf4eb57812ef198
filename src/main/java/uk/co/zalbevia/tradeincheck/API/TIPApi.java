package uk.co.zalbevia.tradeincheck.API;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import uk.co.zalbevia.tradeincheck.model.TIPParams;
import uk.co.zalbevia.tradeincheck.model.TradeResultPOJO;

/**
 * Uses Retrofit to create an implementation of the API endpoints defined by this interface
 *
 * Also sends the TIPParams as a JSON body
 */
public interface TIPApi {

    /**
     * With a Callback and a void return, Retrofit runs the call asynchronously. The name argument
     * fills {bcode} in the path, and params is serialised as the JSON body.
     */
    @Headers("Content-type: application/json")
    @POST("/products/barcode/{bcode}")
    void getResults(@Path("bcode") String name, @Body TIPParams params, Callback<TradeResultPOJO> tradeResults);
}
