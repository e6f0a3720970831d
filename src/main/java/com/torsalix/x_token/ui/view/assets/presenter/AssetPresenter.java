/*
 * Loads positions for the asset screen and lets it delete one. It parses the same positional JSON
 * layout as the asset list presenter, but it guards against an empty payload and handles load
 * errors itself. Each load that finishes ends in one showData call. On success the view gets the
 * parsed list with a false flag. On failure it gets an empty list with a true flag, followed by
 * handleException.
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
import com.torsalix.x_token.ui.view.assets.contract.AssetContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssetPresenter extends BaseRxPresenter<AssetContract.View> implements AssetContract.Presenter {

    @Inject
    public AssetPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getData() {
        // The request and the parsing in map run on the io scheduler, and both results and errors
        // are delivered on the main thread.
        addSubscribe(mRetrofitHelper.userAPI().getPosition()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<AssetListEntity>>() {
                    @Override
                    public List<AssetListEntity> apply(RespBean respBean) throws Exception {
                        String respData = respBean.getData();
                        List<AssetListEntity> list = new ArrayList<>();
                        // The payload is checked before it is parsed. A null or "" payload never
                        // reaches JSON.parseObject and ends as showData(empty list, false).
                        if (!TextUtils.isEmpty(respData)) {
                            JSONObject object = JSON.parseObject(respData);
                            String data = object.getString("data");
                            // An empty "data" member likewise leaves list empty, and the group
                            // loop is skipped.
                            if (!TextUtils.isEmpty(data))
                                list = JSONArray.parseArray(data, AssetListEntity.class);
                        }
                        for (AssetListEntity item : list) {
                            // A new dataArr per group ensures that each group holds only the rows
                            // from its own data string.
                            item.setDataArr(new ArrayList<AssetEntity>());
                            // each entry is a positional array of asset fields
                            JSONArray itemArr = JSONArray.parseArray(item.getData());
                            int length = itemArr.size();
                            for (int i = 0; i < length; i++) {
                                // Index 0 holds the integer id, indexes 1 to 18 hold strings in
                                // setter order, and index 19 holds a long timestamp. A row shorter
                                // than 20 elements throws here, which routes the load to the error
                                // consumer below.
                                JSONArray subItemJsonArr = itemArr.getJSONArray(i);
                                AssetEntity assetEntity = new AssetEntity();
                                // A null id or timestamp becomes 0 through getIntValue and
                                // getLongValue, while null string fields stay null.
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
                        // Server order is kept for groups and for the rows inside each group.
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssetListEntity>>() {
                    @Override
                    public void accept(List<AssetListEntity> list) throws Exception {
                        // false marks a successful load, even when the list is empty.
                        mView.showData(list, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view gets the empty list flagged true before handleException is
                        // called. This consumer takes the place of DefaultErrorConsumer for
                        // loading only, while delete still uses DefaultErrorConsumer.
                        mView.showData(new ArrayList<AssetListEntity>(), true);
                        mView.handleException(throwable);
                    }
                }));
    }

    @Override
    public void delete(String id, final int position) {
        // Because id is a String, String.valueOf returns it unchanged, except that a null id
        // becomes "null".
        addSubscribe(mRetrofitHelper.userAPI().deletePosition(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // The response code is not inspected, so any delivered response triggers
                        // deleteSuccess with the caller's index, followed by the POSITION_CHANGE
                        // event.
                        mView.deleteSuccess(position);
                        AppBus.post(new AppEvent(AppEventType.POSITION_CHANGE));
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
