/*
 * Loads notices page by page from the coin API, filtered by a keyword, and appends each page to
 * the view's own data source on the main thread. The paging position lives in mOffset, which is
 * shared across calls. A refresh resets it to zero before the request and clears the view's list
 * once the page arrives, while a load-more keeps both. Rows arrive as positional JSON arrays and
 * are turned into NoticeEntity objects in server order.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.NoticeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoticePresenter extends BaseRxPresenter<NoticeContract.View> implements NoticeContract.Presenter {

    /**
     * Number of rows requested per page, and also the size a page must reach for handleNotice to
     * receive true.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Start row for the next request; getNotice is the only method that reads or writes it.
     */
    private int mOffset = 0;

    @Inject
    public NoticePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getNotice(String keyword, final boolean isRefresh) {
        // Reset before the request is built, so a refresh always asks for the first rows, whatever
        // earlier loads did.
        if (isRefresh) {
            mOffset = 0;
        }
        // A null keyword is sent to the API as an empty string.
        if (keyword == null) {
            keyword = "";
        }
        final String finalKeyword = keyword;
        addSubscribe(mRetrofitHelper
                .coinAPI()
                .getNoticeList(finalKeyword, mOffset, PAGE_SIZE)
                .map(new Function<RespBean, List<NoticeEntity>>() {
                    @Override
                    public List<NoticeEntity> apply(RespBean respBean) throws Exception {
                        // Missing or empty data yields an empty list rather than an error, so the
                        // view still receives handleNotice(false) and the offset still advances by
                        // one page.
                        JSONObject jsonObjectData = JSON.parseObject(respBean.getData());
                        String jsonObjectString = jsonObjectData.getString("data");

                        List<NoticeEntity> noticeEntityList = new ArrayList<>();
                        if (TextUtils.isEmpty(jsonObjectString)) {
                            return noticeEntityList;
                        }
                        JSONArray array = JSON.parseArray(jsonObjectString);
                        // Each row is read by position, from 0 for the id through 7 for the
                        // timestamp.
                        for(int i = 0; i < array.size(); ++i) {
                            JSONArray jsonObject = array.getJSONArray(i);
                            NoticeEntity noticeEntity = new NoticeEntity();
                            noticeEntity.setId(jsonObject.getIntValue(0));
                            noticeEntity.setOriginUrl(jsonObject.getString(1));
                            noticeEntity.setExchangeId(jsonObject.getString(2));
                            noticeEntity.setNameCn(jsonObject.getString(3));
                            noticeEntity.setNameEn(jsonObject.getString(4));
                            noticeEntity.setExchangeIcon(jsonObject.getString(5));
                            noticeEntity.setTitle(jsonObject.getString(6));
                            noticeEntity.setTimestamp(jsonObject.getLongValue(7));
                            noticeEntityList.add(noticeEntity);
                        }
                        return noticeEntityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NoticeEntity>>() {
                    @Override
                    public void accept(List<NoticeEntity> noticeEntityList) throws Exception {
                        // The offset advances after every successful page, so the next load-more
                        // asks for the rows after those shown; a failed request can be retried at
                        // the same offset. Example: a refresh and two load-mores leave it at 60.
                        if (isRefresh) {
                            // The view's list is cleared only once the new page has arrived, so a
                            // failed refresh leaves the old rows in place.
                            mView.getDataSource().clear();
                        }
                        mOffset = mOffset + PAGE_SIZE;
                        mView.getDataSource().addAll(noticeEntityList);
                        // True only for a full page: 20 rows gives true, while 13 rows gives
                        // false.
                        mView.handleNotice(noticeEntityList.size() == PAGE_SIZE);
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
