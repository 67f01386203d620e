// Stand-in for the billing connector library's SkuInfo, which no registry here serves: a product.
package unnamed;

/**
 * Holds only the product id.
 */
public class SkuInfo {

	public final String productId;

	public SkuInfo(String productId) {
		this.productId = productId;
	}
}
