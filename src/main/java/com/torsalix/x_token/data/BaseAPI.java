/*
 * Shared base for the app's API classes: it builds one YYRetrofitHelper per instance and provides
 * reusable RxJava pieces for request chains. The constructor passes the helper a handler factory
 * that wraps each AESRetrofitAPI in a ProxyHandler, then builds one response transformer. That
 * transformer maps each IResponse through three functions in a fixed order into a RespBean,
 * subscribing on the IO scheduler. saveCache writes results to a local database table derived from
 * the URL, and cache reads the same table back, so both must get the same url and params to meet.
 * recordTime logs elapsed times, and getMapParams and getReqParams start parameter sets with the
 * current language.
 */
package com.torsalix.x_token.data;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.framework.data.retrofit.IProxyHandler;
import com.torsalix.framework.data.retrofit.LogFunction;
import com.torsalix.framework.data.retrofit.YYRetrofitHelper;
import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.data.retrofit.ProxyHandler;
import com.torsalix.x_token.data.retrofit.RespFunction;
import com.torsalix.x_token.data.retrofit.TransformResponseFunction;
import com.torsalix.x_token.manager.ConfigManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Map;

public class BaseAPI implements APIPath {

    /**
     * Created once in the constructor and reachable by subclasses. Every request built from it
     * shares the proxy setup chosen there.
     */
    protected YYRetrofitHelper mHelper;

    /**
     * These three functions and the transformer are built once per instance and shared by every
     * chain that uses handleResponse.
     */
    private LogFunction<RespBean> mLogFunction;
    private RespFunction mRespFunction;
    private TransformResponseFunction mTransformResponseFunction;
    private ObservableTransformer<IResponse, RespBean> mResponseTransformer;


    /**
     * Delegates to the String constructor with a fixed base URL. Use the other constructor to
     * target a different host.
     */
    public BaseAPI() {
        this("https://api.example");
    }

