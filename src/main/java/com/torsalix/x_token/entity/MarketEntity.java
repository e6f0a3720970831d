/*
 * Carries one row of market data: names, base and quote assets, prices, volumes, percentage
 * changes, USD buy and sell figures and exchange details. Apart from getIconUrl, which turns a
 * relative icon path into a full address, every method just reads or writes one field. It also
 * keeps two UI flags, selected and menu-open, that start false and change only through their
 * setters. There are no JSON annotations, so a bean-based serializer matches keys through the
 * accessor names as written, which is why several of them use snake_case.
 */
package com.torsalix.x_token.entity;

import android.text.TextUtils;

/**
 * Extends CoinDetailBottomEntity, so an instance can be handed to code that expects that type and
 * also carries whatever that class declares.
 */
public class MarketEntity extends CoinDetailBottomEntity {
    /**
     * Set only from outside; no method here computes it from price or the percent fields.
     */
    private double changeValue;
    /**
     * The three name fields are stored independently; nothing here falls back from one to another
     * when one is null.
     */
    private String name;
    private String cn_name;
    private String en_name;
    private String symbol;
    // 平台图标
    private String icon;
    // 市场唯一ID
    private String exchangeId;
    /**
     * Base and quote assets and their ids are four separate strings; nothing checks that an id
     * matches its asset or that the pair is complete.
     */
    private String baseAssets;
    private String quoteAssets;
    private String baseCoinId;
    private String quoteCoinid;
    private double baseVolume;
    private double quoteVolume;
    /**
     * price and price_usd are separate values with no conversion between them here, so whoever
     * builds the object must fill both.
     */
    private double price;
    private double price_usd;
    /**
     * Kept as the raw long; this class fixes no unit for it.
     */
    private long timestamp;

    /**
     * Stored as given; nothing here orders the 24-hour min below the max.
     */
    private double max_price_24h;
    private double min_price_24h;

    /**
     * state and coinType are plain ints; this class defines no values for them.
     */
    private int state;
    private boolean mineable;
    private String exchangeName;
    private String exchangeNameCn;

    /**
     * A plain stored value with no logic attached here; any sort that reads it depends on whoever
     * set it.
     */
    private double sortUsd;
    /**
     * Because its accessors are isOption and setOption, bean-style tools see a property called
     * option, not isOption.
     */
    private boolean isOption;

    // usd 报价
    private double quotePriceUsd;
    // usd 成交量
    private double volume_usd_24h;
    // 24 小时涨幅
    private double percent_change_24h;
    // 7天涨幅
    private double percent_change_7d;
    // 1小时涨幅
    private double percent_change_1h;
    /**
     * coin_id is separate from baseCoinId and quoteCoinid; nothing here keeps them in step.
     */
    private String coin_id;
    // 可用供应量
    private double available_supply;
    // 市值
    private double market_cap_usd;

    // usd 买
    private double finance_buy_usd;
    // usd 卖
    private double finance_sell_usd;

    /**
     * volume_24h and volume_usd_24h are distinct fields; setting one leaves the other unchanged.
     */
    private double volume_24h;
    private double percent_change_today;

    /**
     * The boolean getter is isK_line_enable, so bean tools read the property as k_line_enable.
     */
    private boolean k_line_enable;
    private String country;

    /**
     * searchType is a boolean flag while type is a free string; they are independent and neither
     * sets the other.
     */
    private boolean searchType;
    private String type;

    // 交易对数量
    private int pairCount;

    /**
     * rank defaults to 0 when never set, and so does pairCount above, so an unset value cannot be
     * told apart from a real zero.
     */
    private int rank;

    private int coinType;

    /**
     * Initialised to false explicitly; its accessors isSelected and setSelected expose it as the
     * property selected.
     */
    private boolean isSelected = false;

    // 是否打开菜单
    private boolean isMenuOpen = false;

    public double getSortUsd() {
        return sortUsd;
    }

    public void setSortUsd(double sortUsd) {
        this.sortUsd = sortUsd;
    }

    public double getQuotePriceUsd() {
        return quotePriceUsd;
    }

    public void setQuotePriceUsd(double quotePriceUsd) {
        this.quotePriceUsd = quotePriceUsd;
    }

    public double getMax_price_24h() {
        return max_price_24h;
    }

