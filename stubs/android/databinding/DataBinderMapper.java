/*
 * Stand-in for android.databinding.DataBinderMapper of the 3.x data-binding runtime (the served
 * runtime only has a 1.x form of it): the base of the generated per-module mappers, which turn an
 * inflated layout into its binding class.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout inflated as one root view, or null for a layout this mapper
     * does not know.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Returns the binding for a layout inflated as several root views (a merge root), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/main_0", or 0 for an unknown tag.
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this module depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
