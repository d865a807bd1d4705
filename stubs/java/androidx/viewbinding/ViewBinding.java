// Stand-in for androidx.viewbinding (the view-binding runtime of the Android Gradle plugin), which
// Maven Central does not serve: the two members the app's binding classes use.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    /** The layout's root view. */
    View getRoot();
}
