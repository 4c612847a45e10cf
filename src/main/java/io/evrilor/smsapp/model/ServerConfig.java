/*
 * Gson-mapped server configuration. Several JSON keys contain hyphens, which are not legal in Java
 * names, so @SerializedName maps them onto camelCase fields. The "mt-templates" object is parsed
 * into a nested MtTemplates value, and any missing key leaves its field null.
 */
package io.evrilor.smsapp.model;

import com.google.gson.annotations.SerializedName;

public class ServerConfig {
    @SerializedName("mo-dest")
    private String moDest;
    /**
     * Unlike the other keys, "onInit" has no hyphen and matches its field name.
     */
    @SerializedName("onInit")
    private String onInit;
    @SerializedName("mo-msg")
    private String moMsg;
    @SerializedName("mt-templates")
    private MtTemplates mtTemplates;

    public String getOnInit() {
        return onInit;
    }

    public void setOnInit(String onInit) {
        this.onInit = onInit;
    }

    public String getMoDest() {
        return moDest;
    }

    public void setMoDest(String moDest) {
        this.moDest = moDest;
    }

    public String getMoMsg() {
        return moMsg;
    }

    public void setMoMsg(String moMsg) {
        this.moMsg = moMsg;
    }

    public MtTemplates getMtTemplates() {
        return mtTemplates;
    }

    public void setMtTemplates(MtTemplates mtTemplates) {
        this.mtTemplates = mtTemplates;
    }
}