    public void setMax_price_24h(double max_price_24h) {
        this.max_price_24h = max_price_24h;
    }

    public double getMin_price_24h() {
        return min_price_24h;
    }

    public void setMin_price_24h(double min_price_24h) {
        this.min_price_24h = min_price_24h;
    }

    public double getPercent_change_1h() {
        return percent_change_1h;
    }

    public void setPercent_change_1h(double percent_change_1h) {
        this.percent_change_1h = percent_change_1h;
    }

    public double getPercent_change_7d() {
        return percent_change_7d;
    }

    public void setPercent_change_7d(double percent_change_7d) {
        this.percent_change_7d = percent_change_7d;
    }

    public double getFinance_buy_usd() {
        return finance_buy_usd;
    }

    public void setFinance_buy_usd(double finance_buy_usd) {
        this.finance_buy_usd = finance_buy_usd;
    }

    public double getFinance_sell_usd() {
        return finance_sell_usd;
    }

    public void setFinance_sell_usd(double finance_sell_usd) {
        this.finance_sell_usd = finance_sell_usd;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The menu flag is exposed through isMenuOpen and setMenuOpen as the property menuOpen. Like
     * selected, it starts false and is not a market value.
     */
    public void setMenuOpen(boolean menuOpen) {
        isMenuOpen = menuOpen;
    }

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSearchType() {
        return searchType;
    }

    public void setSearchType(boolean searchType) {
        this.searchType = searchType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isK_line_enable() {
        return k_line_enable;
    }

    public void setK_line_enable(boolean k_line_enable) {
        this.k_line_enable = k_line_enable;
    }

    public double getPercent_change_today() {
        return percent_change_today;
    }

    public void setPercent_change_today(double percent_change_today) {
        this.percent_change_today = percent_change_today;
    }

    public double getVolume_24h() {
        return volume_24h;
    }

    public void setVolume_24h(double volume_24h) {
        this.volume_24h = volume_24h;
    }

    public int getPairCount() {
        return pairCount;
    }

    public void setPairCount(int pairCount) {
        this.pairCount = pairCount;
    }

    public double getMarket_cap_usd() {
        return market_cap_usd;
    }

    public void setMarket_cap_usd(double market_cap_usd) {
        this.market_cap_usd = market_cap_usd;
    }

    public boolean isOption() {
        return isOption;
    }

    public void setOption(boolean option) {
        isOption = option;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the stored value unchanged; getIconUrl is the variant that yields a full address.
     */
    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        if (!TextUtils.isEmpty(icon) && !icon.startsWith("http")) {
            return "https://static.coinquote.example" + icon;
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
    }

    public double getAvailable_supply() {
        return available_supply;
    }

    public void setAvailable_supply(double available_supply) {
        this.available_supply = available_supply;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public double getVolume_usd_24h() {
        return volume_usd_24h;
    }

    public void setVolume_usd_24h(double volume_usd_24h) {
        this.volume_usd_24h = volume_usd_24h;
    }

    public double getPercent_change_24h() {
        return percent_change_24h;
    }

    public void setPercent_change_24h(double percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
    }

    public String getBaseCoinId() {
        return baseCoinId;
    }

    public void setBaseCoinId(String baseCoinId) {
        this.baseCoinId = baseCoinId;
    }

    public String getQuoteCoinid() {
        return quoteCoinid;
    }

    public void setQuoteCoinid(String quoteCoinid) {
        this.quoteCoinid = quoteCoinid;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getBaseAssets() {
        return baseAssets;
    }

    public void setBaseAssets(String baseAssets) {
        this.baseAssets = baseAssets;
    }

    public String getQuoteAssets() {
        return quoteAssets;
    }

    public void setQuoteAssets(String quoteAssets) {
        this.quoteAssets = quoteAssets;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(double baseVolume) {
        this.baseVolume = baseVolume;
    }

    public double getQuoteVolume() {
        return quoteVolume;
    }

    public void setQuoteVolume(double quoteVolume) {
        this.quoteVolume = quoteVolume;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isMineable() {
        return mineable;
    }

    public void setMineable(boolean mineable) {
        this.mineable = mineable;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getExchangeNameCn() {
        return exchangeNameCn;
    }

    public void setExchangeNameCn(String exchangeNameCn) {
        this.exchangeNameCn = exchangeNameCn;
    }
}
