/*
 * Holds the HTTP DNS client's settings, which are filled only through the nested Builder, whose
 * build() hands itself to the private constructor that copies each field across. Besides the
 * getters, two per-host checks read these settings: isDomainNeedFilter tests a host against the
 * blacklist regexes, and isMatchMergeLocalRegex tests it against the single merge-local regex. The
 * blacklist regexes are wrapped once at construction in LazyValue holders, so compiling waits
 * until first use. toBuilder turns existing options back into a Builder for a changed copy; the
 * regex set is copied there, while the two domain lists are passed on by reference.
 */
package com.netease.httpdns.configuration;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.HttpDnsCallback;
import unnamed.RequestSender;
import unnamed.ResultProvider;
import unnamed.Assertions;
import unnamed.LazyValue;
import unnamed.CustomSort;

public class DnsOptions {

    /**
     * isUseLazyLoad, isRefreshHotDomainCache, isOpenScope, sp, requestWaitTime, requestRetryCount
     * and isOpenMutiRequest have no getter here; they are read only by toString and
     * Builder(DnsOptions).
     */
    private boolean isUseLazyLoad;
    private boolean isRefreshHotDomainCache;
    private boolean isOpenScope;
    private long userDefinedTTL;
    private List<String> domainBlackList;
    private List<String> domainHotList;
    private int httpTimeOut;
    private HttpDnsCallback sp;
    private RequestSender httpRequest;
    private int requestWaitTime;
    private int requestRetryCount;
    private boolean isOpenMutiRequest;
    //是否开启动态调度
    private boolean openScore;
    //自定义排序类
    private CustomSort customSort;
    //是否合并本地DNS
    private boolean isMergeLocalDNS;

    //合并本地DNS结果过滤的域名正则
    private String mergeLocalRegexValue;

    //是否解析IPv6地址
    private boolean isOpenIpv6Request;

    //是否使用黑名单正则过滤
    private boolean isFilterBlackListWithRegular;

    /**
     * Raw blacklist regex strings; the constructor assigns the builder's own set instance here
     * rather than a copy.
     */
    private Set<String> blackListRegexValueSet;

    /**
     * One lazily compiled Pattern per distinct regex in blackListRegexValueSet at construction
     * time; stays null when that set is null or empty.
     */
    private Set<LazyValue<Pattern>> blackListPatterns;

    //是否刷新即将过期的缓存
    private boolean isRefreshExpiringCache;
    //是否使用 Http 请求
    private boolean isUseHttp;
    //产品号
    private String productKey;
    //自定义 HttpDns 接口 host
    private String customHttpDnsHost;

    /**
     * 构造方法
     *
     * @param builder builder
     */
    private DnsOptions(Builder builder) {
        // Lists and the regex set are assigned by reference, so this object and the builder that
        // made it hold the same collection instances.
        this.isUseLazyLoad = builder.isUseLazyLoad;
        this.isRefreshHotDomainCache = builder.isRefreshHotDomainCache;
        this.isOpenScope = builder.isOpenScope;
        this.userDefinedTTL = builder.userDefinedTTL;
        this.domainBlackList = builder.domainBlackList;
        this.domainHotList = builder.domainHotList;
        this.httpTimeOut = builder.httpTimeOut;
        this.sp = builder.sp;
        this.httpRequest = builder.httpRequest;
        this.requestWaitTime = builder.requestWaitTime;
        this.requestRetryCount = builder.requestRetryCount;
        this.isOpenMutiRequest = builder.isOpenMutiRequest;
        this.openScore = builder.openScore;
        this.customSort = builder.customSort;
        this.isMergeLocalDNS = builder.isMergeLocalDNS;
        this.mergeLocalRegexValue = builder.mergeLocalRegexValue;
        this.isOpenIpv6Request = builder.isOpenIpv6Request;
        this.isFilterBlackListWithRegular = builder.isFilterBlackListWithRegular;
        this.blackListRegexValueSet = builder.blackListRegexValueSet;
        // Must run after blackListRegexValueSet is assigned, because it reads that field; moved
        // earlier it would see null and leave blackListPatterns null, which turns regex filtering
        // off.
        buildBlackListPatterns();
        this.isRefreshExpiringCache = builder.isRefreshExpiringCache;
        this.isUseHttp = builder.isUseHttp;
        this.productKey = builder.productKey;
        this.customHttpDnsHost = builder.customHttpDnsHost;
    }

