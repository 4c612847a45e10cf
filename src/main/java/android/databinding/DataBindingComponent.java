package android.databinding;

/**
 * The app's binding component. Every binding adapter of the app is static, so the component has
 * no members; DataBindingUtil.getDefaultComponent() gives null.
 */
public interface DataBindingComponent {
}
