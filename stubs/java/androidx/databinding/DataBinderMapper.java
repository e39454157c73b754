// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime is not served).
package androidx.databinding;

import android.view.View;

/** Maps a layout id to its binding; the project's DataBinderMapperImpl extends it. */
public abstract class DataBinderMapper {
    /**
     * Only the single-view form is declared here; the library's mapper also binds an array of root
     * views.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
