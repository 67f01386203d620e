// Stand-in for the billing connector library, which no registry here serves. It answers unpaid:
// no purchase is owned and every purchase fails, unless a test sets subscribedForTests.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingConnector {

	/**
	 * Set only by a test's own call: the connector then owns and sells the subscriptions.
	 */
	public static boolean subscribedForTests = false;

	private List<String> subscriptionIds = new ArrayList<String>();
	private BillingEventListener listener;
	private boolean logging;

	/**
	 * Ignores the license key, so no purchase is verified.
	 */
	public BillingConnector(Context context, String licenseKey) {
	}

	public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
		this.subscriptionIds = subscriptionIds;
		return this;
	}

	/**
	 * Sets nothing, so onPurchaseAcknowledged never fires, unlike the real auto-acknowledge.
	 */
	public BillingConnector autoAcknowledge() {
		return this;
	}

	/**
	 * Likewise onPurchaseConsumed never fires.
	 */
	public BillingConnector autoConsume() {
		return this;
	}

	public BillingConnector enableLogging() {
		logging = true;
		return this;
	}

	public void setBillingEventListener(BillingEventListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers on the main looper, after the caller has set its listener: the products for the
	 * subscription ids, then the owned purchases.
	 */
	public BillingConnector connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			List<SkuInfo> products = new ArrayList<SkuInfo>();
			List<PurchaseInfo> owned = new ArrayList<PurchaseInfo>();
			for (String id : subscriptionIds) {
				products.add(new SkuInfo(id));
				if (subscribedForTests) {
					owned.add(new PurchaseInfo(id));
				}
			}
			listener.onProductsFetched(products);
			listener.onPurchasedProductsFetched(owned);
		});
		return this;
	}

	public void purchase(Activity activity, String productId) {
		if (logging) {
			Log.d("BillingConnector", "purchase " + productId);
		}
		// Answers at once, with no Play purchase flow.
		if (subscribedForTests) {
			listener.onProductsPurchased(Collections.singletonList(new PurchaseInfo(productId)));
		} else {
			listener.onBillingError(this, new BillingResponse("billing is not available here"));
		}
	}
}