    /**
     * 获取自定义接口 host
     *
     * @return host
     */
    public String getCustomHttpDnsHost() {
        return customHttpDnsHost;
    }

    /**
     * 获得自定义排序接口
     * @return CustomSort
     */
    public CustomSort getCustomSort() {
        return customSort;
    }

    /**
     * 获取在hot列表中的域名
     *
     * @return 可能会返回null
     */
    public List<String> getDomainHotList() {
        // Returns the stored list itself, unlike getDomainBlackList, so a caller's changes reach
        // this object and the builder sharing the list.
        return domainHotList;
    }

    /**
     * 获取黑名单域名
     *
     * @return 可能会返回null
     */
    public List<String> getDomainBlackList() {
        // A fresh ArrayList on each call, so callers can change the result without touching the
        // stored list.
        return domainBlackList == null ? null : new ArrayList<String>(domainBlackList);
    }

    /**
     * 获取自定义 HTTP 请求
     *
     * @return RequestSender
     */
    public RequestSender getHttpRequest() {
        return httpRequest;
    }

    /**
     * 获取 HTTP 超时时间
     *
     * @return 超时时间
     */
    public int getHttpTimeOut() {
        return httpTimeOut;
    }

    /**
     * 获取产品号
     *
     * @return productKey
     */
    public String getProductKey() {
        return productKey;
    }

    /**
     * 是否解析 IPv6地址
     *
     * @return boolean
     */
    public boolean isOpenIpv6Request() {
        return isOpenIpv6Request;
    }

    /**
     * 是否开启了按照分数排序
     *
     * @return boolean
     */
    public boolean isOpenScore() {
        return openScore;
    }

    /**
     * 获取更新即将过期缓存标识
     *
     * @return boolean
     */
    public boolean isRefreshExpiringCache() {
        return isRefreshExpiringCache;
    }

    /**
     * 获取使用 Http 标识
     *
     * @return boolean
     */
    public boolean isUseHttp() {
        return isUseHttp;
    }

    /**
     * Builder exposes no setter for this value, so options built through the Builder always carry
     * its default of -2.
     */
    public long getUserDefinedTTL() {
        return userDefinedTTL;
    }

