/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementers supply all its page callbacks.
 */
package io.evrilor.smsapp.utils;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
