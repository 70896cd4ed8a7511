/*
 * Holds one campaign entry that Simple XML fills from the campaignImageUrl and campaignLinkUrl
 * elements. It has getters only, so its values change only when it is deserialized.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads;

import org.simpleframework.xml.Element;

public class CampaignItem {

    @Element(name = "campaignImageUrl")
    private String campaignImageUrl;

    @Element(name = "campaignLinkUrl")
    private String campaignLinkUrl;

    public String getCampaignImageUrl() {
        return campaignImageUrl;
    }

    public String getCampaignLinkUrl() {
        return campaignLinkUrl;
    }

}
