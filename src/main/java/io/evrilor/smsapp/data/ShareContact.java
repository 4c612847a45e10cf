/*
 * Wraps one preformatted contact string, set by the constructor and returned unchanged by its
 * getter.
 */
package io.evrilor.smsapp.data;

public class ShareContact {
    private String formatedShareContact;

    public ShareContact(String formatedShareContact) {
        this.formatedShareContact = formatedShareContact;
    }

    public String getFormatedShareContact() {
        return formatedShareContact;
    }
}
