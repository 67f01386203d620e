package midania.photo.recovery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ImagesHeightAdjuster extends LinearLayout {

	public static int CellWidth;
	public ImagesHeightAdjuster(Context context) {
		super(context);
	}
	public ImagesHeightAdjuster(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagesHeightAdjuster(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	// Square cell: the height follows the measured width
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for both axes, and the height spec is ignored.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
		// Static, so every instance overwrites it on each measure with the measured width minus
		// 10.
		CellWidth = getMeasuredWidth() - 10;
	}

}
