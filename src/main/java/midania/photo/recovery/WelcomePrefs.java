/*
 * Stores a first-launch flag in the private "welcome" SharedPreferences file through a single
 * editor created in the constructor. Every write commits synchronously.
 */
package midania.photo.recovery;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {
	 
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Context context;
	int counter = 0;
	
	public WelcomePrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("welcome", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	 public boolean isFirstTimeLaunch() {
	        // Returns true until setFirstTimeLaunch stores a value, and returns true again after
	        // setClearIntroPref wipes the file.
	        return prefs.getBoolean("IsFirstTimeLaunch2", true);
	    }
	    
	    public void setClearIntroPref(){
	    	editor.clear();
		    editor.commit();
	    }
	 
	    public void setFirstTimeLaunch(boolean isFirstTime) {
	    	
	        editor.putBoolean("IsFirstTimeLaunch2", isFirstTime);
	        editor.commit();
	    }

	
}
