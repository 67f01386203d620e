// Stand-in for the billing connector library's PurchaseInfo, which no registry here serves: a purchase.
package unnamed;

/**
 * Holds only the product id.
 */
public class PurchaseInfo {

	public final String productId;

	public PurchaseInfo(String productId) {
		this.productId = productId;
	}
}
