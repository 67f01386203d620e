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
		// Each volume holds this app's folder at <root>/Android/data/<package>/files; a volume
		// that is not there gives null.
		for (File dir : context.getExternalFilesDirs(null)) {
			if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
				volums.add(dir.getPath().substring(0, dir.getPath().indexOf("/Android/data/")));
			}
		}
		return volums.isEmpty() ? null : volums;
	}
}
