/*
 * Holds the payment methods screen's views: three payment option cards, the amount field and its
 * clear icon, and the text views for the Bs and dollar amounts, discount, ally name and total.
 * Every view comes in through the constructor except summaryLayout, which the constructor finds by
 * id under the root. getRoot hands back the root LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sistema.rumberoextremoapp.R;

/**
 * View binding of layout fragment_payment_methods (PaymentMethodsFragment, which looks the views up itself and
 * builds this with the constructor). {@link #summaryLayout} is the block of totals.
 */
public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView btnCard;
    @NonNull
    public final CardView btnP2P;
    @NonNull
    public final CardView btnMobilePayment;
    @NonNull
    public final EditText etAmount;
    /** Clears the amount. */
    @NonNull
    public final ImageView monto10;
    @NonNull
    public final TextView tvBsAmount;
    @NonNull
    public final TextView tvDollarAmount;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvAllyName;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final View summaryLayout;

    /**
     * Each argument is stored exactly as given, with no check. The views must therefore already
     * belong to the inflated fragment_payment_methods that rootView heads.
     */
    public PaymentMethodsBinding(@NonNull LinearLayout rootView, @NonNull CardView btnCard, @NonNull CardView btnP2P,
            @NonNull CardView btnMobilePayment, @NonNull EditText etAmount, @NonNull ImageView monto10,
            @NonNull TextView tvBsAmount, @NonNull TextView tvDollarAmount, @NonNull TextView tvDiscount,
            @NonNull TextView tvAllyName, @NonNull TextView tvTotalAmount) {
        this.rootView = rootView;
        this.btnCard = btnCard;
        this.btnP2P = btnP2P;
        this.btnMobilePayment = btnMobilePayment;
        this.etAmount = etAmount;
        this.monto10 = monto10;
        this.tvBsAmount = tvBsAmount;
        this.tvDollarAmount = tvDollarAmount;
        this.tvDiscount = tvDiscount;
        this.tvAllyName = tvAllyName;
        this.tvTotalAmount = tvTotalAmount;
        // findViewById searches rootView and all of its descendants for R.id.summaryLayout.
        // Nothing checks the result, so the field is null when the layout has no view with that
        // id.
        this.summaryLayout = rootView.findViewById(R.id.summaryLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
