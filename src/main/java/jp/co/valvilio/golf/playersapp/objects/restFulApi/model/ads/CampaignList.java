/*
 * Both XML and JSON fill the same list field. Simple XML takes each campaignItem element sitting
 * directly under campaignList, and Gson takes the JSON array named campaignItem.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.ElementList;

import java.util.List;

/**
 * The "campaignList" element: one "campaignItem" per banner, in display order.
 */
public class CampaignList {

    /**
     * With required = false, a list with no campaignItem entries leaves the field null instead of
     * failing, so callers get null rather than an empty list.
     */
    @ElementList(entry = "campaignItem", inline = true, required = false)
    @SerializedName(value = "campaignItem")
    private List<CampaignItem> items;

    public List<CampaignItem> getItems() {
        return items;
    }

    public void setItems(List<CampaignItem> items) {
        this.items = items;
    }
}
