/*
 * Decides whether a host belongs to the CDN host family and, when the free-flow switch allows it,
 * rewrites such a host by inserting a "c" after its node number. toCdnHost and isFreeFlowEnabled
 * share that switch: a remote config flag can turn rewriting off, and otherwise ReplaceHostManager
 * decides. matchesHostPattern prefers a pattern from the NetworkFacade config and falls back to a
 * built-in one that accepts hosts with or without the inserted "c". isAllowedHost adds one fixed
 * files host to that check.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.network.datapackage.ReplaceHostManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CdnUrlUtils {

    /**
     * Two alternatives: group 1 is the prefix, group 2 the node digits and group 3 cdna or cdnb;
     * or group 4 holds the digits of a vodnode host, with groups 1 to 3 left null.
     */
    public static final Pattern CDN_HOST_PATTERN = Pattern.compile(
            "^(m|v|sv|s|d|p)(\\d+)."
                    + "(cdna|cdnb)"
                    + ".host.example"
                    + "$"
                    + "|^vodnode(\\d+).vod.host.example$"
    );

    /**
     * Returns null when the switch is off or the whole argument is not a matching host, so callers
     * must pass a bare host rather than a full URL.
     */
    public static String toCdnHost(String url) {
        // check the switcher first
        if (!isFreeFlowEnabled()) {
            return null;
        }
        Matcher matcher = CdnUrlUtils.CDN_HOST_PATTERN.matcher(url);
        if (matcher.matches()) {
            // Picks the digit group of whichever alternative matched; in the vodnode form group 2
            // is null, so group 4 is used. Example: prefix "m" with digits "12" gives group 2 =
            // "12", and the result keeps everything before and after it with "12c" in its place.
            int head = 2;
            if (matcher.group(2) == null) {
                head = 4;
            }
            String hostLabel = matcher.group(head);
            return url.substring(0, matcher.start(head)) + hostLabel + "c" + url.substring(matcher.end(head));
        } else {
            return null;
        }
    }

    /**
     * A non-empty configured pattern fully replaces the default, and neither branch allows a null
     * host.
     */
    public static boolean matchesHostPattern(String host) {
        String pattern = null;
        if (NetworkFacade.getInstance() != null) {
            pattern = NetworkFacade.getInstance().getConfig().getCdnHostPattern();
        }
        if (!TextUtils.isEmpty(pattern)) {
            return host != null && host.matches(pattern);
        }
        return host != null && (
                host.matches("^(m|v|sv|s|d|p)(\\d+)c?."
                        + "(cdna|cdnb)"
                        + ".host.example"
                        + "$"
                    + "|^vodnode(\\d+)c?.vod.host.example$"));

    }


    public static boolean isFreeFlowEnabled() {
        // check the switcher first
        boolean removeFreeFlowHostCLogic = false;
        // Any failure while reading the config leaves the flag false, so the decision falls
        // through to ReplaceHostManager.
        try {
            ICustomConfig customConfig = ServiceFacade.getService(ICustomConfig.class);
            if (customConfig != null) {
                removeFreeFlowHostCLogic = customConfig.getMainAppCustomConfig(Boolean.TRUE, "network#removeFreeFlowHostCLogic");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (removeFreeFlowHostCLogic) {
            return false;
        } else {
            return ReplaceHostManager.getInstance().shouldReplaceHost();
        }
    }

    /**
     * Allows the CDN hosts above plus one fixed files host, which is compared exactly.
     */
    public static boolean isAllowedHost(String host) {
        return matchesHostPattern(host) || "files.host.example".equals(host);
    }

}
