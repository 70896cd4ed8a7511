// Stand-in for androidx.webkit (ProxyConfig): proxy rules and bypass rules for ProxyController.
package androidx.webkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProxyConfig {
    public static final String MATCH_ALL_SCHEMES = "*";

    /**
     * This stub keeps the lists but has no getters for them, unlike the library's ProxyConfig,
     * which returns them through getProxyRules and getBypassRules.
     */
    private final List<ProxyRule> proxyRules;
    private final List<String> bypassRules;
    private final boolean reverseBypass;

    public ProxyConfig(List<ProxyRule> proxyRules, List<String> bypassRules, boolean reverseBypass) {
        this.proxyRules = Collections.unmodifiableList(new ArrayList<>(proxyRules));
        this.bypassRules = Collections.unmodifiableList(new ArrayList<>(bypassRules));
        this.reverseBypass = reverseBypass;
    }

    public static final class ProxyRule {
        private final String schemeFilter;
        private final String url;

        public ProxyRule(String schemeFilter, String url) {
            this.schemeFilter = schemeFilter;
            this.url = url;
        }

        public ProxyRule(String url) {
            this(MATCH_ALL_SCHEMES, url);
        }

        public String getSchemeFilter() {
            return schemeFilter;
        }

        public String getUrl() {
            return url;
        }
    }
}
