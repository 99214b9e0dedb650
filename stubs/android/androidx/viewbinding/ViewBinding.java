/*
 * Stand-in for androidx.viewbinding:viewbinding, which the registry does not serve: the one interface
 * that the served Pdf-Viewer's generated layout bindings implement. A binding hands out its root view.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
