/*
 * Plain public data for one tab: title, icon and message count, with no checks.
 */
package io.evrilor.smsapp.model;

import android.graphics.drawable.Drawable;

public class TabItem {
    public String tabTitle;
    public Drawable tabIcon;
    public int tabMsgCount;
}
