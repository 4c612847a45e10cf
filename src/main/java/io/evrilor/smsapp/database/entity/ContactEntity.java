package io.evrilor.smsapp.database.entity;

/**
 * A contact to pick as a recipient: the mask, display and image columns of a conversation, or a
 * phone contact with the number it was read with.
 */
public class ContactEntity {

    private String mask;

    private String display;

    private String image;

    private String originalPhoneNumber;

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    public void setOriginalPhoneNumber(String originalPhoneNumber) {
        this.originalPhoneNumber = originalPhoneNumber;
    }
}
