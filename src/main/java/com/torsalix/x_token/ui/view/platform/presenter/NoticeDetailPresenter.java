/*
 * Fetches one notice by id from the coin API with the loading binding applied, unwraps the nested
 * data string, binds it to a NoticeEntity, and passes the result to the view on the main thread.
 * Errors at any stage go to a DefaultErrorConsumer built with the view.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.NoticeDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class NoticeDetailPresenter extends BaseRxPresenter<NoticeDetailContract.View> implements NoticeDetailContract.Presenter {

    @Inject
    public NoticeDetailPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getNoticeDetail(int id) {
        addSubscribe(mRetrofitHelper
                .coinAPI()
                .getNoticeDetail(id)
                .compose(bindLoading())
                .map(new Function<RespBean, NoticeEntity>() {
                    @Override
                    public NoticeEntity apply(RespBean respBean) throws Exception {
                        // The response data is a JSON string whose data key holds the notice as
                        // text, so it is parsed twice: once to reach that key, and once more to
                        // map the object onto NoticeEntity by field name.
                        JSONObject jsonObjectData = JSON.parseObject(respBean.getData());
                        String jsonObjectString = jsonObjectData.getString("data");
                        if (TextUtils.isEmpty(jsonObjectString)) {
                            return null;
                        }
                        return JSON.parseObject(jsonObjectString, NoticeEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoticeEntity>() {
                    @Override
                    public void accept(NoticeEntity noticeEntity) throws Exception {
                        mView.handleNoticeDetail(noticeEntity);
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
