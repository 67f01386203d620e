/*
 * Callback that ImageRecoveryTask calls, with null, once copying ends.
 */
package midania.photo.recovery;

import java.io.File;

public interface OnFileSuccessListener {

	public void onSuccess(File file);
}
