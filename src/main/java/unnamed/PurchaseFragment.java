/*
 * Fragment that inflates the purchase layout, shows PRO or free status from AppPreferences on
 * every resume, and sends clicks on the purchase button to BillingManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admaker.videoeditor.R;

/**
 * The purchase screen (BaseFragmentActivity, 4): shows whether the user is PRO and, if not, starts
 * the purchase flow through BillingManager. The purchase state is only ever read here.
 */
public class PurchaseFragment extends BaseFragment implements View.OnClickListener {
    public TextView statusText;
    public View purchaseButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        statusText = view.findViewById(R.id.txtPurchaseStatus);
        purchaseButton = view.findViewById(R.id.btnPurchase);
        purchaseButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up a purchase made while another screen was in front.
        updateState();
    }

    public void updateState() {
        // The views are null before onCreateView, so a call made then is ignored.
        if (statusText == null || purchaseButton == null) return;
        boolean pro = AppPreferences.getInstance().isPurchased();
        statusText.setText(pro ? R.string.purchase_status_pro : R.string.purchase_status_free);
        // A PRO user gets no button, so a second purchase cannot be started from this screen.
        purchaseButton.setVisibility(pro ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The activity must be usable and the fragment attached before the billing flow is
        // launched with that activity.
        if (view.getId() == R.id.btnPurchase && AppUtils.isValidContext(baseActivity) && isAdded()) {
            BillingManager.getInstance().launchPurchaseFlow(baseActivity);
        }
    }
}
