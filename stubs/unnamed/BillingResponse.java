// Stand-in for the billing connector library's BillingResponse, which no registry here serves: an error.
package unnamed;

/**
 * Carries only a message, no code.
 */
public class BillingResponse {

	public final String message;

	public BillingResponse(String message) {
		this.message = message;
	}
}
