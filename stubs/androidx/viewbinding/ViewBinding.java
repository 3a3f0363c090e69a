// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, not served here):
// the interface every view binding implements, as the real one is.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout to fields. */
public interface ViewBinding {
    /** Returns the outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
