/*
 * Draws its image clipped to a rounded rectangle that covers the whole view. onDraw rebuilds the
 * clip path from the current width and height on every draw, so the corners follow size changes,
 * and then lets ImageView draw inside it.
 */
package midania.photo.recovery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

	/**
	 * Static, so changing it alters the corner radius of every instance at its next draw.
	 */
	public static float radius = 18.0f;

	public RoundedImageView(Context context)  {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setup() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path clipPath = new Path();
		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

}
