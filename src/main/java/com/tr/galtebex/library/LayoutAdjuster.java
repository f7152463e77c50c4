package com.tr.galtebex.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the content view's bottom at the bottom of the window's visible frame, so the soft
 * keyboard doesn't cover it.
 */
public class LayoutAdjuster {

	public static void assistActivity(Activity activity) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Looked up on every layout, since setContentView replaces the child.
				View child = content.getChildAt(0);
				Rect frame = new Rect();
				int[] location = new int[2];
				child.getWindowVisibleDisplayFrame(frame);
				content.getLocationInWindow(location);
				int height = frame.bottom - location[1];
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params.height != height) {
					params.height = height;
					child.requestLayout();
				}
			}
		});
	}
}
