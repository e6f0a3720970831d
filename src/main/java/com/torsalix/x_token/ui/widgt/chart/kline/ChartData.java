/*
 * Holds raw candle or trend lists and turns them into index-aligned chart series for the kline
 * panels. Callers set the raw lists and the rate, then call init with the period type. Candles are
 * gap-filled, multiplied by the rate and run through the KMA, BOLL, MACD, KDJ, RSI and WR
 * calculators, whose periods come from stored preferences. Trend points become volume, price and
 * market-cap series. changeLastTrendData later patches or extends the trend series with a live
 * point, and clear empties everything in place.
 */
package com.torsalix.x_token.ui.widgt.chart.kline;

import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.BOLLEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KDJEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KMAEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.MACDEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.RSIEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.WREntity;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    /**
     * Multiplier applied to prices when series are built, and to trend volumes and caps but not
     * candle volumes. The default 1 lets initTrendData reuse the raw trend objects.
     */
    private float mRate = 1;

    /**
     * Raw input lists, null until set; getSize and getTime prefer the kline list whenever it is
     * non-null.
     */
    private List<TrendEntity> mTrendData = null;
    private List<KLineEntity> mKlineData = null;

    /**
     * Chart series rebuilt in place by the init methods, with each entry's x equal to its
     * position, so series from one build line up by index. mVol is filled by both the kline and
     * trend builds, and whichever runs last wins.
     */
    private List<BarEntry> mVol = new ArrayList<>();
    private List<CandleEntry> mCandleData = new ArrayList<>();
    private List<Entry> mKMAData5 = new ArrayList<>();
    private List<Entry> mKMAData10 = new ArrayList<>();
    private List<Entry> mKMAData20 = new ArrayList<>();
    private List<Entry> mBOLLDataUP = new ArrayList<>();
    private List<Entry> mBOLLDataMB = new ArrayList<>();
    private List<Entry> mBOLLDataDN = new ArrayList<>();
    private List<BarEntry> mMACDData = new ArrayList<>();
    private List<Entry> mDEAData = new ArrayList<>();
    private List<Entry> mDIFFData = new ArrayList<>();
    private List<Entry> mKData = new ArrayList<>();
    private List<Entry> mDData = new ArrayList<>();
    private List<Entry> mJData = new ArrayList<>();
    private List<Entry> mRSIData6 = new ArrayList<>();
    private List<Entry> mRSIData12 = new ArrayList<>();
    private List<Entry> mRSIData24 = new ArrayList<>();
    private List<Entry> mWR6 = new ArrayList<>();
    private List<Entry> mWR10 = new ArrayList<>();


    /**
     * mMinuteTrend holds converted candle closes, while mPriceData and mCapData come from trend
     * points.
     */
    private List<Entry> mMinuteTrend = new ArrayList<>();
    private List<Entry> mPriceData = new ArrayList<>();
    private List<Entry> mCapData = new ArrayList<>();

    public void setRate(float rate) {
        mRate = rate;
    }

    /**
     * Getters return the live lists, which are never reassigned, so callers see later rebuilds and
     * clear calls.
     */
    public List<BarEntry> getVolData() {
        return mVol;
    }

    public List<KLineEntity> getKlineData() {
        return mKlineData;
    }

    public List<CandleEntry> getCandleData() {
        return mCandleData;
    }

    public List<Entry> getKMAData5() {
        return mKMAData5;
    }

    public List<Entry> getKMAData10() {
        return mKMAData10;
    }

    public List<Entry> getKMAData20() {
        return mKMAData20;
    }

    public List<Entry> getBOLLDataUP() {
        return mBOLLDataUP;
    }


    public List<Entry> getBOLLDataMB() {
        return mBOLLDataMB;
    }

    public List<Entry> getBOLLDataDN() {
        return mBOLLDataDN;
    }

    public List<BarEntry> getMACDData() {
        return mMACDData;
    }

    public List<Entry> getDEAData() {
        return mDEAData;
    }

    public List<Entry> getDIFFData() {
        return mDIFFData;
    }

    public List<Entry> getKData() {
        return mKData;
    }

    public List<Entry> getDData() {
        return mDData;
    }

    public List<Entry> getJData() {
        return mJData;
    }

    public List<Entry> getRSIData6() {
        return mRSIData6;
    }

    public List<Entry> getRSIData12() {
        return mRSIData12;
    }

    public List<Entry> getRSIData24() {
        return mRSIData24;
    }

    public List<Entry> getWR6() {
        return mWR6;
    }

    public List<Entry> getWR10() {
        return mWR10;
    }

    public List<Entry> getMinuteTrendData() {
        return mMinuteTrend;
    }

    public List<TrendEntity> getTrendData() {
        return mTrendData;
    }

    public List<Entry> getPriceData() {
        return mPriceData;
    }

    public List<Entry> getCapData() {
        return mCapData;
    }

    /**
     * The list is kept by reference: initKlineData rewrites it with fill candles and clear empties
     * it, so the caller's list changes too.
     */
    public void setKlineData(List<KLineEntity> klineData) {
        mKlineData = klineData;
    }

    public void setTrendData(List<TrendEntity> trendData) {
        mTrendData = trendData;
    }

    /**
     * Empties every series and both raw lists in place but keeps the rate; null raw lists are
     * skipped.
     */
    public void clear() {
        mVol.clear();
        if (mKlineData != null) {
            mKlineData.clear();
        }
        mCandleData.clear();
        mKMAData5.clear();
        mKMAData10.clear();
        mKMAData20.clear();
        mBOLLDataUP.clear();
        mBOLLDataMB.clear();
        mBOLLDataDN.clear();
        mMACDData.clear();
        mDEAData.clear();
        mDIFFData.clear();
        mKData.clear();
        mDData.clear();
        mJData.clear();
        mRSIData6.clear();
        mRSIData12.clear();
        mRSIData24.clear();
        mWR6.clear();
        mWR10.clear();

        mMinuteTrend.clear();

        if (mTrendData != null) {
            mTrendData.clear();
        }
        mPriceData.clear();
        mCapData.clear();
    }

    /**
     * Candle series are built before trend series, so when both raw lists are set the trend pass
     * refills mVol and the volume bars follow the trend data.
     */
    public void init(String type) {
        initKlineData(type);
        initTrendData(type);
    }

    /**
     * A null or empty kline list rebuilds nothing, so the old series stay.
     */
    private void initKlineData(String type) {
        if (mKlineData == null || mKlineData.size() == 0) {
            return;
        }

        // rateKlineEntities holds converted candles for the calculators and charts.
        // resultKlineData holds the unconverted ones that replace mKlineData. Both get one element
        // per input or fill candle, so they stay index-aligned.
        List<KLineEntity> rateKlineEntities = new ArrayList<>();
        List<KLineEntity> resultKlineData = new ArrayList<>();

        // A value of -1 (1M or an empty type) turns gap filling off.
        long interval = getKlineTimeInterval(type);
        for (int i = 0; i < mKlineData.size(); i++) {
            KLineEntity entity = mKlineData.get(i);
            // Fill gaps between candles with flat candles at the current close price
            if (i > 0 && interval != -1) {
                // Gaps are measured from the last converted candle, which may itself be a fill.
                // With interval 60, a previous timestamp of 1000 and a current one of 1200, fills
                // land at 1060, 1120 and 1180, and the remaining 20 stops the loop. Equal or
                // earlier timestamps add no fills. Only the converted fill applies the rate.
                while (entity.timestamp - rateKlineEntities.get(rateKlineEntities.size() - 1).timestamp > interval) {
                    KLineEntity fillEntity = new KLineEntity();
                    fillEntity.close = entity.close * mRate;
                    fillEntity.open = entity.close * mRate;
                    fillEntity.high = entity.close * mRate;
                    fillEntity.low = entity.close * mRate;
                    fillEntity.vol = 0;
                    fillEntity.timestamp = rateKlineEntities.get(rateKlineEntities.size() - 1).timestamp + interval;
                    rateKlineEntities.add(fillEntity);

                    KLineEntity fillEntity2 = new KLineEntity();
                    fillEntity2.close = entity.close;
                    fillEntity2.open = entity.close;
                    fillEntity2.high = entity.close;
                    fillEntity2.low = entity.close;
                    fillEntity2.vol = 0;
                    fillEntity2.timestamp = fillEntity.timestamp;
                    resultKlineData.add(fillEntity2);
                }
            }

            KLineEntity rateEntity = new KLineEntity();
            rateEntity.close = entity.close * mRate;
            rateEntity.open = entity.open * mRate;
            rateEntity.high = entity.high * mRate;
            rateEntity.low = entity.low * mRate;
            rateEntity.vol = entity.vol;
            rateEntity.timestamp = entity.timestamp;
            rateKlineEntities.add(rateEntity);
            resultKlineData.add(entity);
        }

        // Replacing the contents rather than the reference keeps the caller's list, getSize and
        // getTime in step with the filled candle count.
        mKlineData.clear();
        mKlineData.addAll(resultKlineData);

        mCandleData.clear();
        mKMAData5.clear();
        mKMAData10.clear();
        mKMAData20.clear();
        // Each indicator reads comma-separated periods from a stored preference, falling back to
        // the shown default. A non-numeric part throws NumberFormatException and too few parts
        // throw ArrayIndexOutOfBoundsException, which stops the rebuild after some series are
        // already cleared.
        String kmaConfig = SPUtil.getStringPub("31", "10,30,60");
        String[] kmaConfigArray = kmaConfig.split(",");
        // Despite the 5/10/20 names, the three KMA series use whatever periods the preference
        // holds, which are 10, 30 and 60 by default.
        KMAEntity kMA5 = new KMAEntity(rateKlineEntities, Integer.valueOf(kmaConfigArray[0]));
        KMAEntity kMA10 = new KMAEntity(rateKlineEntities, Integer.valueOf(kmaConfigArray[1]));
        KMAEntity kMA20 = new KMAEntity(rateKlineEntities, Integer.valueOf(kmaConfigArray[2]));

        mBOLLDataUP.clear();
        mBOLLDataMB.clear();
        mBOLLDataDN.clear();
        String bollConfig = SPUtil.getStringPub("33", "20,2");
        String[] bollConfigArray = bollConfig.split(",");
        // Both BOLL parameters go through Integer.valueOf, so a fractional second value in the
        // preference fails to parse.
        BOLLEntity bollEntity = new BOLLEntity(rateKlineEntities, Integer.valueOf(bollConfigArray[0]), Integer.valueOf(bollConfigArray[1]));

        String macdConfig = SPUtil.getStringPub("37", "12,26,9");
        String[] macdConfigArray = macdConfig.split(",");
        MACDEntity macdEntity = new MACDEntity(rateKlineEntities, Integer.valueOf(macdConfigArray[0]), Integer.valueOf(macdConfigArray[1]), Integer.valueOf(macdConfigArray[2]));
        mMACDData.clear();
        mDEAData.clear();
        mDIFFData.clear();

        String kdjConfig = SPUtil.getStringPub("35", "9,3,3");
        String[] kdjConfigArray = kdjConfig.split(",");
        KDJEntity kdjEntity = new KDJEntity(rateKlineEntities, Integer.valueOf(kdjConfigArray[0]), Integer.valueOf(kdjConfigArray[1]), Integer.valueOf(kdjConfigArray[2]));
        mKData.clear();
        mDData.clear();
        mJData.clear();

        String rsiConfig = SPUtil.getStringPub("39", "6,12,24");
        String[] rsiConfigArray = rsiConfig.split(",");
        RSIEntity rsiEntity6 = new RSIEntity(rateKlineEntities, Integer.valueOf(rsiConfigArray[0]));
        RSIEntity rsiEntity12 = new RSIEntity(rateKlineEntities, Integer.valueOf(rsiConfigArray[1]));
        RSIEntity rsiEntity24 = new RSIEntity(rateKlineEntities, Integer.valueOf(rsiConfigArray[2]));
        mRSIData6.clear();
        mRSIData12.clear();
        mRSIData24.clear();

        mMinuteTrend.clear();
        mVol.clear();

        String wrConfig = SPUtil.getStringPub("41", "6,10");
        String[] wrConfigArray = wrConfig.split(",");
        WREntity wrEntity6 = new WREntity(rateKlineEntities, Integer.valueOf(wrConfigArray[0]));
        WREntity wrEntity10 = new WREntity(rateKlineEntities, Integer.valueOf(wrConfigArray[1]));
        mWR6.clear();
        mWR10.clear();

        // One pass over the converted candles emits every series with x = i.
        for (int i = 0; i < rateKlineEntities.size(); i++) {
            KLineEntity entity = rateKlineEntities.get(i);
            CandleEntry candleEntry = new CandleEntry(i, entity.high, entity.low, entity.open, entity.close, entity.timestamp);
            mCandleData.add(candleEntry);

            // A KMA point first appears at index period-1, the first full window. With period 10,
            // indices 0 to 8 get none, so the series is shorter than the candles but keeps
            // matching x values.
            if (i >= Integer.valueOf(kmaConfigArray[0]) - 1) {
                mKMAData5.add(new Entry(i, kMA5.getMAs().get(i)));
            }
            if (i >= Integer.valueOf(kmaConfigArray[1]) - 1) {
                mKMAData10.add(new Entry(i, kMA10.getMAs().get(i)));
            }
            if (i >= Integer.valueOf(kmaConfigArray[2]) - 1) {
                mKMAData20.add(new Entry(i, kMA20.getMAs().get(i)));
            }

            // BOLL points start at the index equal to the period, not period-1, so with the
            // default 20 the first band point is at x = 20.
            if (i >= Integer.valueOf(bollConfigArray[0])) {
                mBOLLDataUP.add(new Entry(i, bollEntity.getUPs().get(i)));
                mBOLLDataMB.add(new Entry(i, bollEntity.getMBs().get(i)));
                mBOLLDataDN.add(new Entry(i, bollEntity.getDNs().get(i)));
            }
            // MACD, KDJ and RSI add a point at every index, so get(i) needs their calculators to
            // hold at least one value per candle.
            mMACDData.add(new BarEntry(i, macdEntity.getMACD().get(i)));
            mDEAData.add(new Entry(i, macdEntity.getDEA().get(i)));
            mDIFFData.add(new Entry(i, macdEntity.getDIF().get(i)));

            mKData.add(new Entry(i, kdjEntity.getK().get(i)));
            mDData.add(new Entry(i, kdjEntity.getD().get(i)));
            mJData.add(new Entry(i, kdjEntity.getJ().get(i)));

            mRSIData6.add(new Entry(i, rsiEntity6.getRSIs().get(i)));
            mRSIData12.add(new Entry(i, rsiEntity12.getRSIs().get(i)));
            mRSIData24.add(new Entry(i, rsiEntity24.getRSIs().get(i)));

            // The line of converted closes shares the candles' x positions.
            Entry trendEntry = new Entry(i, entity.close);
            mMinuteTrend.add(trendEntry);

            // Candle volume is copied without the rate.
            BarEntry volEntry = new BarEntry(i, entity.vol);
            mVol.add(volEntry);

            // WR follows the KMA rule and starts at period-1, which is index 5 for the default 6.
            if (i >= Integer.valueOf(wrConfigArray[0]) - 1) {
                mWR6.add(new Entry(i, wrEntity6.getData().get(i)));
            }
            if (i >= Integer.valueOf(wrConfigArray[1]) - 1) {
                mWR10.add(new Entry(i, wrEntity10.getData().get(i)));
            }
        }
    }

    /**
     * Null or empty trend data is skipped and leaves the previous series.
     */
    private void initTrendData(String type) {
        if (mTrendData == null || mTrendData.size() == 0) {
            return;
        }
        List<TrendEntity> rateTrendEntities = new ArrayList<>();

        // Converted copies leave the stored trend objects untouched, and priceBtc is copied
        // without the rate. At rate 1 the raw objects are charted directly.
        if (mRate != 1) {
            for (TrendEntity trendEntity : mTrendData) {
                TrendEntity rateTrendEntity = new TrendEntity();
                rateTrendEntity.setMarketCapUsd(trendEntity.getMarketCapUsd() * mRate);
                rateTrendEntity.setPriceBtc(trendEntity.getPriceBtc());
                rateTrendEntity.setPriceUsd(trendEntity.getPriceUsd() * mRate);
                rateTrendEntity.setVolumeUsd(trendEntity.getVolumeUsd() * mRate);
                rateTrendEntity.setTimestamp(trendEntity.getTimestamp());
                rateTrendEntities.add(rateTrendEntity);
            }
        } else {
            rateTrendEntities.addAll(mTrendData);
        }

        // Trend values are narrowed from double to float for the chart entries.
        mVol.clear();
        mPriceData.clear();
        mCapData.clear();

        for (int i = 0; i < rateTrendEntities.size(); i++) {
            TrendEntity entity = rateTrendEntities.get(i);
            BarEntry volEntry = new BarEntry(i, (float)entity.getVolumeUsd());
            mVol.add(volEntry);

            Entry priceEntry = new Entry(i, (float)entity.getPriceUsd());
            mPriceData.add(priceEntry);

            Entry capEntry = new Entry(i, (float)entity.getMarketCapUsd());
            mCapData.add(capEntry);
        }
    }

    /**
     * Builds only converted candles, with no gap filling, volume or indicator series; the other
     * series keep what they held.
     */
    public void initFinanceData() {
        if (mKlineData == null || mKlineData.size() == 0) {
            return;
        }
        mCandleData.clear();

        List<KLineEntity> rateKlineEntities = new ArrayList<>();
        for (KLineEntity entity : mKlineData) {
            KLineEntity rateKlineEntity = new KLineEntity();
            rateKlineEntity.close = entity.close * mRate;
            rateKlineEntity.open = entity.open * mRate;
            rateKlineEntity.high = entity.high * mRate;
            rateKlineEntity.low = entity.low * mRate;
            rateKlineEntity.timestamp = entity.timestamp;
            rateKlineEntities.add(rateKlineEntity);
        }

        for (int i = 0; i < rateKlineEntities.size(); i++) {
            KLineEntity entity = rateKlineEntities.get(i);
            CandleEntry candleEntry = new CandleEntry(i, entity.high,
                    entity.low, entity.open, entity.close,
                    entity.timestamp);
            mCandleData.add(candleEntry);
        }
    }

    /**
     * The live point is dropped unless trend, volume, cap and price series already exist. The
     * passed entity is changed in place to converted values with the current time, while
     * mTrendData stores an unconverted copy flagged as last.
     */
    public void changeLastTrendData(TrendEntity entity) {
        if (mTrendData == null || mTrendData.size() == 0 || mVol == null || mVol.size() == 0
                || mCapData == null || mCapData.size() == 0 || mPriceData == null
                || mPriceData.size() == 0) {
            return;
        }

        TrendEntity rateEntity = new TrendEntity();
        rateEntity.setMarketCapUsd(entity.getMarketCapUsd());
        rateEntity.setPriceBtc(entity.getPriceBtc());
        rateEntity.setPriceUsd(entity.getPriceUsd());
        rateEntity.setVolumeUsd(entity.getVolumeUsd());
        // The timestamp is System.currentTimeMillis, in milliseconds.
        rateEntity.setTimestamp(System.currentTimeMillis());
        rateEntity.setLast(true);

        entity.setMarketCapUsd(entity.getMarketCapUsd() * mRate);
        entity.setPriceBtc(entity.getPriceBtc());
        entity.setPriceUsd(entity.getPriceUsd() * mRate);
        entity.setVolumeUsd(entity.getVolumeUsd() * mRate);
        entity.setTimestamp(System.currentTimeMillis());

        // Only one live point is kept. If the tail is already flagged last, it is replaced and the
        // last chart entries get new y values. Otherwise a new tail is appended with x equal to
        // the old series size, so 120 points give x = 120.
        if (mTrendData.get(mTrendData.size() - 1).isLast()) {
            mTrendData.set(mTrendData.size() - 1, rateEntity);
            mVol.get(mVol.size() - 1).setY((float)entity.getVolumeUsd());
            mCapData.get(mCapData.size() - 1).setY((float)entity.getMarketCapUsd());
            mPriceData.get(mPriceData.size() - 1).setY((float)entity.getPriceUsd());
        } else {
            mTrendData.add(rateEntity);

            BarEntry volEntry = new BarEntry(mVol.size(), (float)entity.getVolumeUsd());
            mVol.add(volEntry);

            Entry capEntry = new Entry(mCapData.size(), (float)entity.getMarketCapUsd());
            mCapData.add(capEntry);

            Entry priceEntry = new Entry(mPriceData.size(), (float)entity.getPriceUsd());
            mPriceData.add(priceEntry);
        }
    }

    /**
     * Kline data wins whenever its list is non-null, so a set but empty kline list reports 0 even
     * when trend data exists.
     */
    public int getSize() {
        if (mKlineData != null) {
            return mKlineData.size();
        } else if (mTrendData != null) {
            return mTrendData.size();
        }
        return 0;
    }

    /**
     * Uses the same priority as getSize, and i must be within the chosen list or get throws.
     */
    public long getTime(int i) {
        if (mKlineData != null) {
            return mKlineData.get(i).timestamp;
        } else if (mTrendData != null) {
            return mTrendData.get(i).getTimestamp();
        }
        return 0;
    }

    // Returns the candle interval in seconds, or -1 when there is no fixed interval
    public static long getKlineTimeInterval(String type) {
        // A null or empty type gives -1, as does 1M below.
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        // Each value is the period in seconds, for example 4h gives 4 × 3600 = 14400.
        switch (type) {
            case "1m":
                return 60;
            case "3m":
                return 180;
            case "5m":
                return 300;
            case "15m":
                return 900;
            case "30m":
                return 1800;
            case "1h":
                return 3600;
            case "2h":
                return 7200;
            case "3h":
                return 10800;
            case "4h":
                return 14400;
            case "6h":
                return 21600;
            case "8h":
                return 28800;
            case "12h":
                return 43200;
            case "1d":
                return 86400;
            case "3d":
                return 259200;
            case "1w":
                return 604800;
            case "2w":
                return 1209600;
            case "1M":
                return -1;
        }
        // Unlisted types fall back to 60, so gap filling still runs at one-minute spacing.
        return 60;
    }

}
