package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding compiler writes it: the app has no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
