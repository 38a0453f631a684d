package my.velleza.gtraccy.lotusgaon.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// The school's server (login.php, otp.php); the setting school.url points it elsewhere.
public class ForRestBase {
    public static final String BASE_URL = "http://203.0.113.56/schoolapp/";

    public static <S> S createService(Class<S> serviceClass) {
        return build(System.getProperty("school.url", BASE_URL)).create(serviceClass);
    }

    static Retrofit build(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post) // callbacks on the main thread, as on a phone
                .build();
    }
}
