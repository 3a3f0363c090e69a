// Stands in for androidx.activity.contextaware.OnContextAvailableListener (minified c.a_2):
// a(source) = onContextAvailable(context), where the context is the g.h activity.
package c;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface a_2 extends OnContextAvailableListener {
    void a(b.l_2 source);

    @Override
    default void onContextAvailable(Context context) {
        a((b.l_2) context);
    }
}
