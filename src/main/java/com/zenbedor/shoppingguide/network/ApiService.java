package com.zenbedor.shoppingguide.network;

import com.zenbedor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 导购接口：GET ?r=<route>&...，参数由 RequestSignUtils 签名
 */
public interface ApiService {

    @GET(".")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    // more calls above
}
