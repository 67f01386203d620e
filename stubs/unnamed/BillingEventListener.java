// Stand-in for the billing connector library's listener, which no registry here serves.
package unnamed;

import java.util.List;

public interface BillingEventListener {

	void onProductsFetched(List<SkuInfo> skuDetails);

	void onPurchasedProductsFetched(List<PurchaseInfo> purchases);

	void onProductsPurchased(List<PurchaseInfo> purchases);

	void onPurchaseAcknowledged(PurchaseInfo purchase);

	void onPurchaseConsumed(PurchaseInfo purchase);

	void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
