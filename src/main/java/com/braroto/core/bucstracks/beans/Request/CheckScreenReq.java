/*
 * Builds the outgoing get-screen request: an id taken from the current time in milliseconds, a
 * method name, and params wrapping a config filled with device, locale, app version and network
 * details read through UtilsBucksTracks. Three static factories choose among private constructors
 * that differ only in whether a tag or a campaign id is copied into the config. toString turns the
 * whole object into JSON with a default Gson, so each field is keyed by its @SerializedName where
 * present and by its Java name elsewhere.
 */
package com.braroto.core.bucstracks.beans.Request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.util.UtilsBucksTracks;

import java.io.Serializable;
import java.util.Locale;

public class CheckScreenReq extends IBean {

    /**
     * Computed once when the class loads by lower-casing the enum constant's name; every
     * constructor copies it into method.
     */
    public static String METHOD = TYPE_LIST.GETSCREEN.toString().toLowerCase();

    @Expose
    private String id;
    @Expose
    private String method;
    @Expose
    private Params params;


    private CheckScreenReq() {
    }

    public static CheckScreenReq newInstance(Context context, String tag) {
        return new CheckScreenReq(context, tag);
    }
    /**
     * The config gets campaignId set to cid and tag set to null, which replaces the "" default; a
     * default Gson skips null fields, so the JSON carries no tag key.
     */
    public static CheckScreenReq newInstanceCampainId(Context context, String cid) {
        return new CheckScreenReq(context, null, cid);
    }

    public static CheckScreenReq newInstance(Context context) {
        return new CheckScreenReq(context);
    }

    private CheckScreenReq(Context context) {
        // The millisecond timestamp is the only source of the id, so two requests built within the
        // same millisecond share the same id.
        this.id = String.valueOf(System.currentTimeMillis());
        this.method = METHOD;
        this.params = new Params(context);
    }
    private CheckScreenReq(Context context,String tag, String cid) {
        this.id = String.valueOf(System.currentTimeMillis());
        this.method = METHOD;
        this.params = new Params(context,null,cid);
    }

    private CheckScreenReq(Context context,String tag) {
        this.id = String.valueOf(System.currentTimeMillis());
        this.method = METHOD;
        this.params = new Params(context,tag);
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Non-static inner class, so each Params belongs to an enclosing CheckScreenReq; its
     * constructors just forward their arguments to the matching Config constructor.
     */
    public class Params implements Serializable {

        @Expose
        private Config config;

        public Params(Context context) {
            this.config = new Config(context);
        }

        public Params(Context context,String tag) {
            this.config = new Config(context,tag);
        }
        public Params(Context context,String tag, String cid) {
            this.config = new Config(context,tag,cid);
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

    }

    /**
     * Every field starts as "", so keys that no constructor assigns, such as type, event_id and
     * event_val, still appear in the JSON as empty strings instead of being dropped.
     */
    public class Config implements Serializable {
        @Expose
        private String devid = "";


        @Expose
        private String uuid = "";

        @SerializedName("app_id")
        @Expose
        private String appId = ""; //id_advertise

        @Expose
        private String lang = "";

        @SerializedName("campaign_id")
        @Expose
        private String campaignId = ""; //id chiến dịch
        @SerializedName("type")
        @Expose
        private String screenType = "";

        @SerializedName("event_id")
        @Expose
        private String eventId = "";

        @SerializedName("event_val")
        @Expose
        private String eventVal = "";

        @Expose
        private String tag = ""; // tag su kien

        @Expose
        @SerializedName("net_type")
        private String netType = "";

        @Expose
        @SerializedName("net_op_code")
        private String netOpCode = "";

        @Expose
        @SerializedName("net_op_name")
        private String netOpName = "";

        @Expose
        private String app_ver = "";

        public String getApp_ver() {
            return app_ver;
        }

        public void setApp_ver(String app_ver) {
            this.app_ver = app_ver;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Gathers the eight device and app values; the other two constructors repeat the same
         * calls, so a value added here has to be added there as well.
         */
        public Config(Context context) {
            this.devid = UtilsBucksTracks.getAndroidId(context);
            this.uuid = UtilsBucksTracks.getUnid(context);
            // Read from shared preferences under the key "key_advertise_id", so it holds whatever
            // was stored there before this request is built.
            this.appId = UtilsBucksTracks.getStringFromSP(context, "key_advertise_id");
            // Locale.toString joins language and country with an underscore, e.g. "en_US" for US
            // English, or gives just "en" when no country is set.
            this.lang = Locale.getDefault().toString();
            this.app_ver = UtilsBucksTracks.getAppVersionName(context);
            this.netType = UtilsBucksTracks.getConnType(context);
            this.netOpCode = UtilsBucksTracks.getNetworkCode(context);
            this.netOpName = UtilsBucksTracks.getNetworkName(context);
        }

        public Config(Context context,String tag, String cid) {
            this.devid = UtilsBucksTracks.getAndroidId(context);
            this.uuid = UtilsBucksTracks.getUnid(context);
            this.appId = UtilsBucksTracks.getStringFromSP(context, "key_advertise_id");
            this.lang = Locale.getDefault().toString();
            this.app_ver = UtilsBucksTracks.getAppVersionName(context);
            this.netType = UtilsBucksTracks.getConnType(context);
            this.netOpCode = UtilsBucksTracks.getNetworkCode(context);
            this.netOpName = UtilsBucksTracks.getNetworkName(context);
            // A null cid overwrites the "" default, so the campaign_id key is left out of the JSON
            // rather than sent empty.
            this.campaignId = cid;
            this.tag = tag;
        }

        public Config(Context context,String tag ) {
            this.devid = UtilsBucksTracks.getAndroidId(context);
            this.uuid = UtilsBucksTracks.getUnid(context);
            this.appId = UtilsBucksTracks.getStringFromSP(context, "key_advertise_id");
            this.lang = Locale.getDefault().toString();
            this.app_ver = UtilsBucksTracks.getAppVersionName(context);
            this.netType = UtilsBucksTracks.getConnType(context);
            this.netOpCode = UtilsBucksTracks.getNetworkCode(context);
            this.netOpName = UtilsBucksTracks.getNetworkName(context);
            // Copies only the tag, so campaignId keeps its "" default and campaign_id is sent as
            // an empty string.
            this.tag = tag;
        }

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }


        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getEventVal() {
            return eventVal;
        }

        public void setEventVal(String eventVal) {
            this.eventVal = eventVal;
        }
    }

    @Override
    public String toString() {
        // A new Gson with default settings on each call; null fields are omitted, and @Expose
        // alone filters nothing because the instance is not built with
        // excludeFieldsWithoutExposeAnnotation.
        return new Gson().toJson(this);
    }
}
