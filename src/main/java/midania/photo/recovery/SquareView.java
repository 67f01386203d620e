/*
 * A RelativeLayout that is kept square by measuring both axes with the width spec.
 */
package midania.photo.recovery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import midania.photo.recovery.activitys.SearchScreenActivity;

public class SquareView extends RelativeLayout {

	/**
	 * Computed once, when the class loads, from whatever ScreenWidth holds at that moment. For
	 * 1080 it gives 540 - 50 = 490, and later changes to ScreenWidth do not update it.
	 */
	public static int cellWidth = (SearchScreenActivity.ScreenWidth / 2) - 50;

	public SquareView(Context context, int size) {
		super(context);
	}

	public SquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SquareView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	// The width spec is used for both axes to keep the view square
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
