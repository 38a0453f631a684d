/*
 * Declares the HTTP endpoints for Retrofit to implement. Three form-encoded POSTs, each carrying a
 * fixed custom header, handle OTP sending, login and vehicle history. Two GET calls with query
 * parameters fetch a dated journey path and a vehicle's current location. Each method returns a
 * Call that the caller runs or enqueues.
 */
package my.velleza.gtraccy.lotusgaon.network;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.models.Journeymodel;
import my.velleza.gtraccy.lotusgaon.models.otpi;
import my.velleza.gtraccy.lotusgaon.models.registeration_Class;
import my.velleza.gtraccy.lotusgaon.models.rest5;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface forinterface {
     @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
     @FormUrlEncoded
     @POST("otp.php")
     Call<otpi> sendotp
             (@Field("mobilenum") String mobilenum,
             @Field("message") String message);

     @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
     @FormUrlEncoded
     @POST("login.php")
     Call<List<registeration_Class>> sendkey
             (@Field("mobilenum") String mobilenum,
              @Field("mobilekey") String mobilekey,
              @Field("fromDevice") String fromDevice);

     @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
     @FormUrlEncoded
     @POST("historyreplay_new.php")
     Call<List<rest5>> getcurrentlocation
             (@Field("veh_id") String veh_id);

     /**
      * The leading slash makes Retrofit resolve this path from the host root and drop any path in
      * the base URL; the other endpoints are relative to the base URL.
      */
     @GET("/trackingdashboard/getpathwithDateDaignostic")
     Call<Journeymodel>gettodayjourney(@Query("vId") String vId,
                                       @Query("userid") String userid,
                                       @Query("startdate") String startdate,
                                       @Query("enddate") String enddate,
                                       @Query("requestfor") String requestfor);

     @GET("trackingdashboard/getcurrentlocation")
     Call<livelist> getlivedetailmap(
                                     @Query("vehid") String vehId,
                                     @Query("userid") String userId
     );

}
