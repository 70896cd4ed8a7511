/*
 * Root of a campaign payload, annotated for both Simple XML (as the campaign root element) and
 * Gson. It carries the CampaignList and a numeric last-update value, and its setters let callers
 * build or replace either one.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import com.google.gson.annotations.SerializedName;

@Root(name = "campaign")
public class CampaignResponse {

    @Element(name = "campaignList")
    @SerializedName(value = "campaignList")
    private CampaignList campaignList;

    /**
     * The XML element is named lastUpDate while the Gson key is lastUpdate, so the key's case
     * differs by format; with Gson a missing key leaves the value at 0.
     */
    @Element(name = "lastUpDate")
    @SerializedName(value = "lastUpdate")
    private long lastUpdate;

    public CampaignList getCampaignList() {
        return campaignList;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setCampaignList(CampaignList campaignList) {
        this.campaignList = campaignList;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
