/*
 * Shows a dialog with no title, built from the dailog_recover layout, after a recovery. Its check
 * button opens the recovery folder through a chooser of apps that can view a directory. The dialog
 * keeps the launching activity because the chooser must be started from it.
 */
package midania.photo.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.recover.my.photos.R;

public class OpenFolderDialog extends Dialog implements View.OnClickListener{

	public Activity activitym;
	public Button check_button;
	
	public OpenFolderDialog(Activity activitym) {
		super(activitym);
		this.activitym = activitym;
	}

	@Override
	public void onClick(View v) {
		// Every click dismisses the dialog, and only check_butt opens the folder first.
		if(v.getId() == R.id.check_butt){
			openFolder();
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dailog_recover);
		check_button = findViewById(R.id.check_butt);
		check_button.setOnClickListener(this);
	}

	public void openFolder() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The storage provider's own Uri for the folder ImageRecoveryTask copies into on the primary
		// volume; a file manager opens it as a folder.
		Uri myUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:PhotoRecovery_CD");
		intent.setDataAndType(myUri, DocumentsContract.Document.MIME_TYPE_DIR);
		activitym.startActivity(Intent.createChooser(intent, "Open folder"));

	}

}
