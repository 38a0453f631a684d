package my.velleza.gtraccy.lotusgaon.network;

// The tracking server (trackingdashboard/...); the setting gtrac.url points it elsewhere.
public class ForRestBaseGtrac {
    public static final String BASE_URL = "http://203.0.113.56/";

    public static <S> S createService(Class<S> serviceClass) {
        return ForRestBase.build(System.getProperty("gtrac.url", BASE_URL)).create(serviceClass);
    }
}
