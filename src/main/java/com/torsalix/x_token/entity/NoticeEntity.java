/*
 * Plain holder for one notice, with getters and setters for most fields; exchangeId and
 * exchangeIcon have setters only. Fields stay null, 0 or 0L until set. An object built from a list
 * row alone keeps htmlContent null.
 */
package com.torsalix.x_token.entity;

/**
 * 交易所公告。列表行 [id, origin_url, exchange_id, name_cn, name_en, exchange_icon, title, timestamp]，
 * 详情另有 html_content。列表项以 JSON 传给详情页。
 */
public class NoticeEntity {

    private int id;
    private String originUrl;
    private String exchangeId;
    private String nameCn;
    private String nameEn;
    private String exchangeIcon;
    private String title;
    /**
     * Held as a long. This class does not define the unit, so check the source row before turning
     * the value into a date.
     */
    private long timestamp;
    /**
     * Code that renders the body must handle null here, since list rows carry no HTML.
     */
    private String htmlContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setExchangeIcon(String exchangeIcon) {
        this.exchangeIcon = exchangeIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
