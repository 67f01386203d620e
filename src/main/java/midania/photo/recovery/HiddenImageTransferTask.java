/*
 * Moves each FileModel's file into a .nomedia folder at the root of external storage, on a
 * background thread. doInBackground runs transferAllImages, which creates the folder if absent and
 * passes each file to transferImage. transferImage copies through file channels, closes both
 * streams and then deletes the source, so each move is a copy followed by a delete. onPostExecute
 * does nothing.
 */
package midania.photo.recovery;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class HiddenImageTransferTask extends AsyncTask<Void, Integer, Void> {

	ArrayList<FileModel> files;
	Activity activity;

	public HiddenImageTransferTask(Context context, ArrayList<FileModel> files, Activity activity) {
		this.files = files;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		transferAllImages();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}

	public void transferAllImages() {
		// mkdir creates only this last folder level. transferImage later creates any missing
		// folders on each destination path with mkdirs.
		String folderPath2 = Environment.getExternalStorageDirectory().getPath() + "/.nomedia/";

		File folder2 = new File(folderPath2);
		if (!folder2.exists()) {
			folder2.mkdir();
		}

		for (int i = 0; i < files.size(); i++) {
			File f = files.get(i).getFile();
			String fileName = f.getName();
			int charPos = fileName.lastIndexOf(".");
			fileName.substring(charPos).toLowerCase();
			fileName.substring(0, charPos - 1);

			try {
				// The destination keeps the source's file name, placed inside the .nomedia folder.
				transferImage(f, new File(folderPath2, fileName));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void transferImage(File f, File f2) throws IOException {
		// Setting up input
		String path = f.getAbsolutePath();
		// Strips the file name from the absolute path and creates that folder if it does not
		// exist, before the input stream is opened.
		File toFolder = new File(path.replace(f.getName(), ""));
		if (!toFolder.exists()) {
			toFolder.mkdirs();
		}
		FileInputStream inStream = new FileInputStream(f);

		// Setting up output
		String path2 = f2.getAbsolutePath();
		File toFolder2 = new File(path2.replace(f2.getName(), ""));
		if (!toFolder2.exists()) {
			toFolder2.mkdirs();
		}

		FileOutputStream outStream = new FileOutputStream(f2);
		try {
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			// Both streams are closed whether or not the copy throws, and any exception still
			// reaches transferAllImages.
			inStream.close();
			outStream.close();
		}

		// If any earlier step throws, the source is kept, because delete runs last.
		f.delete();
	}
}
