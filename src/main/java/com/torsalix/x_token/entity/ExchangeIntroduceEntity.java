/*
 * Holds four strings, each with a getter and setter and null until set. The field and its
 * accessors keep the snake_case web_info, as in getWeb_info and setWeb_info, so the bean property
 * name matches that key instead of a camel-case webInfo.
 */
package com.torsalix.x_token.entity;

/**
 * 交易所简介 {website, description, web_info, country}，country 是国家名表（country.json）的键。
 */
public class ExchangeIntroduceEntity {

    private String website;
    private String description;
    private String web_info;
    private String country;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeb_info() {
        return web_info;
    }

    public void setWeb_info(String web_info) {
        this.web_info = web_info;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
