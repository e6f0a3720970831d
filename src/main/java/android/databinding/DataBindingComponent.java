package android.databinding;

/**
 * The component interface the data binding compiler generates for the app. Every binding adapter
 * in the code is static, so it declares no getters and any instance (or null) works.
 */
public interface DataBindingComponent {
}
