/*
 * Builds a new Retrofit ApiService on each call, with Gson bodies and RxJava2 Observables.
 */
package com.zenbedor.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端：Retrofit + Gson + RxJava2。
 * 设置了系统属性 guide.api.url 时，请求发往该地址，而不是代码里写的地址。
 */
public class ApiClient {

    public static final String API_URL_PROPERTY = "guide.api.url";

    public static ApiService create(String baseUrl) {
        // A set property wins over the argument. Retrofit rejects a base URL that does not end in
        // "/".
        String url = System.getProperty(API_URL_PROPERTY, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
