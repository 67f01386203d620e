/*
 * Copies the given files on a background thread into a PhotoRecovery_CD folder on external storage
 * and registers each copy with the MediaStore. For each file, transferImage copies it and deletes
 * the source. The FileModel is then repointed at the copy, and an image row is inserted with the
 * copy's path and, for .jpg or .png, a MIME type. An IOException sets failed and the loop
 * continues. onPostExecute runs on the main thread, notifies the listener and may then show
 * OpenFolderDialog.
 */
package midania.photo.recovery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageRecoveryTask extends AsyncTask<Void, Integer, Void> {

	ArrayList<FileModel> files;
	Activity activity;
	OnFileSuccessListener listener;
	Context context;
	/**
	 * Set by any failed copy and never reset, so a single failure in the batch keeps the dialog
	 * from showing.
	 */
	boolean failed;

	public ImageRecoveryTask(Context context, ArrayList<FileModel> files, Activity activity,
			OnFileSuccessListener listener) {
		this.context = context;
		this.files = files;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		transferAllImages();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		// Called with null whether or not any copy failed.
		listener.onSuccess(null);

		// The dialog tells of a recovery, so it shows only when every copy succeeded.
		if (!failed) {
			OpenFolderDialog openFolderDialog = new OpenFolderDialog(activity);
			openFolderDialog.show();
		}

	}

	public void transferAllImages() {
		String folderPath2 = Environment.getExternalStorageDirectory().getPath() + "/PhotoRecovery_CD/";

		File folder2 = new File(folderPath2);
		if (!folder2.exists()) {
			folder2.mkdir();
		}

		for (int i = 0; i < files.size(); i++) {
			FileModel file = files.get(i);
			File f = file.getFile();
			String fileName = f.getName();
			int charPos = fileName.lastIndexOf(".");
			// Lowercased so the checks below match either case. For example, IMG_1.JPG gives .jpg,
			// which maps to image/jpeg.
			String ext = fileName.substring(charPos).toLowerCase();
			fileName.substring(0, charPos - 1);

			try {
				// setFile runs only after transferImage returns, so on an exception the model
				// still points at the original file and no MediaStore row is added.
				file.setFile(transferImage(f, new File(folderPath2, fileName)));
				
				ContentResolver contentResolver = context.getContentResolver();
				ContentValues values = new ContentValues();
				
				if (".jpg".equals(ext)) {
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				}

				if (".png".equals(ext)) {
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
				}

				// A file with any other extension is inserted with only this path and no MIME
				// type.
				values.put(MediaStore.Images.Media.DATA, folderPath2 + fileName);
				contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			} catch (IOException e) {
				failed = true;
				e.printStackTrace();
			}
		}
	}

	public File transferImage(File f, File f2) throws IOException {
		// Setting up input
		FileInputStream inStream = new FileInputStream(f);
		// Setting up output
		FileOutputStream outStream = new FileOutputStream(f2);
		try {
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			// Transferring
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			// Cleaning up
			inStream.close();
			outStream.close();
		}
		// The original is deleted only after a whole copy; an exception leaves it in place.
		f.delete();
		return f2;
	}
}
