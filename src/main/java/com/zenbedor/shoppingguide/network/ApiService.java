/*
 * Retrofit interface where every call is a GET on the base URL itself (".") with all parameters in
 * a query map, so the map's r value picks the endpoint, e.g. r=brand/cates in
 * BrandActivityPresenterImpl. Each method returns a cold RxJava2 Observable that sends the request
 * when subscribed and emits one parsed reply. Callers pass maps already signed by
 * RequestSignUtils; the interface adds no parameters itself.
 */
package com.zenbedor.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.zenbedor.shoppingguide.page.brand.bean.BrandBean;
import com.zenbedor.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.zenbedor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.zenbedor.shoppingguide.page.index.home.bean.HomePickPageBean;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeSignBean;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeTabBean;
import com.zenbedor.shoppingguide.page.personal.msg.MessageBean;
import com.zenbedor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 导购接口：GET ?r=<route>&...，参数由 RequestSignUtils 签名
 */
public interface ApiService {

    /**
     * The only method whose reply type is not a BaseResult.
     */
    @GET(".")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getSearchRecommend(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<HomeSignBean>> getSignState(@QueryMap Map<String, String> params);

    /**
     * Same reply type as getSignState; the two calls differ only by the values the caller puts in
     * the map.
     */
    @GET(".")
    Observable<BaseResult<HomeSignBean>> signIn(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<HomeFloatAdBean>> getHomeFloatAd(@QueryMap Map<String, String> params);

    /**
     * The payload is a boxed Integer, so it is null when the reply has no data field.
     */
    @GET(".")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<MessageBean>>> getMessageList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<HomePickPageBean>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<com.dtk.lib_base.entity.SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.dtk.lib_base.entity.SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<BrandCategoryBean>>> getBrandCategories(@QueryMap Map<String, String> params);

    /**
     * The brand list and brand detail share BrandBean, the first as a list and the second as a
     * single object.
     */
    @GET(".")
    Observable<BaseResult<List<BrandBean>>> getBrandList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<BrandBean>> getBrandDetail(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<com.zenbedor.shoppingguide.page.index.nine.bean.NineNewTabBean>>> getNineTabs(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.zenbedor.shoppingguide.page.index.nine.bean.NineGoodsListBean>> getNineGoods(@QueryMap Map<String, String> params);

    /**
     * Returns the rounds; RushBuyRoundBean.isCurrent marks the active one.
     */
    @GET(".")
    Observable<BaseResult<List<com.zenbedor.shoppingguide.model.RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.zenbedor.shoppingguide.page.index.ddq.bean.DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.zenbedor.shoppingguide.page.favorite.bean.CollectListBean>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * Data parses into a generic Object (Gson gives maps, lists or primitives), leaving status and
     * msg as the typed parts.
     */
    @GET(".")
    Observable<BaseResult<Object>> deleteCollect(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.zenbedor.shoppingguide.page.index.personal.bean.PersonalUserBean>> getPersonalUserInfo(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<com.zenbedor.shoppingguide.page.index.personal.bean.PersonalToolsBean>> getPersonalTools(@QueryMap Map<String, String> params);
}
