/*
 * Sends the add-asset form to the user API to create a new position or update an existing one,
 * then reports the result to the attached view. Both methods follow the same path. They build the
 * request from the form strings and wrap it with bindLoading. They then move delivery to the
 * Android main thread. On a zero response code they call the view and post a POSITION_CHANGE event
 * on AppBus. Errors from either request go to DefaultErrorConsumer.
 */
package com.torsalix.x_token.ui.view.assets.presenter;

import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.assets.contract.AddAssetContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Description : 添加资产
 */

public class AddAssetPresenter extends BaseRxPresenter<AddAssetContract.View> implements AddAssetContract.Presenter {
    /**
     * The RetrofitHelper arrives through injection and is passed to BaseRxPresenter, and both
     * methods reach it as mRetrofitHelper.
     */
    @Inject
    public AddAssetPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void addAPosition(String exchange_id, String exchange_en_name, String coin_id, String cn_name, String anchor,
                             String amount, String cost_price_usd, String buy_timestamp, String address) {
        // The subscription is handed to addSubscribe. observeOn places the success consumer and
        // DefaultErrorConsumer on the main thread, because both of them call into mView.
        addSubscribe(mRetrofitHelper.userAPI().createPosition(exchange_id, exchange_en_name,
                coin_id, cn_name, anchor, amount, cost_price_usd, buy_timestamp,
                address)
                .compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // Only code 0 counts as success. Any other code produces no view callback
                        // and no bus event in this consumer.
                        if (respBean.getCode() == 0) {
                            mView.onHandleSuccess();
                            // The event is posted only after onHandleSuccess has returned, and
                            // only on a successful response.
                            AppBus.post(new AppEvent(AppEventType.POSITION_CHANGE));
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void updatePosition(String exchange_id, String exchange_en_name, String coin_id, String cn_name
            , String anchor, String amount, String cost_price_usd, String buy_timestamp
            , String address, String position_id) {
        // The pipeline matches addAPosition, except that position_id is passed last to identify
        // the position being changed. The argument order must match the userAPI updatePosition
        // signature, because every parameter is a String and a swap would still compile.
        addSubscribe(mRetrofitHelper.userAPI().updatePosition(
                exchange_id, exchange_en_name, coin_id, cn_name
                , anchor, amount, cost_price_usd, buy_timestamp
                , address, position_id).compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // A non-zero code again yields neither onHandleSuccess nor the
                        // POSITION_CHANGE event.
                        if (respBean.getCode() == 0) {
                            mView.onHandleSuccess();
                            AppBus.post(new AppEvent(AppEventType.POSITION_CHANGE));
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
