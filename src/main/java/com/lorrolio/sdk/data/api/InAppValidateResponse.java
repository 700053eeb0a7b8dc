package com.lorrolio.sdk.data.api;

/**
 * Answer of iap/validate. result.status is GardenorApiClient.STATUS_PURCHASED (0) when the server
 * accepts the receipt; an error answer carries the fields of ApiBaseResponse instead.
 */
public class InAppValidateResponse extends ApiBaseResponse {

    public Result result;

    public static class Result {

        public int status;
    }
}
