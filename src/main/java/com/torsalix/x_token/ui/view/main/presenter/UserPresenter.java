/*
 * Loads the user's asset positions and shows them. The position response is parsed on the io
 * scheduler into AssetListEntity objects, which are handed to the view's showData on the main
 * thread. DefaultErrorConsumer handles any failure in the request or in parsing.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.UserContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserPresenter extends BaseRxPresenter<UserContract.View> implements UserContract.Presenter {

    @Inject
    public UserPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getAssetData() {
        // subscribeOn places both the request and the map step on the io scheduler, so the parsing
        // never runs on the main thread.
        addSubscribe(mRetrofitHelper.userAPI().getPosition()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<AssetListEntity>>() {
                    @Override
                    public List<AssetListEntity> apply(RespBean respBean) throws Exception {
                        String body=respBean.getData();
                        List<AssetListEntity>listEntities=new ArrayList<AssetListEntity>();
                        // An empty body or an empty data field leaves the empty list in place.
                        // Otherwise the data field, a JSON array string, is parsed into
                        // AssetListEntity objects by field name.
                        if (!TextUtils.isEmpty(body)){
                            String s=JSON.parseObject(body).getString("data");
                            if (!TextUtils.isEmpty(s))
                                listEntities=JSONArray.parseArray(s,AssetListEntity.class);
                        }
                        return listEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssetListEntity>>() {
                               @Override
                               public void accept(List<AssetListEntity> assetListEntities) throws Exception {
                                   mView.showData(assetListEntities);
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getUserBonus() {
    }
}
