package com.zcx.helper.scale;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * Stand-in for the maker's scaling helper, which no registry serves: once a view is laid out,
 * its height becomes its width x height / width of the given ratio.
 */
public class ScaleHeightHelper {
	private int width;
	private int height;

	public ScaleHeightHelper(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void loadView(final View view) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (view.getWidth() > 0) {
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					view.getLayoutParams().height = view.getWidth() * height / width;
					view.requestLayout();
				}
			}
		});
	}
}
