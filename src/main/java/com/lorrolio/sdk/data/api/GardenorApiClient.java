/*
 * Builds one shared HTTP client for receipt validation and check-in, and chains the calls that
 * validate a single in-app receipt. validateInApp reads the advertising id info, wraps it with the
 * token and expiry cached in SharedPreferences, and calls check-in only when that token is empty
 * or past its expiry. A fresh token and expiry are then written back, and the receipt is posted
 * with the token as the Authorization header. The values under TOKEN_KEY and TOKEN_EXPIRE are the
 * state shared between calls.
 */
package com.lorrolio.sdk.data.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GardenorApiClient {

    /**
     * Created on first use by getGardenorService and reused afterwards.
     */
    private static GardenorService sGardenorService;
    static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    static String baseUrl;

    /**
     * Preference keys for the cached token and its absolute expiry in epoch milliseconds.
     */
    public static final String TOKEN_KEY = "TOKEN_API_IN_APP";
    public static final String TOKEN_EXPIRE = "TOKEN_API_IN_APP_EXPIRE";

    /**
     * Enumerate in app status
     */
    public static final int STATUS_PURCHASED = 0;

    static Retrofit retrofit;

    static {
        // Headers and bodies carry the auth token and receipts, so only the request line is logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(logging);
        // A JVM system property can override the base URL; without it the built-in default
        // applies.
        baseUrl = System.getProperty("gardenor.api.url", "https://api.inapp-service.example/api/1/");
        // Built once when the class loads, with the logging client, Gson for bodies and RxJava 2
        // Observables as return types.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public interface GardenorService {

        @POST("iap/validate")
        Observable<InAppValidateResponse> validate(@Header("Authorization") String authorization, @Body InAppReceiptContainer inApp);

        @POST("iap/validates")
        Observable<InAppValidateResponse> validates(@Header("Authorization") String authorization, @Body InAppValidateBody inApps);

        @POST("account/checkIn")
        Observable<CheckInResponse> checkIn(@Body CheckInBody checkInBody);
    }

    /**
     * Creates the Retrofit proxy on the first call and returns the cached one afterwards.
     */
    static GardenorService getGardenorService() {
        if (sGardenorService == null) {
            sGardenorService = retrofit.create(GardenorService.class);
        }
        return sGardenorService;
    }

    /**
     * Nothing runs until the returned Observable is subscribed. Errors such as Play services being
     * unavailable or a network failure reach subscribers through onError, not through the declared
     * throws.
     */
    public static Observable<InAppValidateResponse> validateInApp(final InAppReceiptContainer inApp, final String applicationKey, final Context context, final SharedPreferences sharedPreferences) throws GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {

         // Map to CheckInResponse using advertising id and token.
        Function<Info, Observable<CheckInResponse>> withAdvertisingId = new Function<Info, Observable<CheckInResponse>>() {
            @Override
            public Observable<CheckInResponse> apply(@NonNull Info advertisingIdInfo) throws Exception {
                // Filled from the cache, so nothing stored yields an empty token and expiry 0,
                // which forces a check-in.
                CheckInResponse checkInResponse = new CheckInResponse();
                checkInResponse.setToken(sharedPreferences.getString(TOKEN_KEY, ""));
                checkInResponse.setExpiresTimes(sharedPreferences.getLong(TOKEN_EXPIRE, 0));
                checkInResponse.setAdvertisingId(advertisingIdInfo);

                return Observable.just(checkInResponse);
            }
        };

        // Call CheckIn ONLY if token is expired or not yet present
        Function<CheckInResponse, Observable<CheckInResponse>> checkInIfNeeded = new Function<CheckInResponse, Observable<CheckInResponse>>() {
            @Override
            public Observable<CheckInResponse> apply(CheckInResponse resultCheckIn) throws Exception {
                // Cached token reused only when non-empty and not yet expired, e.g. stored expiry
                // 1,000,000 with now 999,000 reuses it, while now 1,001,000 triggers check-in.
                if (!TextUtils.isEmpty(resultCheckIn.getToken()) && System.currentTimeMillis() <= resultCheckIn.getExpiresTimes()) {
                    return Observable.just(resultCheckIn);
                }
                else {
                    CheckInBody checkInBody = new CheckInBody(applicationKey, inApp.toString());
                    return getGardenorService().checkIn(checkInBody);
                }
            }
        };

        // Store token & Expires times from CheckIn (if checkIn call)
        Function<CheckInResponse, Observable<CheckInResponse>> storeToken = new Function<CheckInResponse, Observable<CheckInResponse>>() {
            @Override
            public Observable<CheckInResponse> apply(CheckInResponse checkInResponse) throws Exception {

                // A reused cached response always carries a non-zero expiry and passes through
                // unchanged; a server response with no expiresTimes has its token saved and its
                // expiry set to now plus getTtl().
                if (checkInResponse.getExpiresTimes() == null || checkInResponse.getExpiresTimes() == 0) {
                    sharedPreferences.edit().putString(TOKEN_KEY, checkInResponse.getToken()).apply();
                    sharedPreferences.edit().putLong(TOKEN_EXPIRE, System.currentTimeMillis() + checkInResponse.getTtl()).apply();
                }
                return Observable.just(checkInResponse);
            }
        };

        // Validate Receipt using previous result(Ok, NOk, or exception)
        Function<CheckInResponse, ObservableSource<InAppValidateResponse>> validateReceipt = new Function<CheckInResponse, ObservableSource<InAppValidateResponse>>() {
            @Override
            public ObservableSource<InAppValidateResponse> apply(@NonNull CheckInResponse checkInResponse) throws Exception {
                // The token goes in as the raw Authorization value, with no scheme prefix added
                // here.
                return getGardenorService().validate(checkInResponse.getToken(), inApp);
            }
        };

        Observable<InAppValidateResponse> validationObservable = Observable.fromCallable(new Callable<Info>() {
            @Override
            public Info call() throws Exception {
                return AdvertisingIdClient.getAdvertisingIdInfo(context);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(withAdvertisingId)
                .flatMap(checkInIfNeeded)
                .flatMap(storeToken)
                .flatMap(validateReceipt);

        return validationObservable;
    }

}
