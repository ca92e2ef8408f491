package androidx.databinding;

/**
 * The binding component interface that a normal build generates; this app has no binding adapters
 * that need one, so it is empty.
 */
public interface DataBindingComponent {
}
