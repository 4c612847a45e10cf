/*
 * Stand-in for android.databinding.ObservableBoolean of the data-binding runtime (the served
 * runtime lacks the members the 3.x-style generated code calls): a boolean whose callbacks are
 * told when set changes it.
 */
package android.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
