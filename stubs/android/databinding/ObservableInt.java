/*
 * Stand-in for android.databinding.ObservableInt of the data-binding runtime (the served runtime
 * lacks the members the 3.x-style generated code calls): an int whose callbacks are told when set
 * changes it.
 */
package android.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
