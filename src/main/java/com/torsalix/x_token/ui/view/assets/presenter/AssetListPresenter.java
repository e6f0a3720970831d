/*
 * Loads the user's positions from the user API and turns the compact JSON reply into
 * AssetListEntity groups, each holding AssetEntity rows. It also deletes a single position.
 * getData parses on the io scheduler and delivers the built list to the view on the main thread,
 * with failures going to DefaultErrorConsumer. delete hands the removed list index back to the
 * view and posts POSITION_CHANGE on AppBus.
 */
package com.torsalix.x_token.ui.view.assets.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.AssetEntity;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.assets.contract.AssetListContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssetListPresenter extends BaseRxPresenter<AssetListContract.View>
        implements AssetListContract.Presenter {
    @Inject
    public AssetListPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getData() {
        // subscribeOn(io) runs both the request and the JSON parsing inside map off the main
        // thread. Only the finished list crosses to the main thread.
        addSubscribe(mRetrofitHelper.userAPI().getPosition()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<AssetListEntity>>() {
                    @Override
                    public List<AssetListEntity> apply(RespBean respBean) throws Exception {
                        // The payload is a JSON string whose "data" member holds the array of
                        // groups. For example, {"data":[{...},{...}]} yields two AssetListEntity
                        // objects.
                        String respData = respBean.getData();
                        List<AssetListEntity> list = new ArrayList<>();
                        JSONObject object = JSON.parseObject(respData);
                        String data = object.getString("data");
                        // When "data" is missing or empty, list stays the empty ArrayList, the
                        // loop below does nothing, and the view receives an empty list.
                        if (!TextUtils.isEmpty(data))
                            list = JSONArray.parseArray(data, AssetListEntity.class);
                        for (AssetListEntity item : list) {
                            // dataArr is replaced with a new list before filling, so each group
                            // holds exactly the rows parsed from its own data string.
                            item.setDataArr(new ArrayList<AssetEntity>());
                            // each entry is a positional array of asset fields
                            JSONArray itemArr = JSONArray.parseArray(item.getData());
                            int length = itemArr.size();
                            for (int i = 0; i < length; i++) {
                                // Rows are read by index, not by key. Index 0 is the integer id,
                                // indexes 1 to 18 are strings in the order of the setters below,
                                // and index 19 is a long timestamp. A row with fewer than 20
                                // elements throws on the missing index, which ends the stream in
                                // DefaultErrorConsumer.
                                JSONArray subItemJsonArr = itemArr.getJSONArray(i);
                                AssetEntity assetEntity = new AssetEntity();
                                // getIntValue and getLongValue turn a null element into 0, while
                                // getString leaves it null.
                                assetEntity.setId(subItemJsonArr.getIntValue(0));
                                assetEntity.setCoin_id(subItemJsonArr.getString(1));
                                assetEntity.setCn_name(subItemJsonArr.getString(2));
                                assetEntity.setEn_name(subItemJsonArr.getString(3));
                                assetEntity.setSymbol(subItemJsonArr.getString(4));
                                assetEntity.setIcon(subItemJsonArr.getString(5));
                                assetEntity.setPercent_change_today(subItemJsonArr.getString(6));
                                assetEntity.setPrice_usd(subItemJsonArr.getString(7));
                                assetEntity.setAmount(subItemJsonArr.getString(8));
                                assetEntity.setAnchor(subItemJsonArr.getString(9));
                                assetEntity.setCost_price(subItemJsonArr.getString(10));
                                assetEntity.setCost_price_all(subItemJsonArr.getString(11));
                                assetEntity.setCost_price_usd(subItemJsonArr.getString(12));
                                assetEntity.setBuy_timestamp(subItemJsonArr.getString(13));
                                assetEntity.setAddress(subItemJsonArr.getString(14));
                                assetEntity.setMark(subItemJsonArr.getString(15));
                                assetEntity.setExchange_id(subItemJsonArr.getString(16));
                                assetEntity.setExchange_cn_name(subItemJsonArr.getString(17));
                                assetEntity.setExchange_en_name(subItemJsonArr.getString(18));
                                assetEntity.setTimestamp(subItemJsonArr.getLongValue(19));
                                item.getDataArr().add(assetEntity);
                            }
                        }
                        // Groups keep the server's order, and rows keep their order within each
                        // group.
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssetListEntity>>() {
                    @Override
                    public void accept(List<AssetListEntity> assetListEntities)
                            throws Exception {
                        // This receives the fully built list, including any group whose data array
                        // had no rows and therefore has an empty dataArr.
                        mView.showData(assetListEntities);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void delete(String id, final int position) {
        // id is already a String, so String.valueOf only changes a null id into the text "null".
        addSubscribe(mRetrofitHelper.userAPI().deletePosition(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // Unlike the add and update flows, the response code is not checked, so
                        // any response that arrives counts as success. position is the caller's
                        // index and is passed back unchanged before the bus event is posted.
                        mView.deleteSuccess(position);
                        AppBus.post(new AppEvent(AppEventType.POSITION_CHANGE));
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
