package io.evrilor.smsapp.model;

/**
 * The "mt-templates" member of ServerConfig: the sender mask and text format of the server's
 * verification SMS.
 */
public class MtTemplates {
    private String mask;
    private String format;

    public String getMask() {
        return mask;
    }

    public String getFormat() {
        return format;
    }
}
