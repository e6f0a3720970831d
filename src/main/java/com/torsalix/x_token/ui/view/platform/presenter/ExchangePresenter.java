/*
 * Loads exchange rows from the coin API, turns each positional JSON array into a PlatformEntity,
 * and hands the list to the view on the main thread. While parsing, it also rebuilds two pieces of
 * shared state: the summed 24-hour volume, and a copy of the rows ordered by financeIn from
 * highest to lowest. Callers read both through the getters once the view has been notified.
 * getInternationalCountry stores and forwards the country JSON and then chains into
 * getExchangeList, so from that entry point the exchange list is requested only after the country
 * request succeeds.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.PlatformEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ExchangePresenter extends BaseRxPresenter<ExchangeContract.View> implements ExchangeContract.Presenter {

    /** 交易所总交易额 */
    private double mTotalVol;
    /** 净流入排序 */
    private List<PlatformEntity> mFinanceSortList = new ArrayList<>();

    @Inject
    public ExchangePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getExchangeList() {
        addSubscribe(mRetrofitHelper
                .coinAPI()
                .getExchangeList()
                .map(new Function<RespBean, List<PlatformEntity>>() {
                    @Override
                    public List<PlatformEntity> apply(RespBean respBean) throws Exception {
                        // The payload is nested: the response's data string is itself JSON whose
                        // data key holds an array of rows, and each row is an array read by
                        // position, from 0 for the name through 8 for financeIn.
                        JSONObject jsonObjectData = JSON.parseObject(respBean.getData());
                        JSONArray array = JSON.parseArray(jsonObjectData.getString("data"));
                        List<PlatformEntity> platformEntityList = new ArrayList<>();
                        // Reset before summing so each load replaces the previous total instead of
                        // adding to it; for example, volumes of 100 and 250 give 350 on every
                        // reload.
                        mTotalVol = 0;
                        for(int i = 0; i < array.size(); ++i) {
                            PlatformEntity platformEntity = new PlatformEntity();
                            JSONArray jsonObject = array.getJSONArray(i);
                            platformEntity.setName(jsonObject.getString(0));
                            platformEntity.setNameCn(jsonObject.getString(1));
                            platformEntity.setExchangeId(jsonObject.getString(2));
                            platformEntity.setCountry(jsonObject.getString(3));
                            platformEntity.setTickerNum(jsonObject.getIntValue(4));
                            platformEntity.setVolume24H(jsonObject.getDoubleValue(5));
                            platformEntity.setIcon(jsonObject.getString(6));
                            platformEntity.setTag(jsonObject.getString(7));
                            platformEntity.setFinanceIn(jsonObject.getDoubleValue(8));

                            platformEntityList.add(platformEntity);

                            mTotalVol += platformEntity.getVolume24H();
                        }
                        // Both fields are updated inside map, which finishes before the list is
                        // emitted, so when handleExchangeList runs on the main thread, getTotalVol
                        // and getFinanceSortList already reflect this response.
                        mFinanceSortList.clear();
                        mFinanceSortList.addAll(sortByFinance(platformEntityList));
                        return platformEntityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PlatformEntity>>() {
                    @Override
                    public void accept(List<PlatformEntity> entityList) throws Exception {
                        mView.handleExchangeList(entityList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure upstream, including an exception thrown while parsing in
                        // map, ends here, and the view receives no list for this load.
                        mView.handleDataErr();
                    }
                }));
    }

    public double getTotalVol() {
        return mTotalVol;
    }

    /**
     * Returns the field itself, which each load clears and refills in place, so a reference held
     * by a caller sees later loads.
     */
    public List<PlatformEntity> getFinanceSortList() {
        return mFinanceSortList;
    }

    /** 净流入排序 */
    private List<PlatformEntity> sortByFinance(List<PlatformEntity> originList) {
        // Works on a copy so the list handed to the view keeps the server's order. Only a strictly
        // greater financeIn moves an entry left, so equal values keep their original order; for
        // example, [3, 7, 5] becomes [7, 3, 5] at index 1, then [7, 5, 3] at index 2, where 5
        // stops beside 7.
        List<PlatformEntity> tmpList = new ArrayList<>(originList);
        // 将左方块视为有序序列，右方块视为无序序列（初始时，有序序列为1个元素）
        // 这里我们从有序序列的端点（index）开始，直接用插入排序法进行有序序列的扩展
        for (int index = 1; index < tmpList.size(); ++index) {
            //每轮循环都是一次插入排序
            //操作无序序列的尾部元素（preSetVal）在有序序列中按递减顺序循环搜索合适的插入位置，
            //每次循环完毕会扩展有序列1位，之后index++，有序序列尾端指向下一待排的元素
            PlatformEntity tmp = tmpList.get(index);//设置暂存变量，指向待排序的元素
            int i;
            for(i = index; i > 0; i--) {//循环遍历有序序列，寻找合适插入位置
                //发现有小于tmp的元素，则交换元素位置
                //根据最终i的值，确定了tmp在原列表中的正确位置
                if(tmp.getFinanceIn() > tmpList.get(i - 1).getFinanceIn()) Collections.swap(tmpList,i,i - 1);
                else break;
            }
        }
        return tmpList;
    }

    public void getInternationalCountry() {
        addSubscribe(mRetrofitHelper
                .internationalAPI()
                .getInternationalCountry("en-us")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        //将国家列表保存至数据库
                        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "14", data);
                        // The raw response text has already been written to the database at this
                        // point, so it is stored before any parsing is attempted.
                        JSONObject jsonObject = JSON.parseObject(data);
                        mView.handleCountry(jsonObject);
                        // Reached only after the country data has been passed to the view, so the
                        // exchange list is requested only on this success path.
                        getExchangeList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleDataErr();
                            }
                        });
                    }
                }));
    }
}
