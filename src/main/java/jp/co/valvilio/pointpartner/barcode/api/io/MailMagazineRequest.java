/*
 * Sends one fixed mail magazine subscription body to a set server path and turns the JSON reply
 * into a MailMagazineResponse. The constructor fills in the method, path and body. parseResponse
 * later gets the raw text, rejects API errors through RequestUtils.checkJsonError, and only then
 * maps the object.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;

import com.android.volley.Response;

/**
 * Class that controls the Mail Magazine Request process.
 */
class MailMagazineRequest extends BarcodeBaseRequest<MailMagazineResponse> {

    private static final String MAIL_MAGAZINE_INFO_LIST = "mail_magazine_info_list";
    private static final String MAIL_MAGAZINE_INFO_LIST_VALUE = "<root>" +
            "<subscribe>" +
            "<magazine_id>266</magazine_id>" +
            "<subscription_id>10197</subscription_id>" +
            "</subscribe>" +
            "</root>";

    public MailMagazineRequest (
            BarcodeClient client,
            Response.Listener<MailMagazineResponse> listener,
            Response.ErrorListener errorListener
    ) {
        super(client, listener, errorListener);

        // Set the request values.
        setMethod(1);
        setUrlPath("engine/api/PointPartner/MailMagazinePermission/20140701");
        // The body carries one form field whose value is the constant XML document above, so every
        // request sends the same magazine and subscription ids.
        setBodyParam(MAIL_MAGAZINE_INFO_LIST, MAIL_MAGAZINE_INFO_LIST_VALUE);
    }

    @Override
    public MailMagazineResponse parseResponse(final String json)
            throws JsonSyntaxException, VolleyError {

        // getAsJsonObject throws if the text is valid JSON but not an object, for example a
        // top-level array.
        final JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();

        // Runs before mapping so that error payloads surface as RPCSDKException rather than as a
        // response object.
        RequestUtils.checkJsonError(jsonObject);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson needs this factory to produce an instance of the abstract MailMagazineResponse
        // type.
        gsonBuilder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());

        return gsonBuilder.create().fromJson(jsonObject, MailMagazineResponse.class);
    }
}
