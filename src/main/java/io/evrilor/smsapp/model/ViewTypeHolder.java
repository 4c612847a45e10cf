/*
 * Wraps a single ViewType, so that two holders are equal exactly when they hold the same ViewType
 * instance.
 */
package io.evrilor.smsapp.model;

import java.util.Objects;

import io.evrilor.smsapp.ui.base.view.ViewType;

public class ViewTypeHolder {

    private ViewType viewType;

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        // The exact-class check means an instance of a subclass never equals a ViewTypeHolder.
        if (getClass() != object.getClass()) return false;
        // Compares by reference, so two holders that both hold null are equal.
        return ((ViewTypeHolder) object).viewType == this.viewType;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, which keeps the hash consistent with equals, since
        // equal holders share the same instance.
        return Objects.hashCode(this.viewType);
    }
}
