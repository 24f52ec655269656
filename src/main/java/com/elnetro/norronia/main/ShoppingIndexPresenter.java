/*
 * Loads the shopping home screen's data for a ShoppingIndexView: a search-area section, ads, the
 * main home components, and two marketing popups shown at most once per session. The search and
 * home paths each fetch a HomeParam first and compare it with a copy stored through SPUtil. When
 * they match they replay the stored index JSON; otherwise they call getIndexHome and store the new
 * param only after that call succeeds. Home components then pass through an RxJava chain that
 * fetches goods for some component types one request at a time, and the filled response is saved
 * and shown on the main thread. Boolean flags, checked and set in synchronized blocks, make a new
 * call return early while a request of the same kind is marked as running.
 */
package com.elnetro.norronia.main;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import j5.SPUtil;
import app.session.SessionCleaner;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.ad.data.AdResponses;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.HandlerMarketWindowBean;
import com.elnetro.norronia.model.bean.response.HomeParam;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.MarketCouponWindowBean;
import com.elnetro.norronia.model.bean.response.SeckillGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.List;

import app.common.UserManager;
import app.api.MallApi;

public class ShoppingIndexPresenter extends BasePresenter<ShoppingIndexView> {
    /**
     * Each flag is set before its request starts, and a call that finds it already true returns
     * without sending anything.
     */
    private boolean searchRequesting = false;
    private boolean homeRequesting = false;
    private boolean guideRequesting = false;
    private boolean adsRequesting = false;

    public ShoppingIndexPresenter(ShoppingIndexView view) {
        super(view);
    }

    /**
     * Starts all four loads at once; each returns early if its own request is still running, so
     * repeated refreshes don't stack requests. Results reach the view through callbacks, in
     * whatever order the network answers.
     */
    public void refreshAll() {
        requestSearchData();
        requestAds();
        requestGuideData();
        requestHomeData();
    }


