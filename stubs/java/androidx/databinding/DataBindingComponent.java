// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime is not served).
package androidx.databinding;

/** Marker for the components that binding adapters may take; the project binds none. */
public interface DataBindingComponent {
}
