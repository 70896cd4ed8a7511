/*
 * Builds the one-time barcode request. Its body holds named parameters taken from the
 * BarcodeClient, and its parser rejects error payloads before mapping the JSON to OTBNumberInfo.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import clock.ClientClock;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

class BarcodeRequest extends BarcodeBaseRequest<OTBNumberInfo> {
    private static final String APP_ID = "app-id";
    private static final String APP_KEY = "app-key";
    private static final String APP_VERSION = "app-ver";
    private static final String CLIENT_APP_INSTALLATION_ID = "client-app-installation-id";
    private static final String CLIENT_CLOCK = "client-clock";
    private static final String CLIENT_TYPE = "client-type";

    public BarcodeRequest(BarcodeClient client, Response.Listener<OTBNumberInfo> bannerLoadListener, Response.ErrorListener errorListener) {
        super(client, bannerLoadListener, errorListener);
        setMethod(1);
        setUrlPath(BarcodeClient.PATH_GET_BARCODE);
        setBodyParam(APP_ID, client.getAppId());
        // The int version is sent as decimal text; for example, 42 becomes "42".
        setBodyParam(APP_VERSION, String.valueOf(client.getAppVersion()));
        setBodyParam(APP_KEY, client.getAppKey());
        // The clock value is taken when the request object is constructed, not when it is sent.
        // These two literals equal the CLIENT_CLOCK and CLIENT_TYPE constants.
        setBodyParam("client-clock", ClientClock.now());
        setBodyParam("client-type", client.getClientType());
        setBodyParam(CLIENT_APP_INSTALLATION_ID, client.getAppInstallationId());
    }

    @Override
    public OTBNumberInfo parseResponse(String response) throws JsonSyntaxException, VolleyError {
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        // Runs before mapping, so an error payload raises from checkJsonError instead of being
        // read as barcode info. A body that is not a JSON object fails earlier, in
        // getAsJsonObject.
        RequestUtils.checkJsonError(json);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        Gson gson = gsonBuilder.create();
        return (OTBNumberInfo) gson.fromJson(json, OTBNumberInfo.class);
    }
}
