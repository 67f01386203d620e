/*
 * Static, process-wide holders for file lists and for a map from String keys to file lists, which
 * any class can read or replace. liveDataAllFiles notifies its observers whenever a new list is
 * set or posted.
 */
package midania.photo.recovery;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SharedFileState {

	public static MutableLiveData<ArrayList<FileModel>> liveDataAllFiles = new MutableLiveData<ArrayList<FileModel>>();

	public static ArrayList<FileModel> foundFiles = new ArrayList<FileModel>();
	
	public static HashMap<String, ArrayList<File>> organizedByFolder = new HashMap<String, ArrayList<File>>();
	
	public static ArrayList<String> hashMapKeys = new ArrayList<String>();
	
	public static  ArrayList<FileModel> galleryFiles = new ArrayList<FileModel>();
	
	public static  ArrayList<FileModel> allFiles = new ArrayList<FileModel>();

}
