/*
 * Groups an on/off flag, false by default, with an ordered list of PacRule entries that stays null
 * until setProxyList runs.
 */
package jp.co.valvilio.golf.playersapp.objects.jsonConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class WebViewProxyConfiguration implements Serializable {
    private boolean enable;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getProxyList.
     */
    private ArrayList<PacRule> proxyList;

    public ArrayList<PacRule> getProxyList() { return proxyList; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public void setProxyList(ArrayList<PacRule> proxyList) { this.proxyList = proxyList; }
}
