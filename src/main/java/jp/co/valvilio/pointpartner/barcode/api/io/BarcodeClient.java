/*
 * Holds the fixed settings of one barcode API client, built once through Builder, and creates the
 * request types. Each request reads its domain, token and other values back through the getters.
 * Builder.build requires a domain, an app ID and an app key; the other settings may stay unset.
 * Every field is final, so one instance can create any number of requests.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

public class BarcodeClient {
    /**
     * These are the URL paths passed to setUrlPath by the request classes: BarcodeRequest uses
     * PATH_GET_BARCODE, CompatibilityRequest uses PATH_GET_COMPATIBILITY and GetMemberInfoRequest
     * uses PATH_GET_MEMBER_INFO.
     */
    static final String PATH_GET_BARCODE = "engine/api/PointPartner/OneTimeBarcode/20170515";
    static final String PATH_GET_COMPATIBILITY = "engine/api/PointPartner/CompatibilityCheck/20150525";
    static final String PATH_GET_MAIL_MAGAZINE = "engine/api/PointPartner/MailMagazinePermission/20140701";
    static final String PATH_GET_MEMBER_INFO = "engine/api/MemberInformation/GetUserInfoSafe/20170926";
    private final String mAccessToken;
    private final String mAppId;
    private final String mAppInstallationId;
    private final String mAppKey;
    /**
     * Stays 0 when Builder.appVersion is never called. BarcodeRequest sends it as text, and the
     * compatibility body sends it as a number.
     */
    private final int mAppVersion;
    private final String mClientType;
    private final String mDomain;
    /**
     * Sent by the compatibility body as its isTest flag.
     */
    private final boolean mStaging;

    public BaseRequest getMailMagazine(Response.Listener<MailMagazineResponse> bannerLoadListener, Response.ErrorListener errorListener) {
        return new MailMagazineRequest(this, bannerLoadListener, errorListener);
    }

    /**
     * Needs a Context because the compatibility builder reads the telephony service and the
     * default display's metrics when it is created.
     */
    public BaseRequest getCompatibility(Context context, Response.Listener<CompatibilityResponse> bannerLoadListener, Response.ErrorListener errorListener) {
        return new CompatibilityRequest.Builder(context).build(this, bannerLoadListener, errorListener);
    }

    public BaseRequest getBarcodeNumber(Response.Listener<OTBNumberInfo> bannerLoadListener, Response.ErrorListener errorListener) {
        return new BarcodeRequest(this, bannerLoadListener, errorListener);
    }

    /**
     * This is the only factory here typed with its response model; the others return a raw
     * BaseRequest.
     */
    public BaseRequest<UserInfo> getMemberInfo(Response.Listener<UserInfo> bannerLoadListener, Response.ErrorListener errorListener) {
        return new GetMemberInfoRequest(this, bannerLoadListener, errorListener);
    }

    public String getDomain() {
        return this.mDomain;
    }

    public String getAccessToken() {
        return this.mAccessToken;
    }

    public String getAppId() {
        return this.mAppId;
    }

    public String getAppKey() {
        return this.mAppKey;
    }

    public boolean getStaging() {
        return this.mStaging;
    }

    public String getClientType() {
        return this.mClientType;
    }

    public String getAppInstallationId() {
        return this.mAppInstallationId;
    }

    public int getAppVersion() {
        return this.mAppVersion;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String mAccessToken;
        private int mAppVersion;
        private String mAppId = null;
        private String mAppKey = null;
        private boolean mStaging = false;
        private String mDomain = null;
        private String mClientType = null;
        private String mAppInstallationId = null;

        /**
         * The access token is optional, so a client built without one still passes build.
         */
        private Builder() {
            this.mAccessToken = null;
        }

        /**
         * The token is also sent as access_token in the compatibility JSON body, in addition to
         * the Authorization header set by BarcodeBaseRequest.
         */
        public Builder accessToken(String token) {
            this.mAccessToken = token;
            return this;
        }

        public Builder appId(String app_id) {
            this.mAppId = app_id;
            return this;
        }

        public Builder appVersion(int versionCode) {
            this.mAppVersion = versionCode;
            return this;
        }

        public Builder appKey(String key) {
            this.mAppKey = key;
            return this;
        }

        public Builder staging(boolean value) {
            this.mStaging = value;
            return this;
        }

        public Builder domain(String domain) {
            this.mDomain = domain;
            return this;
        }

        public Builder clientType(String clientType) {
            this.mClientType = clientType;
            return this;
        }

        public Builder appInstallationId(String appInstallationId) {
            this.mAppInstallationId = appInstallationId;
            return this;
        }

        /**
         * The checks run in the order domain, app ID, app key, so when several are missing only
         * the first is reported. For example, a builder with no domain and no key gives "Domain
         * not set".
         */
        public BarcodeClient build() {
            if (this.mDomain == null) {
                throw new IllegalArgumentException("Domain not set");
            }
            if (this.mAppId == null) {
                throw new IllegalArgumentException("App ID not set");
            }
            if (this.mAppKey != null) {
                return new BarcodeClient(this);
            }
            throw new IllegalArgumentException("App Key not set");
        }
    }

    /**
     * Copies every builder field, so later calls on the builder do not reach a client that is
     * already built.
     */
    private BarcodeClient(Builder builder) {
        this.mStaging = builder.mStaging;
        this.mDomain = builder.mDomain;
        this.mAccessToken = builder.mAccessToken;
        this.mAppId = builder.mAppId;
        this.mAppVersion = builder.mAppVersion;
        this.mAppKey = builder.mAppKey;
        this.mClientType = builder.mClientType;
        this.mAppInstallationId = builder.mAppInstallationId;
    }
}
