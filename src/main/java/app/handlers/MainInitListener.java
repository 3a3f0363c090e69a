/*
 * Runs setup for an activity once its context is available, choosing the work by kind. Kind 0
 * marks a MainActivity as injected the first time it runs; any other kind installs the AppCompat
 * view factory, consumes the saved state under the appcompat key and then creates the delegate.
 */
package app.handlers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.sistema.rumberoextremoapp.MainActivity;

public final class MainInitListener implements OnContextAvailableListener {

    public final AppCompatActivity activity;

    public final int kind;

    public MainInitListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.activity = host;
    }

    @Override
    public final void onContextAvailable(Context source) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the host to be a MainActivity, or this cast throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) activity;
                // The injected flag makes any later call on the same activity do nothing.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // Only a null check on the generated component remains; nothing is injected.
                    ((MainActivityInjector) mainActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            default:
                AppCompatDelegate delegate = this.activity.getDelegate();
                delegate.installViewFactory();
                this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
                break;
        }
    }
}