    /**
     * The returned builder copies the regex set but shares the black and hot domain lists with
     * this object.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "DnsOptions{" +
                "isUseLazyLoad=" + isUseLazyLoad +
                ", isRefreshHotDomainCache=" + isRefreshHotDomainCache +
                ", isOpenScope=" + isOpenScope +
                ", userDefinedTTL=" + userDefinedTTL +
                ", domainBlackList=" + domainBlackList +
                ", domainHotList=" + domainHotList +
                ", httpTimeOut=" + httpTimeOut +
                ", sp=" + sp +
                ", httpRequest=" + httpRequest +
                ", requestWaitTime=" + requestWaitTime +
                ", requestRetryCount=" + requestRetryCount +
                ", isOpenMutiRequest=" + isOpenMutiRequest +
                ", openScore=" + openScore +
                ", customSort=" + customSort +
                ", isMergeLocalDNS=" + isMergeLocalDNS +
                ", mergeLocalRegexValue='" + mergeLocalRegexValue + '\'' +
                ", isOpenIpv6Request=" + isOpenIpv6Request +
                ", isFilterBlackListWithRegular=" + isFilterBlackListWithRegular +
                ", blackListRegexValueSet=" + blackListRegexValueSet +
                ", blackListPatternSet=" + blackListPatterns +
                ", isRefreshExpiringCache=" + isRefreshExpiringCache +
                ", isUseHttp=" + isUseHttp +
                ", productKey='" + productKey + '\'' +
                ", customHttpDnsHost='" + customHttpDnsHost + '\'' +
                '}';
    }

    /**
     * 是否需要过滤域名
     *
     * @param host host
     * @return boolean
     */
    public boolean isDomainNeedFilter(String host) {
        // Regex filtering stays off unless setFilterBlackListWithRegular(true) was used, however
        // many regexes were added.
        if (!isFilterBlackListWithRegular) {
            return false;
        }
        // Works on a copy of the pattern set; null or empty means no regexes were configured, so
        // no host is filtered.
        Set<LazyValue<Pattern>> patternSet = getBlackListPatterns();
        if (patternSet == null || patternSet.isEmpty()) {
            return false;
        }
        try {
            for (LazyValue<Pattern> lazy : patternSet) {
                if (lazy == null) {
                    return false;
                }
                Pattern pattern = lazy.get();
                // A regex that failed to compile yields null and is skipped, so one bad entry does
                // not stop the other regexes from being tried.
                if (pattern == null) {
                    continue;
                }
                Matcher matcher = pattern.matcher(host);
                // matches() needs the whole host to fit, e.g. the regex ad\..* filters ad.foo.com
                // but not x.ad.foo.com; one hit is enough, so HashSet iteration order cannot
                // change the result.
                if (matcher.matches()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions while matching, such as a null host passed to matcher, are logged and end
            // in false, so the host is not filtered.
            Assertions.logError("[DnsOptions]isDomainNeedFilter error : " + e.toString());
        }
        return false;
    }

    /**
     * 是否需要合并本地 DNS 结果
     *
     * @param host host
     * @return boolean
     */
    public boolean isMatchMergeLocalRegex(String host) {
        // Merging is off unless setMergeLocalDNS(true) was used; the regex is then not consulted.
        if (!isMergeLocalDNS) {
            return false;
        }
        // With merging on and a null or empty regex, every host matches.
        if (TextUtils.isEmpty(mergeLocalRegexValue)) {
            return true;
        }
        try {
            // Compiles the regex on every call and requires the whole host to match.
            return Pattern.matches(mergeLocalRegexValue, host);
        } catch (PatternSyntaxException e) {
            // An invalid regex is logged and treated as no match, so merging is skipped for that
            // host instead of the call failing.
            Assertions.logError("PatternSyntaxException : " + e.toString());
        }
        return false;
    }

    /**
     * 获取黑名单正则对应的 Pattern 集合
     *
     * @return 可能会返回null
     */
    public Set<LazyValue<Pattern>> getBlackListPatterns() {
        // A new HashSet each call, so callers cannot add or remove entries in the stored set; the
        // LazyValue elements themselves are shared.
        return blackListPatterns == null ? null : new HashSet<LazyValue<Pattern>>(blackListPatterns);
    }

    /**
     * Wraps each regex string in a LazyValue whose provider compiles it; compiling is kept out of
     * the constructor, so a bad regex never makes build() throw.
     */
    private void buildBlackListPatterns() {
        final Set<LazyValue<Pattern>> patternSet = new HashSet<LazyValue<Pattern>>();
        if (blackListRegexValueSet == null) {
            return;
        }

        // Iterates over a snapshot of the set, so later changes to the builder's set do not alter
        // the patterns built here.
        final Set<String> regexValueSet = new HashSet<String>(blackListRegexValueSet);
        if (regexValueSet.isEmpty()) {
            return;
        }

        for (final String regexValue : regexValueSet) {
            patternSet.add(new LazyValue<Pattern>(new ResultProvider<Pattern>() {
                @Override
                public Pattern call() {
                    try {
                        // A PatternSyntaxException or any other failure is logged and the provider
                        // returns null, which isDomainNeedFilter skips.
                        return Pattern.compile(regexValue);
                    } catch (Exception e) {
                        Assertions.logError("[DnsOptions]createBlackListPattern error : " + e.getMessage());
                    }
                    return null;
                }
            }));
        }
        blackListPatterns = new HashSet<LazyValue<Pattern>>(patternSet);
    }

    /**
     * DnsOptions 配置类
     */
    public static class Builder {
        /**
         * Builder defaults: TTL -2, httpTimeOut 12000, requestWaitTime 3000, requestRetryCount 5;
         * the builder has no setters for these, so built options keep them.
         */
        private boolean isUseLazyLoad = false;
        private boolean isOpenScope = false;
        private boolean isRefreshHotDomainCache = false;
        private long userDefinedTTL = -2;
        /**
         * The black and hot domain lists start empty and the builder has no method that adds to
         * them; build() hands these same instances to the options.
         */
        private List<String> domainBlackList = new ArrayList<String>(8);
        private List<String> domainHotList = new ArrayList<String>(8);
        private int httpTimeOut = 12000;
        private HttpDnsCallback sp;
        private RequestSender httpRequest;
        private int requestWaitTime = 3000;
        private int requestRetryCount = 5;
        private boolean isOpenMutiRequest = false;
        private boolean openScore = false;
        private CustomSort customSort;
        private boolean isMergeLocalDNS = false;
        private String mergeLocalRegexValue;
        private boolean isOpenIpv6Request = false;
        private String productKey;
        private boolean isFilterBlackListWithRegular = false;
        /**
         * Starts empty and non-null and is only added to or cleared, so Builder(DnsOptions) can
         * copy it from built options without a null check.
         */
        private Set<String> blackListRegexValueSet = new HashSet<String>(8);
        /**
         * The only boolean setting that defaults to true.
         */
        private boolean isRefreshExpiringCache = true;
        private boolean isUseHttp = false;
        private String customHttpDnsHost;

        /**
         * Builder 构造方法
         */
        public Builder() {
            super();
        }

        /**
         * 根据已有配置创建 Builder
         *
         * @param dnsOptions dnsOptions
         */
        public Builder(DnsOptions dnsOptions) {
            // Copies every setting from existing options, carrying over defaults that have no
            // setter, such as the TTL and timeouts.
            this.isUseLazyLoad = dnsOptions.isUseLazyLoad;
            this.isRefreshHotDomainCache = dnsOptions.isRefreshHotDomainCache;
            this.isOpenScope = dnsOptions.isOpenScope;
            this.userDefinedTTL = dnsOptions.userDefinedTTL;
            this.domainBlackList = dnsOptions.domainBlackList;
            this.domainHotList = dnsOptions.domainHotList;
            this.httpTimeOut = dnsOptions.httpTimeOut;
            this.sp = dnsOptions.sp;
            this.httpRequest = dnsOptions.httpRequest;
            this.requestWaitTime = dnsOptions.requestWaitTime;
            this.requestRetryCount = dnsOptions.requestRetryCount;
            this.isOpenMutiRequest = dnsOptions.isOpenMutiRequest;
            this.openScore = dnsOptions.openScore;
            this.customSort = dnsOptions.customSort;
            this.isMergeLocalDNS = dnsOptions.isMergeLocalDNS;
            this.mergeLocalRegexValue = dnsOptions.mergeLocalRegexValue;
            this.isOpenIpv6Request = dnsOptions.isOpenIpv6Request;
            this.isFilterBlackListWithRegular = dnsOptions.isFilterBlackListWithRegular;
            // Only the regex set gets a new container, so adding or clearing regexes on this
            // builder leaves the source options' set untouched, while the domain lists stay
            // shared.
            this.blackListRegexValueSet = new HashSet<String>(dnsOptions.blackListRegexValueSet);
            this.isRefreshExpiringCache = dnsOptions.isRefreshExpiringCache;
            this.isUseHttp = dnsOptions.isUseHttp;
            this.productKey = dnsOptions.productKey;
            this.customHttpDnsHost = dnsOptions.customHttpDnsHost;
        }

        /**
         * 获取默认配置信息
         *
         * @return DnsOptions
         */
        public static DnsOptions createDefault() {
            // A fresh Builder on each call, so settings made on one builder never reach the
            // default options.
            return new Builder().build();
        }

        /**
         * 设置是否合并本地结果
         *
         * @param isMergeLocalDNS 是否合并本地结果
         * @return Builder
         */
        public Builder setMergeLocalDNS(boolean isMergeLocalDNS) {
            this.isMergeLocalDNS = isMergeLocalDNS;
            return this;
        }

        /**
         * 设置自定义接口 host
         *
         * @param customHttpDnsHost customHttpDnsHost
         * @return Builder
         */
        public Builder setCustomHttpDnsHost(String customHttpDnsHost) {
            this.customHttpDnsHost = customHttpDnsHost;
            return this;
        }

        /**
         * 设置自定义回调
         *
         * @param sp HttpDnsCallback
         * @return Builder
         */
        @Deprecated
        public Builder setSp(HttpDnsCallback sp) {
            this.sp = sp;
            return this;
        }

        /**
         * 添加黑名单域名正则
         *
         * @param blackListRegexValue 黑名单正则
         * @return Builder
         */
        public Builder addBlackListRegexValues(List<String> blackListRegexValue) {
            // Null or empty input is ignored and duplicates collapse because the target is a set;
            // the regexes take effect only when setFilterBlackListWithRegular(true) is also set.
            if (blackListRegexValue != null && !blackListRegexValue.isEmpty()) {
                this.blackListRegexValueSet.addAll(blackListRegexValue);
            }
            return this;
        }

        /**
         * 是否使用正则过滤
         *
         * @param isFilterBlackListWithRegular 是否使用正则过滤
         * @return Builder
         */
        public Builder setFilterBlackListWithRegular(boolean isFilterBlackListWithRegular) {
            this.isFilterBlackListWithRegular = isFilterBlackListWithRegular;
            return this;
        }

        /**
         * 设置自定义 HTTP 请求
         *
         * @param request request
         * @return Builder
         */
        public Builder setHttpRequest(RequestSender request) {
            this.httpRequest = request;
            return this;
        }

        /**
         * 设置合并本地结果正则
         *
         * @param regexValue 本地合并
         * @return Builder
         */
        public Builder setMergeLocalRegexValue(String regexValue) {
            this.mergeLocalRegexValue = regexValue;
            return this;
        }

        /**
         * 设置使用 IPv6
         *
         * @param isOpenIpv6Request boolean
         * @return Builder
         */
        public Builder setOpenIpv6Request(boolean isOpenIpv6Request) {
            this.isOpenIpv6Request = isOpenIpv6Request;
            return this;
        }

        /**
         * 设置产品号
         *
         * @param productKey productKey
         * @return Builder
         */
        public Builder setProductKey(String productKey) {
            this.productKey = productKey;
            return this;
        }

        /**
         * 设置更新即将过期的缓存
         *
         * @param isRefreshExpiringCache boolean
         * @return Builder
         */
        public Builder setRefreshExpiringCache(boolean isRefreshExpiringCache) {
            this.isRefreshExpiringCache = isRefreshExpiringCache;
            return this;
        }

        /**
         * 设置使用 Http 请求
         *
         * @param isUseHttp boolean
         * @return Builder
         */
        public Builder setUseHttp(boolean isUseHttp) {
            this.isUseHttp = isUseHttp;
            return this;
        }

        /**
         * 设置是否使用懒加载
         *
         * @param isUseLazyLoad boolean
         * @return Builder
         */
        @Deprecated
        public Builder setUseLazyLoad(boolean isUseLazyLoad) {
            this.isUseLazyLoad = isUseLazyLoad;
            return this;
        }

        /**
         * 实例化 DnsOptions
         *
         * @return DnsOptions
         */
        public DnsOptions build() {
            // Patterns are prepared from the regex set as it is at this moment; regexes added to
            // this builder afterwards need another build() call.
            return new DnsOptions(this);
        }

        /**
         * 清除所有设置的黑名单
         *
         * @return Builder
         */
        public Builder clearBlackListRegexValues() {
            // The set instance is shared with options already built from this builder, so their
            // blackListRegexValueSet empties too, while their blackListPatterns, built from a
            // snapshot, stay as they were.
            blackListRegexValueSet.clear();
            return this;
        }
    }

}
