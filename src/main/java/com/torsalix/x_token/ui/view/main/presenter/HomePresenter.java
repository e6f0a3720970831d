/*
 * Feeds the home screen with its section list, the market-cap summary and a market trend series,
 * each fetched through the injected RetrofitHelper and handed to the view; every request is
 * registered with addSubscribe. getSection falls back on four built-in sections when the user is
 * logged out, the server holds none, or the request fails, and in the none case writes them back
 * through setSection. setSection turns a chosen list into a comma-separated key string and uploads
 * it, or stores it locally when logged out, then posts SECTION_CHANGE.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.ManageEntity;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.HomeContract;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BaseRxPresenter<HomeContract.View> implements HomeContract.Presenter {
    @Inject
    public HomePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }


    /**
     * finalList is shared by both branches and the error handler, so whatever reaches showList is
     * either the defaults or the server's rows copied into that same list.
     */
    @Override
    public void getSection() {
        // Type 2 marks a coin and carries a symbol, type 3 an exchange with an empty symbol,
        // matching how the server rows and setSection read the type.
        final List<SectionEntity> finalList = new ArrayList<>();
        finalList.add(new SectionEntity(2, "bitcoin", "Bitcoin", "BTC"));
        finalList.add(new SectionEntity(2, "ethereum", "Ethereum", "ETH"));
        finalList.add(new SectionEntity(3, "okex", "OKEx", ""));
        finalList.add(new SectionEntity(3, "binance", "Binance", ""));

        // Only a logged-in user asks the server; otherwise a one-item observable feeds the same
        // subscribe path without any request. In this branch observeOn precedes map, so the
        // parsing and the view calls inside it run on the main thread.
        addSubscribe((mApp.isLogin() ? mRetrofitHelper.userAPI()
                .getSection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> apply(RespBean respBean) throws Exception {
                        List<SectionEntity> list = new ArrayList<>();

                        String jsonData = JSONObject.parseObject(respBean.getData()).getString("data");
                        // No sections on the server, whether the field is absent or the text null,
                        // makes the defaults the user's choice: they are wrapped in ManageEntity
                        // and passed to setSection, which uploads them since this branch runs only
                        // when logged in.
                        if (jsonData == null || jsonData.equals("null")) {
                            List<ManageEntity> manageEntities = new ArrayList<>();
                            for (SectionEntity sectionEntity : finalList) {
                                ManageEntity manageEntity = new ManageEntity();
                                manageEntity.setSectionEntity(sectionEntity);
                                manageEntities.add(manageEntity);
                            }
                            setSection(manageEntities);
                        } else {
                            // The reply's data is a JSON object whose data field is a string
                            // holding an array of rows. Each row is an array: index 0 the kind, 1
                            // the id, 2 the cn_name, 3 the name; a row starting with "coin"
                            // becomes type 2 and also reads its symbol from index 4, any other row
                            // becomes type 3.
                            JSONArray jsonArray = JSON.parseArray(jsonData);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONArray jsonArray1 = JSON.parseArray(jsonArray.getString(i));
                                SectionEntity sectionEntity = new SectionEntity();
                                if (jsonArray1.getString(0).equals("coin")) {
                                    sectionEntity.setType(2);
                                    sectionEntity.setSymbol(jsonArray1.getString(4));
                                } else {
                                    sectionEntity.setType(3);
                                }
                                sectionEntity.setId(jsonArray1.getString(1));
                                sectionEntity.setCn_name(jsonArray1.getString(2));
                                sectionEntity.setName(jsonArray1.getString(3));
                                list.add(sectionEntity);
                            }
                            // Defaults are replaced only when at least one row parsed, so an empty
                            // array still shows the four built-ins; since the copy follows the
                            // loop, a row that throws leaves finalList untouched.
                            if (list.size() > 0) {
                                finalList.clear();
                                finalList.addAll(list);
                            }
                        }
                        mView.setHasGetSection(true);
                        return finalList;
                    }
                }) :
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        e.onNext(1);
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Integer, List<SectionEntity>>() {
                            @Override
                            public List<SectionEntity> apply(Integer integer) throws Exception {
                                mView.setHasGetSection(true);
                                return finalList;
                            }
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SectionEntity>>() {
                    @Override
                    public void accept(List<SectionEntity> sectionEntities) throws Exception {
                        mView.showList(sectionEntities);
                    }
                }, new Consumer<Throwable>() {
                    // A failed request or parse lands here: the view is told the sections were not
                    // fetched and is still given finalList, so a list is shown either way.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.setHasGetSection(false);
                        mView.showList(finalList);
                    }
                })
        );

    }

    /**
     * The reply's data string is parsed by fastjson into a MarketCapEntity and delivered on the
     * main thread; failures go to DefaultErrorConsumer. No subscribeOn is set, so the request's
     * thread is whatever the observable from coinAPI uses.
     */
    @Override
    public void getMarketCapData() {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getHomeMarketData()
                .map(new Function<RespBean, MarketCapEntity>() {
                    @Override
                    public MarketCapEntity apply(RespBean respBean) throws Exception {
                        MarketCapEntity marketCapEntity = JSON.parseObject(respBean.getData(), MarketCapEntity.class);
                        return marketCapEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MarketCapEntity>() {
                    @Override
                    public void accept(MarketCapEntity marketCapEntity) throws Exception {
                        mView.handleMarketCapData(marketCapEntity);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }


    /**
     * The request always asks for "1d"; key does not change what is fetched and is only handed
     * back with the result so the view can tell which call answered.
     */
    @Override
    public void getMarketTrend(final String key) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getMarketDetailTrend("1d")
                .map(new Function<RespBean, List<TrendEntity>>() {
                    @Override
                    public List<TrendEntity> apply(RespBean respBean) throws Exception {
                        // Same envelope as in getSection: a data field holding the rows as a
                        // string.
                        JSONArray jsonArray = JSON.parseArray(JSON.parseObject(respBean.getData()).getString("data"));
                        List<TrendEntity> trendEntities = new ArrayList<>();
                        if (jsonArray.size() == 0)
                            return trendEntities;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONArray json = jsonArray.getJSONArray(i);
                            TrendEntity entity = new TrendEntity();
                            // Row layout: index 0 the timestamp, 1 fills both market cap and
                            // price, 2 market cap excluding BTC, 3 volume, 4 volume excluding BTC;
                            // getFloatValue turns a null cell into 0.
                            entity.setTimestamp(json.getLongValue(0));
                            entity.setMarketCapUsd(json.getFloatValue(1));
                            entity.setPriceUsd(json.getFloatValue(1));
                            entity.setMarketCapUsdExcludeBtc(json.getFloatValue(2));
                            entity.setVolumeUsd(json.getFloatValue(3));
                            entity.setVolumeUsdExcludeBtc(json.getFloatValue(4));
                            trendEntities.add(entity);
                        }
                        return trendEntities;
                    }
                })
                .subscribe(new Consumer<List<TrendEntity>>() {
                    @Override
                    public void accept(List<TrendEntity> trendEntities) throws Exception {
                        mView.handleMarketTrend(trendEntities, key);
                    }
                }, new Consumer<Throwable>() {
                    // The view gets null only here, since an empty reply yields an empty list.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleMarketTrend(null, key);
                    }
                })
        );
    }

    /**
     * Each entry is copied into a new SectionEntity with id, name, cn_name and type but no symbol,
     * and its id is appended as coin:id for type 2 or exchange:id for type 3; other types stay in
     * the copy but not the string. Example: the four defaults give
     * coin:bitcoin,coin:ethereum,exchange:okex,exchange:binance.
     */
    public void setSection(List<ManageEntity> list) {
        StringBuilder sb = new StringBuilder();
        List<SectionEntity> listOption = new ArrayList<>();
        for (ManageEntity entity : list) {
            SectionEntity sectionEntity = new SectionEntity();
            sectionEntity.setId(entity.getSectionEntity().getId());
            sectionEntity.setName(entity.getSectionEntity().getName());
            sectionEntity.setCn_name(entity.getSectionEntity().getCn_name());
            sectionEntity.setType(entity.getSectionEntity().getType());
            if (entity.getSectionEntity().getType() == 2) {
                sb.append("coin:");
                sb.append(entity.getSectionEntity().getId());
                sb.append(",");
            } else if (entity.getSectionEntity().getType() == 3) {
                sb.append("exchange:");
                sb.append(entity.getSectionEntity
                        ().getId());
                sb.append(",");
            }
            listOption.add(sectionEntity);
        }
        // Drops the trailing comma; an empty list leaves an empty string.
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);

        // Logged in, SECTION_CHANGE is posted only after the server accepts the string; a failed
        // upload goes to DefaultErrorConsumer and posts nothing.
        if (mApp.isLogin()) {
            addSubscribe(mRetrofitHelper.userAPI()
                    .setSection(sb.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RespBean>() {
                        @Override
                        public void accept(RespBean s) throws Exception {
                            AppBus.post(new AppEvent(AppEventType.SECTION_CHANGE));
                        }
                    }, new DefaultErrorConsumer(mView))
            );
        } else {
            // Logged out, the copied list is stored locally as JSON under the keys shown and the
            // event is posted at once, with no server call.
            String jsonData = JSON.toJSONString(listOption);
            DBUtil.getInstance(mApp.getContext(), 1)
                    .saveStringToDatabase("name_data", "15", jsonData);
            //更新主页
            AppBus.post(new AppEvent(AppEventType.SECTION_CHANGE));
        }
    }
}
