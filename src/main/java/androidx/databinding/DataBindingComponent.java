package androidx.databinding;

/**
 * The binding component interface, in the form the data binding compiler generates: the app has
 * no binding adapters that need an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
