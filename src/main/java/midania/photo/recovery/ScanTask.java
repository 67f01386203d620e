/*
 * Runs off the main thread: doInBackground recurses through every volume root, tags each jpg, jpeg
 * or png as GALLERY or NOMEDIA, sorts the batch with LastModifiedComparator on the files and
 * appends it to the shared list. onPostExecute then hands that same list object to the LiveData on
 * the main thread, where setValue is allowed.
 */
package midania.photo.recovery;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Walks each volume for image files into SharedFileState.foundFiles, then publishes that list
 * through SharedFileState.liveDataAllFiles for the grid.
 */
public class ScanTask extends AsyncTask<Void, Integer, Void> {

	ArrayList<String> volums;

	public ScanTask(ArrayList<String> volums, Activity activity, Context context) {
		this.volums = volums;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		ArrayList<FileModel> found = new ArrayList<FileModel>();
		for (String volum : volums) {
			scanFolder(new File(volum), false, found);
		}
		final LastModifiedComparator comparator = new LastModifiedComparator();
		Collections.sort(found, (a, b) -> comparator.compare(a.getFile(), b.getFile()));
		// Appends and never clears, so a second scan without SharedFileState.foundFiles.clear()
		// would list every photo twice.
		SharedFileState.foundFiles.addAll(found);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		SharedFileState.liveDataAllFiles.setValue(SharedFileState.foundFiles);
	}

	/**
	 * A photo is NOMEDIA when a folder on its path below the volume root is hidden or holds a
	 * .nomedia file, as the media scanner skips those; else GALLERY.
	 */
	private void scanFolder(File folder, boolean hidden, ArrayList<FileModel> found) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				scanFolder(f, hidden || f.getName().startsWith(".") || new File(f, ".nomedia").exists(), found);
			} else if (f.getName().toLowerCase().matches(".+\\.(jpg|jpeg|png)")) {
				found.add(new FileModel(f, hidden ? FileLocation.NOMEDIA : FileLocation.GALLERY));
			}
		}
	}
}
