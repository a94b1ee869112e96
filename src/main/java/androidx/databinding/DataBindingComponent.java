package androidx.databinding;

/**
 * Passed to the generated bindings; the app declares no binding adapters that need an instance,
 * so it has no methods.
 */
public interface DataBindingComponent {
}
