/*
 * Fetches app-wide data from the backend over Rx streams and sends each result to one of several
 * places. Rates and user info go to static AppCfg fields, preferences and bus events; exchanges,
 * pairs, options and the country list go to the local database; version info goes to the view.
 * Every Disposable is passed to addSubscribe, so each request lives only as long as this presenter
 * does. getAllExchanges starts getAllPairs from inside its own parsing step. Most results reach
 * the main thread through observeOn; getAllPairs and pingTest move their requests to worker
 * threads instead.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.entity.RateEntity;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.entity.VersionInfoEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.MainContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BaseRxPresenter<MainContract.View> implements MainContract.Presenter {
    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getRate() {
        // On success the rate is cached in AppCfg, marked as fetched, announced with RATE_CHANGE
        // and written through SPUtil.putPub under key "15". A failed request is dropped without
        // telling the view.
        addSubscribe(mRetrofitHelper.coinAPI()
                .getRate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                               @Override
                               public void accept(RespBean respBean) throws Exception {
                                   LogUtil.e("LOOP === RATE ");
                                   // The whole data string is mapped straight onto RateEntity, so
                                   // field names in the response must match the entity.
                                   RateEntity rateEntity = JSONObject.parseObject(respBean.getData(), RateEntity.class);
                                   AppCfg.mRateEntity = rateEntity;
                                   // The flag goes from false to true on the first success, and
                                   // this method never clears it.
                                   if (!AppCfg.mHasGetRate) {
                                       AppCfg.mHasGetRate = true;
                                   }
                                   AppBus.post(new AppEvent(AppEventType.RATE_CHANGE));
                                   // The preference is written after the event is posted, so
                                   // listeners read the new rate from AppCfg rather than from
                                   // preferences.
                                   SPUtil.putPub("15", rateEntity.toString());

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                ));
    }

    @Override
    public void getUserInfo() {
        // Errors go to DefaultErrorConsumer with the view, unlike the silent handlers used for
        // rates and exchanges.
        addSubscribe(mRetrofitHelper.userAPI().getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        String info = respBean.getData();
                        // With empty data the method returns early: the user is not replaced,
                        // nothing is saved and ON_USER_INFO is not posted.
                        if (TextUtils.isEmpty(info)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(info);

                        String todayOnlineTime = object.getString("today_online_time");
                        // If today_online_time is missing or not a whole number, such as null or
                        // "3h", parseInt throws. The time is then set to -1 and the user update
                        // still goes ahead.
                        try {
                            AppCfg.setUserOnlineTime(Integer.parseInt(todayOnlineTime));
                        } catch (Exception e) {
                            AppCfg.setUserOnlineTime(-1);
                        }

                        // The nested "user" object replaces the user held by mApp. The holder's
                        // whole toString form is then saved under key "1" before listeners are
                        // told through ON_USER_INFO.
                        UserEntity userEntity = JSON.parseObject(object.getString("user"), UserEntity.class);
                        mApp.getUser().setUser(userEntity);
                        SPUtil.put("1", mApp.getUser().toString());

                        AppBus.post(new AppEvent(AppEventType.ON_USER_INFO));
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    @Override
    public void getVersionInfo() {
        // Parsing runs in map before observeOn, so only the finished VersionInfoEntity crosses to
        // the main thread for handleVersion.
        addSubscribe(mRetrofitHelper.userAPI().getVersionInfo()
                .map(new Function<RespBean, VersionInfoEntity>() {
                    @Override
                    public VersionInfoEntity apply(RespBean respBean) throws Exception {
                        String info = respBean.getData();
                        VersionInfoEntity infoEntity = JSON.parseObject(info, VersionInfoEntity.class);

                        return infoEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfoEntity>() {
                    @Override
                    public void accept(VersionInfoEntity versionInfoEntity) throws Exception {
                        mView.handleVersion(versionInfoEntity);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * 获取所有交易所数据
     */
    @Override
    public void getAllExchanges() {
        addSubscribe(mRetrofitHelper.coinAPI().getExchanges()
                .map(new Function<RespBean, List<MarketEntity>>() {
                    @Override
                    public List<MarketEntity> apply(RespBean respBean) throws Exception {
                        // The list starts empty and is returned as is when there is nothing to
                        // parse. In that case neither the database write nor the pair request
                        // happens.
                        List<MarketEntity> marketEntities = new ArrayList<>();

                        String info = respBean.getData();
                        JSONObject jsonObject = JSON.parseObject(info);
                        int count = jsonObject.getIntValue("count");
                        String data = jsonObject.getString("data");
                        if (TextUtils.isEmpty(data)) {
                            return marketEntities;
                        }

                        // Each entry is a positional array: 0 name, 1 cn_name, 2 exchange id, 3
                        // country, 4 pair count, 5 24h USD volume as text, 6 icon.
                        JSONArray array = JSON.parseArray(data);
                        if (array == null) {
                            return marketEntities;
                        }
                        for (int i = 0; i < array.size(); i++) {
                            // Each entry is read by position, as laid out in the comment above.
                            JSONArray item = array.getJSONArray(i);
                            MarketEntity entity = new MarketEntity();
                            // Every entry is tagged coin type 2. Element 0 fills both name and
                            // exchangeName. For example, an entry whose element 4 is 12 gets
                            // pairCount 12.
                            entity.setCoinType(2);
                            entity.setName(item.getString(0));
                            entity.setCn_name(item.getString(1));
                            entity.setExchangeId(item.getString(2));
                            entity.setExchangeName(item.getString(0));
                            entity.setCountry(item.getString(3));
                            entity.setPairCount(item.getIntValue(4));
                            entity.setVolume_usd_24h(TextUtil.getDouble(item.getString(5)));
                            entity.setIcon(item.getString(6));

                            marketEntities.add(entity);
                        }

                        // 放入数据库
                        DBUtil.getInstance(mApp.getContext(), 1)
                                .saveStringToDatabase("name_data", "2", JSON.toJSONString(marketEntities));

                        // 获取所有交易对
                        getAllPairs(marketEntities);
                        // The list is saved as JSON under key "2", and getAllPairs is started
                        // inside this map step, before observeOn. The pair request therefore
                        // begins on the thread that delivered the exchange response.
                        return marketEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MarketEntity>>() {
                               // Everything useful happens in the map step, so the emitted list is
                               // not read here.
                               @Override
                               public void accept(List<MarketEntity> marketEntities) throws Exception {

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                ));
    }

    /**
     * 获取所有交易对数据
     *
     * @param marketEntities
     */
    @Override
    public void getAllPairs(final List<MarketEntity> marketEntities) {
        // This runs on a new thread. Only the raw "data" string of the response is stored, under
        // key "16", without being parsed into entities.
        addSubscribe(mRetrofitHelper.coinAPI().getPairs()
                .subscribeOn(Schedulers.newThread())
                .map(new Function<RespBean, List<MarketEntity>>() {
                    @Override
                    public List<MarketEntity> apply(RespBean respBean) throws Exception {
                        // This local list shadows the parameter and is emitted empty.
                        List<MarketEntity> marketEntities = new ArrayList<>();

                        // 放进数据库
                        String info = respBean.getData();
                        JSONObject jsonObject = JSON.parseObject(info);
                        String data = jsonObject.getString("data");
                        DBUtil.getInstance(mApp.getContext(), 1)
                                .saveStringToDatabase("name_data", "16", data);

                        return marketEntities;
                    }
                })
                .subscribe(new Consumer<List<MarketEntity>>() {
                               @Override
                               public void accept(List<MarketEntity> marketEntities) throws Exception {

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                ));
    }

    @Override
    public void getOption() {
        addSubscribe(mRetrofitHelper.userAPI().getOption()
                .map(new Function<RespBean, List<OptionEntity>>() {
                    @Override
                    public List<OptionEntity> apply(RespBean respBean) throws Exception {
                        LogUtil.e("DATA IS  ： " + respBean.getData());
                        // Errors here, including parse failures, go to DefaultErrorConsumer. No
                        // observeOn is applied, so map and the subscriber run on the thread that
                        // emits the response.
                        List<OptionEntity> optionEntities = new ArrayList<OptionEntity>();

                        /**
                         * 每一项为数组：
                         * 只有一个元素时为 coin 类型：[coin_id]
                         * 否则为 ticker 类型：[exchange_id, base_assets, quote_assets, base_coin_id, quote_coin_id]
                         */
                        String info = respBean.getData();
                        JSONArray jsonArray = JSON.parseArray(info);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each entry is re-parsed from its string form into its own JSONArray.
                            JSONArray item = JSON.parseArray(jsonArray.getString(i));
                            OptionEntity entity = new OptionEntity();
                            // Only a size of exactly one means coin; any other size is read as a
                            // five-position ticker. For example, ["c1"] gives coin_id c1, and
                            // ["e1","BTC","USDT","b1","q1"] gives a ticker with base BTC and quote
                            // USDT.
                            if (item.size() == 1) { //coin类型
                                entity.setType("coin");
                                entity.setCoin_id(item.getString(0));
                            } else {
                                entity.setType("ticker");
                                entity.setExchange_id(item.getString(0));
                                entity.setBase_assets(item.getString(1));
                                entity.setQuote_assets(item.getString(2));
                                entity.setBase_coin_id(item.getString(3));
                                entity.setQuote_coin_id(item.getString(4));
                            }
                            optionEntities.add(entity);
                        }

                        // 存入数据库
                        DBUtil.getInstance(mApp.getContext(), 1)
                                .saveStringToDatabase("name_data", "8", JSON.toJSONString(optionEntities));

                        // The event is posted after the database write under key "8". Listeners
                        // that read the stored options therefore see the new list.
                        AppBus.post(new AppEvent(AppEventType.OPTION_CHANGE_ONLINE));
                        return optionEntities;
                    }
                })
                .subscribe(new Consumer<List<OptionEntity>>() {
                               @Override
                               public void accept(List<OptionEntity> optionEntities) throws Exception {

                               }
                           }
                        , new DefaultErrorConsumer(mView))
        );
    }

    @Override
    public void getInternationalCountry() {
        // Language setting 0 skips the request. Any other setting fetches the list with the fixed
        // locale "en-us".
        if (ConfigManager.getLanguageSetting() == 0) {
            return;
        }
        String locale = "en-us";
        addSubscribe(mRetrofitHelper.internationalAPI().getInternationalCountry(locale)
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String s) throws Exception {
                        // The response is stored as a raw string under key "14", with no parsing;
                        // failures are ignored.
                        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "14", s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void pingTest() {
        Disposable disposable;
        // Logged-in users hit an endpoint that answers with RespBean, and others one that answers
        // with a plain String. Both subscribe on the io scheduler and ignore the result and any
        // error.
        if (mApp.isLogin()) {
            disposable = mRetrofitHelper.userAPI().pingTest()
                    .subscribeOn(Schedulers.io()) // 请求与订阅在io线程
                    .subscribe(new Consumer<RespBean>() {
                        @Override
                        public void accept(RespBean respBean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            disposable = mRetrofitHelper.userAPI().pingTestNoLogin()
                    .subscribeOn(Schedulers.io()) // 请求与订阅在io线程
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
        // Both branches share this one registration. The request is already running by the time it
        // is tied to the presenter.
        addSubscribe(disposable);
    }

    @Override
    public void setTodayOnlineTime(String time) {
    }

    @Override
    public void getTodayOnlineTime() {
    }
}
