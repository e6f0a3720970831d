/*
 * Pairs a coin id with an icon string, either filled later through setters after the empty
 * constructor or at once through the two-argument one.
 */
package com.torsalix.x_token.entity;

public class IconEntity {

    public IconEntity() {
    }

    /**
     * Stores both arguments as given, including null, and does no checking.
     */
    public IconEntity(String coinId, String coinIcon) {
        this.coinId = coinId;
        this.coinIcon = coinIcon;
    }

    private String coinId;
    private String coinIcon;

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        this.coinIcon = coinIcon;
    }
}
