/*
 * Orders files by last-modified time, oldest first. Equal times return 0, so a stable sort keeps
 * their order.
 */
package midania.photo.recovery;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator<File>{

	@Override
	public int compare(File f1, File f2) {
		if(f1.lastModified() > f2.lastModified()) {
		      return 1;
		  } 
		  else if(f1.lastModified() < f2.lastModified()) {
		      return -1;
		  }
		  return 0;
	}

}
