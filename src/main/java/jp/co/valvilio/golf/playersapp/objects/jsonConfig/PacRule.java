/*
 * Pairs one host pattern with one proxy value per instance and names two string constants for a
 * match-everything host and for using no proxy.
 */
package jp.co.valvilio.golf.playersapp.objects.jsonConfig;

import java.io.Serializable;

public class PacRule implements Serializable {
    /**
     * "DIRECT" is the PAC keyword for connecting without a proxy.
     */
    public static final String BYPASS_PROXY = "DIRECT";
    public static final String MATCH_ALL_HOST = "*";

    private String matchHost;
    private String proxy;

    public String getMatchHost() {
        return matchHost;
    }
    public String getProxy() { return proxy; }
    public void setMatchHost(String matchHost) {
        this.matchHost = matchHost;
    }
    public void setProxy(String proxy) { this.proxy = proxy; }
}
