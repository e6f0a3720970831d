/*
 * Loads, shows and saves the user's watch list (option entries) and section list, keeping a local
 * database copy in step with the server. getSelfSelect first loads cached coins from name_data/1.
 * When logged in, it then fetches the option list, wraps each entry in a ManageEntity, caches the
 * raw options under name_data/8 and copies coin symbols from the cached coins before handing the
 * list to the view. getSection takes sections from the server when logged in, or rebuilds them
 * from the name_data/15 cache otherwise. setSection and setOption write edited lists back to the
 * server and then to those same cache slots, and each cache write is followed by posting an
 * AppEvent on AppBus.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.ManageEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.ManageContract;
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

public class ManagePresenter extends BaseRxPresenter<ManageContract.View> implements ManageContract.Presenter {
    /**
     * Holds the sections from the latest server response in getSection; it is replaced only when
     * that response carries a non-null section list.
     */
    private List<ManageEntity> mSectionList = new ArrayList<ManageEntity>();
    /**
     * Coins cached under name_data/1 and loaded by getSelfSelect; each coin-type option takes its
     * symbol from the entry here with the same coin_id.
     */
    private List<MarketEntity> mLocalCoins = new ArrayList<MarketEntity>();
    private List<String> mNameList = new ArrayList<>();
    @Inject
    public ManagePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getSelfSelect() {
        // The cache is read before the login check, so mLocalCoins is refreshed even for a
        // logged-out user, for whom the method then returns.
        String selfSelect = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "1");
        // Only a non-empty cached value replaces mLocalCoins; a missing or empty value leaves the
        // previous coins in place.
        if (selfSelect!=null&&!TextUtils.isEmpty(selfSelect)){
            mLocalCoins.clear();
            mLocalCoins.addAll(JSON.parseArray(selfSelect, MarketEntity.class));
        }
        // Without login the view is never called, so showSelfSelect is not invoked at all on this
        // path.
        if (!mApp.isLogin())
            return;
        addSubscribe(mRetrofitHelper.userAPI()
                .getOption()
                .map(new Function<RespBean, List<ManageEntity>>() {
                    @Override
                    public List<ManageEntity> apply(RespBean respBean) throws Exception {
                        List<OptionEntity> options = new ArrayList<OptionEntity>();
                        JSONArray jsonArray= JSON.parseArray(respBean.getData());
                        // Each element of the data array is itself a JSON array, and its length
                        // decides the kind. For example ["c1"] becomes a coin option with coin_id
                        // c1, while ["e1","X","Y","x","y"] becomes a ticker with exchange e1, base
                        // asset X, quote asset Y, base coin x and quote coin y.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONArray array=JSON.parseArray(jsonArray.getString(i));
                            OptionEntity entity=new OptionEntity();
                            if (array.size()==1){
                                entity.setType("coin");
                                entity.setCoin_id(array.getString(0));
                            }
                            else {
                                entity.setType("ticker");
                                entity.setExchange_id(array.getString(0));
                                entity.setBase_assets(array.getString(1));
                                entity.setQuote_assets(array.getString(2));
                                entity.setBase_coin_id(array.getString(3));
                                entity.setQuote_coin_id(array.getString(4));
                            }
                            options.add(entity);
                        }
                        List<ManageEntity>entitys=new ArrayList<ManageEntity>();
                        // Each option is copied field by field into the OptionEntity held by a new
                        // ManageEntity of type 0 that starts unchecked.
                        for (OptionEntity optionEntity:options){
                            ManageEntity entity=new ManageEntity();
                            entity.setChecked(false);
                            entity.setType(0);
                            entity.getOptionEntity().setType(optionEntity.getType());
                            entity.getOptionEntity().setBase_assets(optionEntity.getBase_assets());
                            entity.getOptionEntity().setQuote_assets(optionEntity.getQuote_assets());
                            entity.getOptionEntity().setType(optionEntity.getType());
                            entity.getOptionEntity().setExchange_id(optionEntity.getExchange_id());
                            entity.getOptionEntity().setCoin_id(optionEntity.getCoin_id());
                            entity.getOptionEntity().setQuote_coin_id(optionEntity.getQuote_coin_id());
                            entity.getOptionEntity().setBase_coin_id(optionEntity.getBase_coin_id());
                            entitys.add(entity);
                        }
                        // The raw options, not the ManageEntity wrappers, are cached under
                        // name_data/8, because setOption later reads this slot to match edits
                        // against. This write and the event run inside the map step, on the thread
                        // that delivers the response, before the switch to the main thread.
                        DBUtil.getInstance(mApp.getContext(), 1)
                                .saveStringToDatabase(
                                        "name_data",
                                        "8",
                                        JSON.toJSONString(options)
                                );
                        AppBus.post(new AppEvent(AppEventType.OPTION_CHANGE_ONLINE));
                        return entitys;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ManageEntity>>() {
                               @Override
                               public void accept(List<ManageEntity> manageEntities) throws Exception {
                                   // Symbols are filled in on the main thread. Every cached coin
                                   // whose coin_id matches sets the symbol, so when several match,
                                   // the last one wins. Ticker options and coins without a match
                                   // are left unchanged.
                                   mNameList.clear();
                                   for (ManageEntity entity:manageEntities){
                                       if (entity.getOptionEntity().getType().equals("coin")){
                                           for (MarketEntity marketEntity:mLocalCoins){
                                               if (entity.getOptionEntity().getCoin_id().equals(marketEntity.getCoin_id())){
                                                   entity.getOptionEntity().setSymbol(marketEntity.getSymbol());
                                               }
                                           }
                                       }

                                   }
                                   // The false flag marks a normal result; the error path passes
                                   // true together with an empty list.
                                   mView.showSelfSelect(manageEntities,false);

                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including a parse error thrown in the map step, gives the
                        // view a toast, an empty list flagged true and the throwable.
                        mView.showToast(R.string.all_network_error);
                        mView.showSelfSelect(new ArrayList<ManageEntity>() ,true);
                        mView.handleException(throwable);
                    }
                }));

    }

    @Override
    public void getSection() {
        // Login picks the source. One is the server call, which also refreshes the cache. The
        // other is a one-item Observable on the io scheduler that only reads the cache. Both yield
        // List<ManageEntity>, so a single subscriber below handles either.
        addSubscribe((mApp.isLogin() ? mRetrofitHelper.userAPI().getSection()
                        .map(new Function<RespBean, List<ManageEntity>>() {
                    @Override
                    public List<ManageEntity> apply(RespBean respBean) throws Exception {

                        List<ManageEntity>manageEntities=new ArrayList<ManageEntity>();
                        // The payload is an object whose data field holds the section array; a
                        // missing field or the literal string null leaves manageEntities empty and
                        // mSectionList untouched.
                        String userList=JSON.parseObject(respBean.getData()).getString("data");

                        if (userList!=null&&!userList.equals("null")) {
                            JSONArray jsonArray = JSONArray.parseArray(userList);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each row is read by position: kind at 0, id at 1, cn_name at 2,
                                // name at 3, and for coin rows a symbol at 4. For example
                                // ["coin","c1","A","B","S"] gives section type 2, id c1 and symbol
                                // S. Any kind other than coin becomes type 3.
                                JSONArray sub = JSON.parseArray(jsonArray.getString(i));
                                ManageEntity entity = new ManageEntity();
                                entity.setType(1);
                                if (sub.getString(0).equals("coin")) {
                                    entity.getSectionEntity().setType(2);
                                    entity.getSectionEntity().setSymbol(sub.getString(4));
                                } else {
                                    entity.getSectionEntity().setType(3);
                                }

                                entity.getSectionEntity().setId(sub.getString(1));
                                entity.setChecked(false);
                                entity.getSectionEntity().setCn_name(sub.getString(2));
                                entity.getSectionEntity().setName(sub.getString(3));

                                manageEntities.add(entity);

                            }
                            mSectionList.clear();
                            mSectionList.addAll(manageEntities);
                        }
                        // Even an empty result is written to name_data/15 and the event is posted,
                        // so the cache is emptied whenever the server returns no sections.
                        List<SectionEntity> sectionList=new ArrayList<SectionEntity>();
                        for (ManageEntity manageEntity:manageEntities) sectionList.add(manageEntity.getSectionEntity());
                        DBUtil.getInstance(mApp.getContext(), 1)
                                .saveStringToDatabase(
                                        "name_data",
                                        "15",
                                        JSON.toJSONString(sectionList)
                                );
                        AppBus.post(new AppEvent(AppEventType.SECTION_CHANGE));

                        return manageEntities;
                    }
                }) :
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                emitter.onNext(1);
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).map(new Function<Integer, List<ManageEntity>>() {
                            @Override
                            public List<ManageEntity> apply(Integer integer) throws Exception {
                                // The cached SectionEntity list written by the server path or
                                // setSection is turned back into type-1 ManageEntity items; a null
                                // parse result yields an empty list.
                                List<SectionEntity> sectionList = JSON.parseArray(DBUtil.getInstance(mApp.getContext()
                                        , 1).getStringFromDatabase("name_data", "15"),SectionEntity.class);
                                List<ManageEntity>manageEntities=new ArrayList<ManageEntity>();
                                if (sectionList==null){
                                    return manageEntities;
                                }
                                for (SectionEntity entity:sectionList){
                                    ManageEntity manageEntity=new ManageEntity();
                                    manageEntity.setType(1);
                                    manageEntity.setChecked(false);
                                    manageEntity.getSectionEntity().setName(entity.getName());
                                    manageEntity.getSectionEntity().setCn_name(entity.getCn_name());
                                    manageEntity.getSectionEntity().setId(entity.getId());
                                    manageEntity.getSectionEntity().setType(entity.getType());
                                    manageEntities.add(manageEntity);
                                }
                                return manageEntities;
                            }
                        })
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ManageEntity>>() {
            @Override
            public void accept(List<ManageEntity> userSectionEntities) throws Exception {

                // Both sources arrive here on the main thread with the flag false.
                mView.showSection(userSectionEntities,false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showToast(R.string.all_network_error);
                // Failures from either source reach this handler, which shows a toast and passes
                // an empty list flagged true, then the throwable.
                mView.showSection(new ArrayList<ManageEntity>(), true);
                mView.handleException(throwable);

            }
        }));
    }

    @Override
    public void setSection(List<ManageEntity> sections) {
        // One pass builds two outputs from the same list: a comma-separated request string of
        // coin:id and exchange:id pairs for the server, and plain SectionEntity copies for the
        // cache. A coin c1 followed by an exchange e1 gives "coin:c1,exchange:e1". Sections of any
        // type other than 2 or 3 go to the cache but not into the request.
        StringBuilder builder =new StringBuilder();
        List<SectionEntity> sectionList=new ArrayList<SectionEntity>();
        for (ManageEntity manageEntity:sections){
            SectionEntity sectionEntity=new SectionEntity();
            sectionEntity.setId(manageEntity.getSectionEntity().getId());
            sectionEntity.setName(manageEntity.getSectionEntity().getName());
            sectionEntity.setCn_name(manageEntity.getSectionEntity().getCn_name());
            sectionEntity.setType(manageEntity.getSectionEntity().getType());
            if (manageEntity.getSectionEntity().getType()==2){
                builder.append("coin:").append(manageEntity.getSectionEntity().getId()).append(",");
            }
            else if (manageEntity.getSectionEntity().getType()==3){
                builder.append("exchange:").append(manageEntity.getSectionEntity().getId()).append(",");
            }
            sectionList.add(sectionEntity);
        }
        // Removes the trailing comma; when no section is of type 2 or 3 the builder is empty and
        // nothing is removed.
        if (builder.length()>1)builder.deleteCharAt(builder.length()-1);
        // A logged-in user's cache is written only after the server accepts, so on failure
        // name_data/15 keeps its old value and DefaultErrorConsumer receives the error. A
        // logged-out user's list goes straight to the cache.
        if (mApp.isLogin()){
            addSubscribe(mRetrofitHelper.userAPI().setSection(builder.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RespBean>() {
                                   @Override
                                   public void accept(RespBean respBean) throws Exception {
                                       String s = JSON.toJSONString(
                                               sectionList);
                                       DBUtil.getInstance(mApp.getContext(), 1)
                                               .saveStringToDatabase(
                                                       "name_data",
                                                       "15",
                                                       s
                                               );
                                       AppBus.post(new AppEvent(AppEventType.SECTION_CHANGE));
                                   }
                               }
                            ,new DefaultErrorConsumer(mView))
            );
        }
        else {
            String s = JSON.toJSONString(
                    sectionList);
            DBUtil.getInstance(mApp.getContext(), 1)
                    .saveStringToDatabase(
                            "name_data",
                            "15",
                            s
                    );
            AppBus.post(new AppEvent(AppEventType.SECTION_CHANGE));
        }
    }

    @Override
    public void setOption(List<ManageEntity> optionList) {
        // Options are saved only for a logged-in user; otherwise the call does nothing.
        if (!mApp.isLogin())
            return;
        // Full option records come from the name_data/8 cache written by getSelfSelect, so that
        // method must have run first. The incoming list only decides which cached records survive
        // and in what order.
        String s=DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "8");
        List<OptionEntity>olist=new ArrayList<OptionEntity>();
        List<OptionEntity>list= JSON.parseArray(s,OptionEntity.class);
        if (list==null)list=new ArrayList<>();
        // For each entry, the first cached option with the same coin_id (for a coin) or the same
        // exchange, base coin and quote coin (for a ticker) is moved into olist and removed from
        // list. The result follows optionList order, uses each cached record at most once, and
        // drops entries with no cached match.
        for (ManageEntity option : optionList) {
            for (OptionEntity sub : list) {
                if (option.getOptionEntity().getType().equals("coin")) {
                    // 币
                    if (sub.getType().equals("coin") && option.getOptionEntity().getCoin_id().equals(sub.getCoin_id())) {
                            olist.add(sub);
                            list.remove(sub);
                            break;

                    }

                } else if (sub.getType().equals("ticker")
                        && sub.getExchange_id().equals(option.getOptionEntity().getExchange_id())
                        && sub.getBase_coin_id().equals(option.getOptionEntity().getBase_coin_id())
                        && sub.getQuote_coin_id().equals(option.getOptionEntity().getQuote_coin_id())) {
                        olist.add(sub);
                        list.remove(sub);
                        break;
                    }
                }


        }
        String s2= JSON.toJSONString(olist);
        // The new list replaces name_data/8, and OPTION_CHANGE is posted, only after the server
        // accepts. No scheduler is set here, so the callback runs on whatever thread the API
        // observable delivers on.
        addSubscribe(mRetrofitHelper.userAPI().setOption(s2)
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(final RespBean respBean) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                DBUtil.getInstance(mApp.getContext(), 1)
                                        .saveStringToDatabase(
                                                "name_data",
                                                "8",
                                                s2
                                        );
                                AppBus.getInstance().post(new AppEvent(AppEventType.OPTION_CHANGE));

                            }
                        });


                    }
                }, new DefaultErrorConsumer(mView)));
    }

}
