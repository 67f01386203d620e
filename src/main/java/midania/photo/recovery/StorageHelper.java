/*
 * Collects storage roots for a scan: the primary external storage when it is mounted, then each
 * other mounted volume, whose root is cut from the app's own files folder on it.
 */
package midania.photo.recovery;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StorageHelper {

	/**
	 * The root paths of the mounted storage volumes, the primary external storage first; null when
	 * none is mounted.
	 */
	public static ArrayList<String> getStorageVolums(Context context) {
		ArrayList<String> volums = new ArrayList<String>();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			volums.add(Environment.getExternalStorageDirectory().getPath());
		}
		// The first app folder lies on the primary storage; each other one at
		// <root>/Android/data/<package>/files, or null when its volume is not there.
		File[] dirs = context.getExternalFilesDirs(null);
		// Starts at 1 because index 0 is the primary storage, which is added above only when
		// mounted.
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) {
				// For /storage/AB12-34CD/Android/data/pkg/files this keeps /storage/AB12-34CD.
				volums.add(dirs[i].getPath().substring(0, dirs[i].getPath().indexOf("/Android/data/")));
			}
		}
		return volums.isEmpty() ? null : volums;
	}
}
