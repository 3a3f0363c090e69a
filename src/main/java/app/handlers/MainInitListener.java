package app.handlers;

import com.sistema.rumberoextremoapp.MainActivity;

public final class MainInitListener implements c.a_2 {

    public final g.h activity;

    public final int kind;

    public MainInitListener(g.h host, int i) {
        this.kind = i;
        this.activity = host;
    }

    @Override
    public final void a(b.l_2 source) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the host to be a MainActivity; any other host throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) activity;
                // The injected flag lets this branch do its work at most once per activity, even
                // if the listener fires again.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // Only a null check on the generated component remains; nothing is injected.
                    ((MainActivityInjector) mainActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            default:
                // Every kind other than 0 takes this path.
                g.n_2 delegate = this.activity.o();
                delegate.a();
                ((k3.p_2) this.activity.d.c).d("androidx:appcompat");
                delegate.c();
                break;
        }
    }
}
