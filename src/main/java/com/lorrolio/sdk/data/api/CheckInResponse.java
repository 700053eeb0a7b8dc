/*
 * Holds a check-in result: the auth token, the advertising id info, a lifetime in seconds and an
 * absolute expiry in epoch milliseconds.
 */
package com.lorrolio.sdk.data.api;

import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;

import java.util.concurrent.TimeUnit;

public class CheckInResponse {

    /**
     * Margin taken off the lifetime so the cached token counts as expired 15 seconds early.
     */
    private static final long TIME_CHECK =  TimeUnit.SECONDS.toMillis(15);

    private String token;
    private Info advertisingId;
    private String expiresIn;
    private long ttl;
    private Long expiresTimes;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Info getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(Info advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Converts seconds to milliseconds and subtracts the margin, e.g. ttl 3600 gives 3,600,000 −
     * 15,000 = 3,585,000; a ttl under 15 gives a negative value.
     */
    public long getTtl() { return TimeUnit.SECONDS.toMillis(ttl) - TIME_CHECK; }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setExpiresTimes(Long expiresTimes) {
        this.expiresTimes = expiresTimes;
    }

    public Long getExpiresTimes() {
        return expiresTimes;
    }
}
