/*
 * Holds a base URL string, a second domain string and a nested web-view proxy setting together as
 * one Serializable value, each set and read through a plain getter and setter.
 */
package jp.co.valvilio.golf.playersapp.objects.jsonConfig;

import java.io.Serializable;

public class DomainConfiguration implements Serializable {
    private String baseUrl;
    private String raeDomain;
    /**
     * Null until setWebViewProxy runs; the getter returns it as stored, so callers need a null
     * check.
     */
    private WebViewProxyConfiguration webViewProxy;

    public String getBaseUrl() { return baseUrl; }
    public String getRaeDomain() { return raeDomain; }
    public WebViewProxyConfiguration getWebViewProxy() { return webViewProxy; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public void setRaeDomain(String raeDomain) { this.raeDomain = raeDomain; }
    public void setWebViewProxy(WebViewProxyConfiguration webViewProxy) {
        this.webViewProxy = webViewProxy;
    }
}
