/*
 * Common fields for JSON responses decoded by Gson: a message, a numeric status code, an error
 * type read from the error field, and optional validation details listing each failing key with
 * its message, type, path and constraint.
 */
package com.lorrolio.sdk.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class ApiBaseResponse {

    public String message;
    public int statusCode;
    @SerializedName("error") public String errorType;
    public ValidationBean validation;

    public static class ValidationBean {


        public String source;
        public List<ErrorsBean> errors;


        public static class ErrorsBean {


            public String key;
            public String message;
            public String type;
            public String path;
            public String constraint;
        }
    }
}
