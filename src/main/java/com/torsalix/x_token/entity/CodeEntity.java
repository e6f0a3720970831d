/*
 * Carries one code repository record: descriptive strings, a fork flag with parent and source
 * repository fields, three timestamps and integer activity counts. Every field has a setter. Only
 * the language, home URL, three times, forks and star counts and open and closed issue counts have
 * getters here. It extends CoinDetailBottomEntity and adds nothing beyond field access.
 */
package com.torsalix.x_token.entity;

/**
 * 币种开发信息（代码仓库），由 /api/v3/app/coin/repos 的数组行按下标填充。时间为秒级时间戳。
 */
public class CodeEntity extends CoinDetailBottomEntity {

    /**
     * Numeric row id. coinId below is a String, so the two are not interchangeable.
     */
    private int id;
    private String coinId;
    private String owner;
    private String repo;
    private String language;
    private String ownerUrl;
    private String homeUrl;
    private String desc;
    private String license;
    /**
     * Nothing in this class links the parent and source repository fields to this flag, so any mix
     * of values can be set.
     */
    private boolean fork;
    private String parentRepo;
    private String parentRepoUtl;
    private String sourceRepo;
    private String sourceRepoUrl;
    /**
     * Kept as long so that converting to milliseconds stays exact. For example, 1500000000 seconds
     * times 1000 gives 1500000000000, past the int limit of 2147483647 but well within long.
     */
    private long createTime;
    private long updateTime;
    private long pushTime;
    /**
     * Counters default to 0 when a setter is never called. A 0 here therefore cannot be told apart
     * from a value the row did not supply.
     */
    private int forksCount;
    private int starCount;
    private int subScribersCount;
    private int watchersCount;
    private int netCount;
    private int openIssuesCount;
    private int closedIssuesCount;
    private int openPullCount;
    private int closedPullCount;
    private int size;
    private int contributorsCount;
    private String topContributor;
    private String topContributorUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRepo(String repo) {
        this.repo = repo;
    }

    /**
     * Null until setLanguage is called, so callers that display it must handle null.
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOwnerUrl(String ownerUrl) {
        this.ownerUrl = ownerUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setFork(boolean fork) {
        this.fork = fork;
    }

    public void setParentRepo(String parentRepo) {
        this.parentRepo = parentRepo;
    }

    public void setParentRepoUtl(String parentRepoUtl) {
        this.parentRepoUtl = parentRepoUtl;
    }

    public void setSourceRepo(String sourceRepo) {
        this.sourceRepo = sourceRepo;
    }

    public void setSourceRepoUrl(String sourceRepoUrl) {
        this.sourceRepoUrl = sourceRepoUrl;
    }

    /**
     * Returns seconds. Multiply by 1000L before passing it to Date or any millisecond formatter.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public int getForksCount() {
        return forksCount;
    }

    public void setForksCount(int forksCount) {
        this.forksCount = forksCount;
    }

    /**
     * Like the other count getters, this returns 0 for a field that was never set.
     */
    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setSubScribersCount(int subScribersCount) {
        this.subScribersCount = subScribersCount;
    }

    public void setWatchersCount(int watchersCount) {
        this.watchersCount = watchersCount;
    }

    public void setNetCount(int netCount) {
        this.netCount = netCount;
    }

    public int getOpenIssuesCount() {
        return openIssuesCount;
    }

    public void setOpenIssuesCount(int openIssuesCount) {
        this.openIssuesCount = openIssuesCount;
    }

    public int getClosedIssuesCount() {
        return closedIssuesCount;
    }

    public void setClosedIssuesCount(int closedIssuesCount) {
        this.closedIssuesCount = closedIssuesCount;
    }

    public void setOpenPullCount(int openPullCount) {
        this.openPullCount = openPullCount;
    }

    public void setClosedPullCount(int closedPullCount) {
        this.closedPullCount = closedPullCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setContributorsCount(int contributorsCount) {
        this.contributorsCount = contributorsCount;
    }

    public void setTopContributor(String topContributor) {
        this.topContributor = topContributor;
    }

    public void setTopContributorUrl(String topContributorUrl) {
        this.topContributorUrl = topContributorUrl;
    }
}
