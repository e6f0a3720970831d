/*
 * Loads two independent pieces of exchange detail and passes each one to the view on the main
 * thread. The introduction comes from the coin API as a wrapped response: its data holds a nested
 * data string, and that string is parsed into an entity. Failures there go to
 * DefaultErrorConsumer. The international description comes from a separate API as a raw JSON
 * string, from which description and web_info are read. Any failure there reports both values as
 * null instead of raising an error. The two calls share no state and can be made in either order.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.ExchangeIntroduceEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ExchangeDetailPresenter extends BaseRxPresenter<ExchangeDetailContract.View> implements ExchangeDetailContract.Presenter {
    @Inject
    public ExchangeDetailPresenter(RetrofitHelper mRetrofitHelper) {
        super(mRetrofitHelper);
    }

    @Override
    public void getExchangeIntroduce(String exchangeId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getExchangeIntroduce(exchangeId)
                .map(new Function<RespBean, ExchangeIntroduceEntity>() {
                    @Override
                    public ExchangeIntroduceEntity apply(RespBean respBean) throws Exception {
                        // The payload is parsed twice: first the response data as an object, then
                        // that object's data field as the entity. A data string that does not
                        // parse as an object throws and reaches DefaultErrorConsumer.
                        JSONObject object = JSON.parseObject(respBean.getData());
                        return JSON.parseObject(object.getString("data"), ExchangeIntroduceEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExchangeIntroduceEntity>() {
                    @Override
                    public void accept(ExchangeIntroduceEntity introduceEntity) throws Exception {
                        mView.handleExchangeIntroduce(introduceEntity);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getInternationalExchange(String exchangeId, String exchangeName) {
        // Unlike the coin API, this endpoint yields a plain string, so there is no RespBean
        // unwrapping.
        addSubscribe(mRetrofitHelper.internationalAPI()
                .getInternationalExchange(exchangeId, exchangeName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = JSON.parseObject(s);
                        // getString returns null for a missing key, so either argument can be null
                        // even on success.
                        mView.handleExchangeInternational(object.getString("description"),
                                object.getString("web_info"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure is signalled as two nulls, the same shape as a success with both
                        // keys missing, so the view cannot tell the two apart.
                        mView.handleExchangeInternational(null, null);

                    }
                }));
    }

}
