/*
 * Retrofit declaration of a form-encoded POST to historyreplay_new.php that sends one vehicle id
 * and returns a list of rest5 records.
 */
package my.velleza.gtraccy.lotusgaon;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.models.rest5;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestInterface51 {

    @FormUrlEncoded
    @POST("historyreplay_new.php")
    Call<List<rest5>> historyreplay(@Field("veh_id") String veh_id);


}
