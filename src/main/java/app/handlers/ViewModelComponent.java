/*
 * Component for a fragment that keeps the application component and the activity component it was
 * built from, so code holding it can reach the providers of both levels through these fields.
 */
package app.handlers;

import app.payment.PaymentDetailInjector;
import app.payment.PaymentListInjector;
import app.payment.PaymentScreenInjector;
import dagger.hilt.internal.GeneratedComponent;
import hilt.FragmentEntryPoint;

public final class ViewModelComponent implements PaymentScreenInjector, PaymentListInjector, PaymentDetailInjector, FragmentEntryPoint, GeneratedComponent {
    public final AppComponent appComponent;
    public final ComponentImpl parent;

    public ViewModelComponent(AppComponent appComponent, ComponentImpl component) {
        this.appComponent = appComponent;
        this.parent = component;
    }
}
