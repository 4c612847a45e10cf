/*
 * Stand-in for android.databinding.ObservableField of the data-binding runtime (the served runtime
 * lacks the members the 3.x-style generated code calls): an object value whose callbacks are told
 * when set stores another object.
 */
package android.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
