/*
 * Retrofit declaration of a form-encoded POST to historyreplay_specific.php. It sends two route
 * ids, a route type and a date with a fixed header, and returns a list of rest5 records.
 */
package my.velleza.gtraccy.lotusgaon;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.models.rest5;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RestInterface5 {
    @Headers({"SchoolLotusGtrac: YOUR_API_KEY"})
    @FormUrlEncoded
    @POST("historyreplay_specific.php")
    Call<List<rest5>> historyreplay(@Field("route_id") String route_id,
                                    @Field("route_type") String route_type,
                                    @Field("date") String date,
                                    @Field("route_id2") String route_id2);

}
