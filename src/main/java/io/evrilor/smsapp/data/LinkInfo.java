/*
 * Holds a URL and a toolbar title, both set only by the constructor and read back through getters.
 */
package io.evrilor.smsapp.data;

public class LinkInfo {
    private String URL;

    public String getmToolBarTitle() {
        return mToolBarTitle;
    }

    private String mToolBarTitle;

    public LinkInfo(String URL, String mToolbar_title) {
        this.URL = URL;
        this.mToolBarTitle = mToolbar_title;
    }
    public String getURL() {
        return URL;
    }
}
