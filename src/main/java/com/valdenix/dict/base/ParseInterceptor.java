/*
 * Signs each request sent by the OkHttp client it is added to. It sends a timestamp and a
 * signature computed natively from that timestamp, and a 404 reply sets a static flag.
 */
package com.valdenix.dict.base;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParseInterceptor implements Interceptor {

    public static boolean SIGN_ERROR = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The timestamp is milliseconds since the epoch as a decimal string; the same value goes
        // out as t and is signed for s.
        String time = new Date().getTime() + "";
        builder.addHeader("Sign", "1234567");
        builder.addHeader("s", getSign(time));
        builder.addHeader("t", time);
        Response response = chain.proceed(builder.build());
        if (response.code() == 404) {
            SIGN_ERROR = true;
            return response;
        }
        return response;
    }

    private String getSign(String time) {
        return getMDS(time).toLowerCase();
    }

    public native String getMDS(String timestamp);

    static {
        // The native library loads when the class initializes, which must happen before getMDS can
        // be called.
        System.loadLibrary("core-lib");
    }

}
