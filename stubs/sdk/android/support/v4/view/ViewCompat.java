// Stand-in for the support-v4 ViewCompat that the graph library (graphview 4.2.2) calls; its support-v4
// dependency is not served. Delegates to Android's own View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