    public BaseAPI(String baseUrl) {
        // The helper asks this factory for a handler per AESRetrofitAPI. Each call returns a new
        // ProxyHandler around the given api, so no handler state is shared between APIs.
        mHelper = new YYRetrofitHelper(baseUrl, new IProxyHandler() {
            @Override
            public InvocationHandler getProxy(AESRetrofitAPI api) {
                return new ProxyHandler(api);
            }
        });
        mTransformResponseFunction = new TransformResponseFunction();
        mLogFunction = new LogFunction<>();
        mRespFunction = new RespFunction();

        // Built once here rather than in handleResponse so that every caller receives the same
        // transformer object.
        mResponseTransformer = new ObservableTransformer<IResponse, RespBean>() {
            @Override
            public ObservableSource<RespBean> apply(@NonNull Observable<IResponse> upstream) {
                // Each item passes through transform, then log, then resp, in that order.
                // subscribeOn places the subscription, and so the upstream work, on the IO
                // scheduler regardless of the thread the caller subscribes from.
                return upstream.map(mTransformResponseFunction)
                        .map(mLogFunction)
                        .map(mRespFunction)
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Returns the shared transformer built in the constructor, which is meant for use with compose
     * on an Observable of IResponse.
     */
    protected ObservableTransformer<IResponse, RespBean> handleResponse() {
        return mResponseTransformer;
    }

    /**
     * Replacing each "/" with "_" gives the table name, so "/api/v3/app/coin" becomes
     * "_api_v3_app_coin". Each item is stored as JSON under that table and params, then passed on
     * unchanged. The write happens on whatever thread delivers the item, and an exception from it
     * becomes an onError on the chain.
     */
    protected ObservableTransformer<RespBean, RespBean> saveCache(final String url, final Map<String, String> params) {
        final String tableName = url.replace("/", "_");
        return new ObservableTransformer<RespBean, RespBean>() {
            @Override
            public ObservableSource<RespBean> apply(Observable<RespBean> upstream) {
                return upstream.map(new Function<RespBean, RespBean>() {
                    @Override
                    public RespBean apply(RespBean respBean) throws Exception {
                        DBUtil.getInstance(SampleApp.getInstance().getContext(), 1).saveJsonToDatabase(tableName, params, JSON.toJSONString(respBean));
                        LogUtil.i("marketAPI", "save cache" + url);
                        return respBean;
                    }
                });
            }
        };
    }

    /**
     * Emits the stored RespBean first, if there is one, and then everything from the given network
     * observable. A subscriber can therefore receive a cached item followed by a fresh one. The
     * table name is derived exactly as in saveCache, so a hit needs the same url and params that
     * were saved.
     */
    protected Observable<RespBean> cache(final String url, final Map<String, String> params, final Observable<RespBean> observable) {
        final String tableName = url.replace("/", "_");
        return Observable.concat(Observable.create(new ObservableOnSubscribe<RespBean>() {
            @Override
            public void subscribe(ObservableEmitter<RespBean> emitter) throws Exception {
                String cache = DBUtil.getInstance(SampleApp.getInstance().getContext(), 1).getJsonFromDatabase(tableName, params);
                // A null or empty string counts as a miss, and only the network result follows.
                if (cache != null && cache.length() > 0) {
                    LogUtil.i("marketAPI", "use cache" + url);
                    // If the stored JSON fails to parse, the exception thrown inside create is
                    // delivered as onError. concat then stops there and never subscribes to the
                    // network observable.
                    emitter.onNext(JSON.parseObject(cache, RespBean.class));
                }
                // complete so that concat goes on to the network observable
                emitter.onComplete();
            }
        }), observable);
    }

    /**
     * begin and end are fields of the returned transformer, so each call to recordTime gets its
     * own pair. Every subscription to a chain built from that transformer overwrites the same
     * pair.
     */
    protected ObservableTransformer<RespBean, RespBean> recordTime(final String url) {
        return new ObservableTransformer<RespBean, RespBean>() {

            long begin;
            long end;

            @Override
            public ObservableSource<RespBean> apply(Observable<RespBean> upstream) {
                // begin is stamped at subscription, and each later event logs its time minus
                // begin. For example, subscribing at 1000 ms and getting an item at 1250 ms logs
                // 250. Used with cache, a cached item and then a network item each log their own
                // elapsed time.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        begin = System.currentTimeMillis();
                        LogUtil.e("HTTP === " + url + " begin is : " + System.currentTimeMillis());

                    }
                }).doOnNext(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        end = System.currentTimeMillis();
                        LogUtil.e("HTTP === " + url + " end is : " + System.currentTimeMillis());
                        LogUtil.e("HTTP === " + url + " onNext  time is : " + (end - begin));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        end = System.currentTimeMillis();
                        LogUtil.e("HTTP === " + url + " end is : " + System.currentTimeMillis());
                        LogUtil.e("HTTP === " + url + " doOnComplete time is : " + (end - begin));
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        end = System.currentTimeMillis();
                        LogUtil.e("HTTP === " + url + " end is : " + System.currentTimeMillis());
                        LogUtil.e("HTTP === " + url + " doOnError time is : " + (end - begin));
                    }
                });
            }
        };
    }

    /**
     * Returns a new map on each call, so callers can add their own keys. Setting 0 gives "zh-cn",
     * 1 gives "en-us", and any other value falls back to "zh-cn".
     */
    protected Map<String, String> getMapParams() {
        Map<String, String> hashMap = new HashMap<>();
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                hashMap.put("lan", "zh-cn");
                break;
            case 1:
                hashMap.put("lan", "en-us");
                break;
            default:
                hashMap.put("lan", "zh-cn");
                break;
        }
        return hashMap;
    }

    /**
     * Uses the same mapping as getMapParams but fills a ReqMap. The two switches must be kept in
     * step when a language is added.
     */
    protected ReqMap getReqParams() {
        ReqMap req = new ReqMap();
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                req.put("lan", "zh-cn");
                break;
            case 1:
                req.put("lan", "en-us");
                break;
            default:
                req.put("lan", "zh-cn");
                break;
        }
        return req;
    }
}
