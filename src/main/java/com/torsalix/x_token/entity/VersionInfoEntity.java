/*
 * Models the version-check result as two nested beans. One describes the newest published build
 * and the other describes the hot patch for the running version. The outer getters are named
 * getNewVersion and getNowVersion while the fields are snake_case, so the JSON keys that toString
 * writes come from the getter names (newVersion, nowVersion).
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.JSON;

/**
 * 版本信息 {new_version:{version, build, min_build, url, description}, now_version:{patch_version, patch_url}}。
 * description 是字符串数组的 JSON 文本。toString 输出 JSON，缓存在数据库 string_db_name/4 中。
 */
public class VersionInfoEntity {

    private NewVersionBean new_version;
    private NowVersionBean now_version;

    public NewVersionBean getNewVersion() {
        return new_version;
    }

    public void setNewVersion(NewVersionBean new_version) {
        this.new_version = new_version;
    }

    public NowVersionBean getNowVersion() {
        return now_version;
    }

    public void setNowVersion(NowVersionBean now_version) {
        this.now_version = now_version;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Holds a display string version plus integer build numbers. description is kept as a single
     * String, not a list, so it has to be parsed again before its lines can be shown.
     */
    public static class NewVersionBean {
        private String version;
        /**
         * Int fields default to 0 when never set, so a missing build or min_build reads as 0, not
         * as absent.
         */
        private int build;
        private int min_build;
        /** 相对地址时由调用方加上下载域名 */
        private String url;
        private String description;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getBuild() {
            return build;
        }

        public void setBuild(int build) {
            this.build = build;
        }

        public int getMin_build() {
            return min_build;
        }

        public void setMin_build(int min_build) {
            this.min_build = min_build;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Describes the patch for the running version. patch_version is an integer that reads 0 when
     * unset, and patch_url is held as a plain string.
     */
    public static class NowVersionBean {
        private int patch_version;
        private String patch_url;

        public int getPatch_version() {
            return patch_version;
        }

        public void setPatch_version(int patch_version) {
            this.patch_version = patch_version;
        }

        public String getPatch_url() {
            return patch_url;
        }

        public void setPatch_url(String patch_url) {
            this.patch_url = patch_url;
        }
    }
}
