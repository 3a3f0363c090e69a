// Stands in for androidx.appcompat.app.AppCompatActivity under its minified name g.h: m() =
// getSupportFragmentManager (as f0.FragmentManagerRef), o() = getDelegate (as g.n_2), p() =
// getSupportActionBar (as g.ActionBarRef), j(l) = addOnContextAvailableListener, d() =
// getDefaultViewModelProviderFactory (overridable), field d = the saved-state controller.
package g;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import f0.FragmentManagerRef;

public class h extends AppCompatActivity implements b.l_2 {

    /** mSavedStateRegistryController; its {@code c} is the registry (k3.p_2). */
    public final SavedStateController d = new SavedStateController(new k3.p_2(this));

    public static final class SavedStateController {
        public final k3.p_2 c;

        SavedStateController(k3.p_2 registry) {
            this.c = registry;
        }
    }

    /** getSupportFragmentManager. */
    public FragmentManagerRef m() {
        return new FragmentManagerRef(getSupportFragmentManager());
    }

    /** getDelegate. */
    public n_2 o() {
        return new n_2(getDelegate());
    }

    /** getSupportActionBar, or null when the activity has none. */
    public ActionBarRef p() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new ActionBarRef(this, bar);
    }

    /** addOnContextAvailableListener. */
    public void j(c.a_2 listener) {
        addOnContextAvailableListener(listener);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d();
    }

    /** getDefaultViewModelProviderFactory. */
    public ViewModelProvider.Factory d() {
        return super.getDefaultViewModelProviderFactory();
    }
}