    private void requestHomeData() {
        // The check and the set share one synchronized block, so two callers cannot both read
        // false and both start a request.
        synchronized (this) {
            if (homeRequesting) {
                return;
            } else {
                setHomeRequesting(true);
            }
        }
        SPUtil.i("首页优化netwo", "首页数据网络请求 start");

        // Only the param is fetched here; its value decides whether the stored index data can be
        // reused or must be fetched again.
        MallApi.getHomeParam(null, 0, new BaseRequestAgent.ResponseListener<HomeParam>() {
            @Override
            public void onSuccess(HomeParam homeParam) {
                // A missing param still goes through analyzeHomeData with null, so an attached
                // view ends up in its no-home-data state.
                if (homeParam == null || homeParam.data == null) {
                    synchronized (this) {
                        setHomeRequesting(false);
                    }
                    analyzeHomeData(null, false);

                } else if (getView() == null) {
                    synchronized (this) {
                        setHomeRequesting(false);
                    }
                } else {
                    String cachedHomeParamStr = SPUtil.getString(getView().getAct(), "shoppingIndexParam");

                    Gson gson = new Gson();

                    HomeParam cacheParam = null;
                    if (!TextUtils.isEmpty(cachedHomeParamStr)) {
                        // 拿参数
                        cacheParam = gson.fromJson(cachedHomeParamStr, HomeParam.class);
                    }

                    HomeParam newParam = homeParam.data;
                    String newParamStr = gson.toJson(newParam);
                    // Reuse needs three things: a stored param string, a new param equal to the
                    // stored one under HomeParam.equals, and non-empty stored home data. On a
                    // first launch nothing is stored, so the network branch runs.
                    if (!TextUtils.isEmpty(cachedHomeParamStr) && newParam.equals(cacheParam)
                            && !TextUtils.isEmpty(SPUtil.getString(getView().getAct(), "shoppingIndexData"))) {
                        // 当前没有在请求，且拿到缓存数据
                        synchronized (this) {
                            setHomeRequesting(false);
                        }
                        // 取出缓存数据
                        String originResultString = SPUtil.getString(getView().getAct(), "shoppingIndexData");
                        if (!TextUtils.isEmpty(originResultString)) {
                            IndexResponseNew response = gson.fromJson(originResultString, IndexResponseNew.class);

                            // Cached data still goes through analyzeHomeData, so component goods
                            // are fetched again before it is shown.
                            analyzeHomeData(response, false);
                        } else {
                            getView().showNoCachedData();
                        }
                    } else {
                        // 可以执行网络请求
                        MallApi.getIndexHome(null, 0, newParam.indexParams, newParam.changeFactor, new BaseRequestAgent.ResponseListener<IndexResponseNew>() {
                            @Override
                            public void onSuccess(IndexResponseNew response) {
                                synchronized (this) {
                                    setHomeRequesting(false);
                                }
                                SPUtil.i("首页优化netwo", "首页数据网络请求结束 成功 ");
                                if (getView() == null) {
                                    return;
                                }

                                // 只有首页数据请求成功后，参数才应该更新
                                SPUtil.putString(getView().getAct(), "shoppingIndexParam", newParamStr);

                                analyzeHomeData(response, true);
                            }

                            @Override
                            public void onError(BaseBean error) {
                                synchronized (this) {
                                    setHomeRequesting(false);
                                }
                                // 首页出错要通知用户
                                SPUtil.i("首页优化netwo", "首页数据网络请求结束 失败");
                                if (getView() != null) {
                                    CommonLoadingView.showErrorToast(error);
                                }
                                // A failed fetch falls back to the no-home-data state after the
                                // toast.
                                analyzeHomeData(null, false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(BaseBean error) {
                synchronized (this) {
                    setHomeRequesting(false);
                }
                SPUtil.i("首页优化netwo", "首页数据网络请求结束 失败");
                // 首页出错要通知用户
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                }
                analyzeHomeData(null, false);
            }
        });
    }


    /**
     * 请求广告数据
     */
    private void requestAds() {
        synchronized (this) {
            if (adsRequesting) {
                return;
            } else {
                setAdsRequesting(true);
            }
        }

        // Requests the ads for the "search" slot; the view only changes when both a response and
        // its data arrive.
        MallApi.getAds(null, "search", new BaseRequestAgent.ResponseListener<AdResponses>() {
            @Override
            public void onSuccess(AdResponses response) {
                synchronized (this) {
                    setAdsRequesting(false);
                }
                if (response != null && response.data != null && getView() != null) {
                    getView().showAds(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                synchronized (this) {
                    setAdsRequesting(false);
                }
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                }
            }
        });
    }


    private void requestGuideData() {
        // Logged-out users skip this request entirely and the flag is left untouched.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        synchronized (this) {
            if (guideRequesting) {
                return;
            } else {
                setGuideRequesting(true);
            }
        }
    }


    /**
     * A no-op consumer: the items in the component chain only signal progress, and their values
     * are never used.
     */
    private static void ignoreNext(String s) throws Exception {
    }

    /**
     * Error handler that drops the error; the caller still goes on to saveHomeData afterwards.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Shows the no-data state when the response or its component list is empty. Otherwise it loads
     * goods for each component, then saves and shows the whole response. fromNet is not read in
     * this body.
     */
    private void analyzeHomeData(IndexResponseNew response, boolean fromNet) {
        SPUtil.i("首页优化", "进入 analyzeOriginalIndexData ");
        if (getView() == null) {
            return;
        }

        if (response != null && response.data != null) {
            List<IndexResponseNew.NormalBean> data = response.data.normal;
            // concatMap subscribes to the next component only after the current one completes, so
            // goods requests run strictly one after another. subscribeOn starts the chain on an io
            // thread, and observeOn moves the three handlers to the main thread where the view is
            // touched.
            if (data != null && data.size() > 0) {
                // saveHomeData runs from the completion and error callbacks. The per-component loaders write goods
                // into decoration objects inside response, so what is saved carries whatever those
                // loaders had set.
                Observable.fromIterable(data)
                        .concatMap(this::buildDecorationSource)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(s -> {
                                    ignoreNext(s);
                                },
                                e -> {
                                    ignoreError(e);
                                    // The loaders report failures as onNext items, not errors, so
                                    // this branch only runs when something in the chain throws;
                                    // the response is still saved with whatever goods had already
                                    // been attached.
                                    saveHomeData(response);
                                },
                                () -> {
                                    // Runs once every component source has completed, so the saved
                                    // JSON includes goods attached by all the loaders.
                                    saveHomeData(response);
                                });
            } else {
                // Data was present but had no components, which gets the same no-data state as a
                // missing response.
                getView().showNoHomeData();
            }


        } else {
            getView().showNoHomeData();
        }
    }

    /**
     * 缓存首页数据并展示
     */
    private void saveHomeData(IndexResponseNew response) throws Exception {
        // Stores the response's Gson JSON under the key that requestHomeData and
        // loadCachedHomeData read; nothing is stored or shown if the view is gone.
        Gson gson = new Gson();
        if (getView() != null) {
            SPUtil.putString(getView().getAct(), "shoppingIndexData", gson.toJson(response));
            getView().showHomeData(response.data);
        }

    }

    /**
     * Types "CDT00023", "CDT00017" and "CDT00018" get one goods request per decoration. "CDT00035"
     * gets one seckill request. Other types and empty decoration lists get Observable.just("") so every
     * component still yields a source.
     */
    private ObservableSource<String> buildDecorationSource(IndexResponseNew.NormalBean normalBean) throws Exception {
        switch (normalBean.typeValue) {
            case "CDT00023":
            case "CDT00017":
            case "CDT00018":
                if (normalBean.decorations != null && normalBean.decorations.size() > 0) {
                    // Decorations are also chained with concatMap, so one component with three
                    // decorations makes three requests in sequence.
                    return Observable.fromIterable(normalBean.decorations)
                            .concatMap(decoration -> createSkuGoodsSource(normalBean, decoration));
                } else {
                    // 设置空数据源
                    return Observable.just("");
                }
            case "CDT00035":
                if (normalBean.decorations != null && normalBean.decorations.size() > 0) {
                    // 只处理一个秒杀组件
                    IndexResponseNew.NormalBean.DecorationsBean decoration = normalBean.decorations.get(0);
                    // Observable.create adapts the callback API; the source finishes only when
                    // loadSeckillGoods calls onComplete from its callback.
                    return Observable.create(emitter -> loadSeckillGoods(decoration, emitter));
                } else {
                    return Observable.just("");
                }
            default:
                return Observable.just("");
        }
    }

    // 请求秒杀商品数据
    private void loadSeckillGoods(IndexResponseNew.NormalBean.DecorationsBean decoration, ObservableEmitter<String> emitter) throws Exception {
        MallApi.getSeckillGoods(null, decoration.proSkuNum, new BaseRequestAgent.ResponseListener<SeckillGoodsResponse>() {
            @Override
            public void onSuccess(SeckillGoodsResponse response) {
                // 不管成功与否 都进图下一级
                if (response != null && response.data != null) {
                    // A null response or null data leaves localSeckillGoods as it was; the chain
                    // continues either way.
                    decoration.localSeckillGoods = response.data;
                }

                emitter.onNext("");
                emitter.onComplete();
            }

            @Override
            public void onError(BaseBean error) {
                // The error is emitted as a normal item followed by completion, so one failed
                // request does not stop the remaining components. The message string is ignored
                // downstream.
                emitter.onNext(error.message == null ? "" : error.message);
                emitter.onComplete();
            }
        });
    }

    // 创建组件商品源
    private ObservableSource<String> createSkuGoodsSource(IndexResponseNew.NormalBean normalBean, IndexResponseNew.NormalBean.DecorationsBean decoration) throws Exception {
        return Observable.create(emitter -> loadSkuGoods(decoration, normalBean, emitter));
    }

    // 请求组件商品
    private void loadSkuGoods(IndexResponseNew.NormalBean.DecorationsBean decoration, IndexResponseNew.NormalBean normalBean, ObservableEmitter<String> emitter) throws Exception {
        // With no codes to search by, no request is sent. The source must still emit and complete,
        // or concatMap would wait forever and saveHomeData would never run.
        if (TextUtils.isEmpty(decoration.skuCodes) && TextUtils.isEmpty(decoration.skuListCode)) {
            // 为空不请求数据，但是要发射通知
            emitter.onNext("");
            emitter.onComplete();
            return;
        }

        // The boolean argument is true only for CDT00023 components; the other two goods types
        // pass false.
        MallApi.searchGoodsSynthesize(null, 1, decoration.skuNum, decoration.skuCodes, decoration.skuListCode,
                "CDT00023".equals(normalBean.typeValue), 1, new BaseRequestAgent.ResponseListener<GoodsSearchResponse>() {
                    @Override
                    public void onSuccess(GoodsSearchResponse response) {
                        if (response != null && response.list != null) {
                            // Goods and their total are written onto the decoration itself;
                            // saveHomeData later serialises them as part of the response.
                            decoration.localGoods = response.list;
                            decoration.localGoodsTotal = response.total;
                        }

                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        emitter.onNext(error.message == null ? "" : error.message);
                        emitter.onComplete();
                    }
                });
    }


    /**
     * 请求搜索框区域的数据（简化过的首页数据）
     */
    private void requestSearchData() {
        synchronized (this) {
            if (searchRequesting) {
                return;
            } else {
                setSearchRequesting(true);
            }
        }

        // Mirrors requestHomeData but stores under its own keys, searchIndexParam and
        // searchIndexData, so the two sections' caches never collide.
        MallApi.getHomeParam(null, 2, new BaseRequestAgent.ResponseListener<HomeParam>() {
            @Override
            public void onSuccess(HomeParam homeParam) {
                if (homeParam == null || homeParam.data == null) {
                    synchronized (this) {
                        setSearchRequesting(false);
                    }
                } else if (getView() == null) {
                    synchronized (this) {
                        setSearchRequesting(false);
                    }
                } else {
                    String cachedHomeParamStr = SPUtil.getString(getView().getAct(), "searchIndexParam");

                    Gson gson = new Gson();

                    HomeParam cacheParam = null;
                    if (!TextUtils.isEmpty(cachedHomeParamStr)) {
                        // 拿参数
                        cacheParam = gson.fromJson(cachedHomeParamStr, HomeParam.class);
                    }

                    HomeParam newParam = homeParam.data;
                    String newParamStr = gson.toJson(newParam);
                    if (!TextUtils.isEmpty(cachedHomeParamStr) && newParam.equals(cacheParam)
                            && !TextUtils.isEmpty(SPUtil.getString(getView().getAct(), "searchIndexData"))) {
                        // 当前没有在请求，且拿到缓存数据
                        synchronized (this) {
                            setSearchRequesting(false);
                        }
                        // 取出缓存数据
                        String originResultString = SPUtil.getString(getView().getAct(), "searchIndexData");
                        if (!TextUtils.isEmpty(originResultString)) {
                            IndexResponseNew response = gson.fromJson(originResultString, IndexResponseNew.class);
                            // Setting originResultString to the JSON just read makes
                            // dispatchSearchData store the same string back unchanged.
                            response.originResultString = originResultString;
                            dispatchSearchData(response);
                        }
                    } else {
                        // 重新执行网络请求
                        MallApi.getIndexHome(getView().getAct(), 2, newParam.indexParams, newParam.changeFactor, new BaseRequestAgent.ResponseListener<IndexResponseNew>() {
                            @Override
                            public void onSuccess(IndexResponseNew response) {
                                synchronized (this) {
                                    setSearchRequesting(false);
                                }
                                if (getView() == null) {
                                    return;
                                }
                                // 只有网络请求成功后，参数才应该更新
                                SPUtil.putString(getView().getAct(), "searchIndexParam", newParamStr);

                                dispatchSearchData(response);
                            }

                            @Override
                            public void onError(BaseBean error) {
                                synchronized (this) {
                                    setSearchRequesting(false);
                                }
                                // 出错要通知用户
                                if (getView() != null) {
                                    CommonLoadingView.showErrorToast(error);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(BaseBean error) {
                synchronized (this) {
                    setSearchRequesting(false);
                }
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                }
            }
        });
    }

    private void dispatchSearchData(IndexResponseNew response) {
        if (getView() == null) {
            return;
        }
        if (response == null || response.data == null) {
            return;
        }

        // 缓存搜索区域的原始数据
        SPUtil.putString(getView().getAct(), "searchIndexData", response.originResultString);


        List<IndexResponseNew.NormalBean> responseNormals = response.data.normal;
        if (responseNormals == null || responseNormals.size() == 0) {
            return;
        }

        // Only the first CDT00036 component is shown, and the loop returns right after it. If none
        // is found, the search area is left unchanged.
        for (IndexResponseNew.NormalBean bean : responseNormals) {
            if ("CDT00036".equals(bean.typeValue)) {
                if (getView() != null) {
                    // 通知搜索区域显示
                    getView().showSearchDecorations(bean.decorations);
                    return;
                }
            }
        }
    }


    /**
     * Shows the stored home data directly, with no param check and no goods loading. It calls
     * getView() without a null check, so it must run while a view is attached.
     */
    public void loadCachedHomeData() {
        Gson gson = new Gson();

        String homeStr = SPUtil.getString(getView().getAct(), "shoppingIndexData");
        if (!TextUtils.isEmpty(homeStr)) {
            IndexResponseNew response = gson.fromJson(homeStr, IndexResponseNew.class);
            getView().showHomeData(response.data);
        }
    }

    // 终端营销弹窗接口
    public void requestMarketCouponWindow() {
        // The session flag is set only when data arrives and a view is present. A failed or empty
        // response therefore lets a later call ask again.
        if (!SessionCleaner.isCouponWindowShown()) {
            MallApi.getMarketCouponWindow(null, new BaseRequestAgent.ResponseListener<MarketCouponWindowBean>() {
                @Override
                public void onSuccess(MarketCouponWindowBean bean) {
                    if (bean != null && bean.data != null && getView() != null) {
                        SessionCleaner.markCouponWindowShown();
                        getView().showMarketCouponWindow(bean.data);
                    }
                }

                // Errors are ignored and the flag stays unset, so the popup can still be requested
                // later in the session.
                @Override
                public void onError(BaseBean error) {

                }
            });
        }
    }

    // 处理过的终端营销弹窗接口
    public void requestHandlerMarketWindow() {
        if (!SessionCleaner.isMarketWindowShown()) {
            MallApi.getMarketWindow(null, new BaseRequestAgent.ResponseListener<HandlerMarketWindowBean>() {
                @Override
                public void onSuccess(HandlerMarketWindowBean bean) {
                    // An empty list counts as nothing to show and does not mark the popup as
                    // shown.
                    if (bean != null && bean.data != null && bean.data.size() != 0 && getView() != null) {
                        SessionCleaner.markMarketWindowShown();
                        getView().showHandlerMarketWindows(bean.data);
                    }
                }

                @Override
                public void onError(BaseBean error) {

                }
            });
        }
    }

    /**
     * These setters are public and do plain writes, with none of the synchronized check-and-set
     * the request methods use.
     */
    public void setHomeRequesting(boolean homeRequesting) {
        this.homeRequesting = homeRequesting;
    }

    public void setAdsRequesting(boolean adsRequesting) {
        this.adsRequesting = adsRequesting;
    }

    public void setSearchRequesting(boolean searchRequesting) {
        this.searchRequesting = searchRequesting;
    }

    public void setGuideRequesting(boolean guideRequesting) {
        this.guideRequesting = guideRequesting;
    }

}
