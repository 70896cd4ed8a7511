/*
 * Sends a device compatibility check as a JSON body. The Builder gathers app settings from the
 * BarcodeClient together with the device's build, OS, carrier and display details, and serializes
 * them with Gson once, at build time. The request sends that stored string and maps the reply to
 * CompatibilityResponse. The nested detail classes are plain Gson holders whose @SerializedName
 * values fix the JSON keys. Only Builder.build creates the request, because the constructor is
 * private.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import clock.ClientClock;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;

import org.json.JSONException;

class CompatibilityRequest extends BarcodeBaseRequest<CompatibilityResponse> {
    /**
     * Declares UTF-8 to match getBody, whose String.getBytes() uses the platform default charset,
     * which is UTF-8 on Android.
     */
    private static final String BODY_CONTENT_TYPE = "application/json;charset=utf-8";
    private static final String DEVICE_TYPE = "android";
    /**
     * Holds the finished JSON text. It is fixed at construction, so values such as clientClock
     * reflect build time, and sending the same object again sends the same body.
     */
    private String mPostParams;

    @Override
    public String getBodyContentType() {
        return BODY_CONTENT_TYPE;
    }

    /**
     * Being private, the constructor guarantees the body is the JSON produced by the Builder.
     */
    private CompatibilityRequest(BarcodeClient client, String postParams, Response.Listener<CompatibilityResponse> bannerLoadListener, Response.ErrorListener errorListener) {
        super(client, bannerLoadListener, errorListener);
        setMethod(1);
        this.mPostParams = postParams;
        setUrlPath(BarcodeClient.PATH_GET_COMPATIBILITY);
    }

    @Override
    public byte[] getBody() {
        return this.mPostParams.getBytes();
    }

    @Override
    public CompatibilityResponse parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        // Maps the whole body with a plain Gson instance and has no RequestUtils.checkJsonError
        // step in between. Whatever JSON arrives is read into CompatibilityResponse.
        return (CompatibilityResponse) new Gson().fromJson(response, CompatibilityResponse.class);
    }

    public static class Builder {
        /**
         * This field is class-wide, so each new Builder replaces it, and
         * getDeviceCompatibilityPostParameters reads the one assigned most recently.
         */
        private static TelephonyManager telephonyManager;
        private Context mContext;
        /**
         * Filled once in the constructor, so later display changes are not seen by the bodies this
         * builder produces.
         */
        private DisplayMetrics metrics;

        public Builder(Context context) {
            this.mContext = context;
            // "phone" is the string value of Context.TELEPHONY_SERVICE.
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // "window" is the string value of Context.WINDOW_SERVICE.
            Display display = ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay();
            this.metrics = new DisplayMetrics();
            display.getMetrics(this.metrics);
        }

        public CompatibilityRequest build(BarcodeClient client, Response.Listener<CompatibilityResponse> bannerLoadListener, Response.ErrorListener errorListener) {
            // Serializes the body before the request exists, so the constructor receives finished
            // JSON.
            return new CompatibilityRequest(client, getDeviceCompatibilityPostParameters(client), bannerLoadListener, errorListener);
        }

        /**
         * Gathers four groups of device data and the client's app settings into AppDetails and
         * returns Gson's JSON of it. By default Gson leaves out null String and object fields,
         * while int, float and boolean fields always appear. For example, a client built with no
         * version or staging setting sends appVer 0 and isTest false.
         */
        public String getDeviceCompatibilityPostParameters(BarcodeClient client) {
            DeviceModelInfo deviceModelInfo = new DeviceModelInfo();
            // The android.os.Build values are fixed for the running device.
            deviceModelInfo.setBrand(Build.BRAND);
            deviceModelInfo.setManufacturer(Build.MANUFACTURER);
            deviceModelInfo.setDevice(Build.DEVICE);
            deviceModelInfo.setDisplay(Build.DISPLAY);
            deviceModelInfo.setModel(Build.MODEL);
            deviceModelInfo.setProduct(Build.PRODUCT);
            DeviceOSInfo deviceOSInfo = new DeviceOSInfo();
            deviceOSInfo.setRelease(Build.VERSION.RELEASE);
            // SDK_INT goes out as a JSON number in deviceOSInfo, beside the release string, such
            // as "13".
            deviceOSInfo.setSdk(Build.VERSION.SDK_INT);
            DeviceCarrierInfo deviceCarrierInfo = new DeviceCarrierInfo();
            // Both carrier values come from the class-wide TelephonyManager. getSimOperator gives
            // the SIM provider's MCC followed by its MNC.
            deviceCarrierInfo.setName(telephonyManager.getNetworkOperatorName());
            deviceCarrierInfo.setMccmnc(telephonyManager.getSimOperator());
            DeviceDisplayInfo deviceDisplayInfo = new DeviceDisplayInfo();
            // The pixel sizes and densities come from the metrics captured when this builder was
            // created.
            deviceDisplayInfo.setWidthpx(this.metrics.widthPixels);
            deviceDisplayInfo.setHeightpx(this.metrics.heightPixels);
            deviceDisplayInfo.setDensityDpi(this.metrics.densityDpi);
            deviceDisplayInfo.setXdpi(this.metrics.xdpi);
            deviceDisplayInfo.setYdpi(this.metrics.ydpi);
            AppDetails appDetails = new AppDetails();
            // The access token travels in the body as well as in the Authorization header set by
            // BarcodeBaseRequest. It is null when the client was built without one, and Gson then
            // omits the key.
            appDetails.setAccess_token(client.getAccessToken());
            appDetails.setAppId(client.getAppId());
            appDetails.setAppVer(client.getAppVersion());
            appDetails.setAppKey(client.getAppKey());
            // The client's staging flag becomes isTest.
            appDetails.setIsTest(client.getStaging());
            appDetails.setDeviceType(CompatibilityRequest.DEVICE_TYPE);
            // The clock value is read here, when the body is built, and not when the request is
            // sent.
            appDetails.setClientClock(ClientClock.now());
            appDetails.setClientAppInstallationId(client.getAppInstallationId());
            // The SDK version string is fixed in this code rather than taken from the client.
            appDetails.setBarcodeSdkVersion("1.7.0");
            // The four detail objects become nested JSON objects under deviceModelInfo,
            // deviceOSInfo, deviceCarrierInfo and deviceDisplayInfo.
            appDetails.setDeviceModelInfo(deviceModelInfo);
            appDetails.setDeviceOSInfo(deviceOSInfo);
            appDetails.setDeviceCarrierInfo(deviceCarrierInfo);
            appDetails.setDeviceDisplayInfo(deviceDisplayInfo);
            return new Gson().toJson(appDetails);
        }

        public class AppDetails {
            @SerializedName("access_token")
            private String access_token;
            @SerializedName("appId")
            private String appId;
            @SerializedName("appKey")
            private String appKey;
            @SerializedName("appVer")
            private int appVer;
            @SerializedName("barcodeSdkVersion")
            private String barcodeSdkVersion;
            @SerializedName("clientAppInstallationId")
            private String clientAppInstallationId;
            @SerializedName("clientClock")
            private String clientClock;
            @SerializedName("deviceCarrierInfo")
            private DeviceCarrierInfo deviceCarrierInfo;
            @SerializedName("deviceDisplayInfo")
            private DeviceDisplayInfo deviceDisplayInfo;
            @SerializedName("deviceModelInfo")
            private DeviceModelInfo deviceModelInfo;
            @SerializedName("deviceOSInfo")
            private DeviceOSInfo deviceOSInfo;
            @SerializedName("deviceType")
            private String deviceType;
            /**
             * Written as true or false in every body, because Gson never omits a primitive.
             */
            @SerializedName("isTest")
            private boolean isTest;

            /**
             * Private, so only code inside CompatibilityRequest can create it. The private getters
             * and setters are likewise reachable from the enclosing Builder.
             */
            private AppDetails() {
            }

            private String getAccess_token() {
                return this.access_token;
            }

            private void setAccess_token(String access_token) {
                this.access_token = access_token;
            }

            private String getAppKey() {
                return this.appKey;
            }

            private void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            private String getAppId() {
                return this.appId;
            }

            private void setAppId(String appId) {
                this.appId = appId;
            }

            private int getAppVer() {
                return this.appVer;
            }

            private void setAppVer(int appVer) {
                this.appVer = appVer;
            }

            private boolean getIsTest() {
                return this.isTest;
            }

            private void setIsTest(boolean isTest) {
                this.isTest = isTest;
            }

            private String getDeviceType() {
                return this.deviceType;
            }

            private void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            private String getClientClock() {
                return this.clientClock;
            }

            private void setClientClock(String clicentClock) {
                this.clientClock = clicentClock;
            }

            private String getClientAppInstallationId() {
                return this.clientAppInstallationId;
            }

            private void setClientAppInstallationId(String clientAppInstallationId) {
                this.clientAppInstallationId = clientAppInstallationId;
            }

            private String getBarcodeSdkVersion() {
                return this.barcodeSdkVersion;
            }

            private void setBarcodeSdkVersion(String barcodeVersion) {
                this.barcodeSdkVersion = barcodeVersion;
            }

            private DeviceModelInfo getDeviceModelInfo() {
                return this.deviceModelInfo;
            }

            private void setDeviceModelInfo(DeviceModelInfo deviceModelInfo) {
                this.deviceModelInfo = deviceModelInfo;
            }

            private DeviceOSInfo getDeviceOSInfo() {
                return this.deviceOSInfo;
            }

            private void setDeviceOSInfo(DeviceOSInfo deviceOSInfo) {
                this.deviceOSInfo = deviceOSInfo;
            }

            private DeviceCarrierInfo getDeviceCarrierInfo() {
                return this.deviceCarrierInfo;
            }

            private void setDeviceCarrierInfo(DeviceCarrierInfo deviceCarrierInfo) {
                this.deviceCarrierInfo = deviceCarrierInfo;
            }

            private DeviceDisplayInfo getDeviceDisplayInfo() {
                return this.deviceDisplayInfo;
            }

            private void setDeviceDisplayInfo(DeviceDisplayInfo deviceDisplayInfo) {
                this.deviceDisplayInfo = deviceDisplayInfo;
            }
        }

        /**
         * Holds the android.os.Build identity strings that are sent under deviceModelInfo.
         */
        public class DeviceModelInfo {
            @SerializedName("brand")
            private String brand;
            @SerializedName("device")
            private String device;
            @SerializedName("display")
            private String display;
            @SerializedName("manufacturer")
            private String manufacturer;
            @SerializedName("model")
            private String model;
            @SerializedName("product")
            private String product;
            /**
             * getDeviceCompatibilityPostParameters never sets release or sdk here, so both stay
             * null and Gson omits them. The OS values are sent under deviceOSInfo instead.
             */
            @SerializedName("release")
            private String release;
            @SerializedName("sdk")
            private String sdk;

            private DeviceModelInfo() {
            }

            private String getBrand() {
                return this.brand;
            }

            private void setBrand(String brand) {
                this.brand = brand;
            }

            private String getManufacturer() {
                return this.manufacturer;
            }

            private void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            private String getDevice() {
                return this.device;
            }

            private void setDevice(String device) {
                this.device = device;
            }

            private String getDisplay() {
                return this.display;
            }

            private void setDisplay(String display) {
                this.display = display;
            }

            private String getModel() {
                return this.model;
            }

            private void setModel(String model) {
                this.model = model;
            }

            private String getProduct() {
                return this.product;
            }

            private void setProduct(String product) {
                this.product = product;
            }

            private String getRelease() {
                return this.release;
            }

            private void setRelease(String release) {
                this.release = release;
            }

            private String getSdk() {
                return this.sdk;
            }

            private void setSdk(String sdk) {
                this.sdk = sdk;
            }
        }

        /**
         * Holds the Android release name and API level, sent under deviceOSInfo. Here sdk is an
         * int, unlike the String sdk in DeviceModelInfo.
         */
        public class DeviceOSInfo {
            @SerializedName("release")
            private String release;
            @SerializedName("sdk")
            private int sdk;

            private DeviceOSInfo() {
            }

            private String getRelease() {
                return this.release;
            }

            private void setRelease(String release) {
                this.release = release;
            }

            private int getSdk() {
                return this.sdk;
            }

            private void setSdk(int sdk) {
                this.sdk = sdk;
            }
        }

        /**
         * Holds the network operator name and the SIM operator code, sent under deviceCarrierInfo.
         */
        public class DeviceCarrierInfo {
            @SerializedName("mccmnc")
            private String mccmnc;
            @SerializedName("name")
            private String name;

            private DeviceCarrierInfo() {
            }

            private String getName() {
                return this.name;
            }

            private void setName(String name) {
                this.name = name;
            }

            private String getMccmnc() {
                return this.mccmnc;
            }

            /**
             * Stores whatever it is given in mccmnc; the builder passes getSimOperator().
             */
            private void setMccmnc(String country) {
                this.mccmnc = country;
            }
        }

        /**
         * Holds the screen size in pixels and the densities from DisplayMetrics, sent under
         * deviceDisplayInfo.
         */
        public class DeviceDisplayInfo {
            /**
             * This is the generalized density bucket as an int, for example 480 for an xxhdpi
             * screen. By contrast, xdpi and ydpi are the measured floats.
             */
            @SerializedName("densityDpi")
            private int densityDpi;
            @SerializedName("heightpx")
            private int heightpx;
            @SerializedName("widthpx")
            private int widthpx;
            /**
             * Physical pixels per inch along x, written as a JSON number that can have a fraction.
             */
            @SerializedName("xdpi")
            private float xdpi;
            @SerializedName("ydpi")
            private float ydpi;

            private DeviceDisplayInfo() {
            }

            private int getHeightpx() {
                return this.heightpx;
            }

            private void setHeightpx(int heightpx) {
                this.heightpx = heightpx;
            }

            private int getWidthpx() {
                return this.widthpx;
            }

            private void setWidthpx(int widthpx) {
                this.widthpx = widthpx;
            }

            private float getXdpi() {
                return this.xdpi;
            }

            private void setXdpi(float xdpi) {
                this.xdpi = xdpi;
            }

            private float getYdpi() {
                return this.ydpi;
            }

            private void setYdpi(float ydpi) {
                this.ydpi = ydpi;
            }

            private int getDensityDpi() {
                return this.densityDpi;
            }

            private void setDensityDpi(int densityDpi) {
                this.densityDpi = densityDpi;
            }
        }
    }
}
