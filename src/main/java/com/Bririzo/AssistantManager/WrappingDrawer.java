package com.Bririzo.AssistantManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The drawing boards' sliding drawer, as their layouts inflate it. Unlike a SlidingDrawer, it
 * takes only the room its handle and content need along its orientation, so the rest of the
 * pitch stays in view.
 */
public class WrappingDrawer extends SlidingDrawer
{
	private static final int VERTICAL = 1;
	private boolean vertical;

	public WrappingDrawer(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WrappingDrawer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// SlidingDrawer is vertical unless the layout says otherwise.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.orientation });
		vertical = a.getInt(0, VERTICAL) == VERTICAL;
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		View handle = getHandle();
		View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (vertical)
		{
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height - handle.getMeasuredHeight(), MeasureSpec.AT_MOST));
			height = handle.getMeasuredHeight() + content.getMeasuredHeight();
		}
		else
		{
			content.measure(MeasureSpec.makeMeasureSpec(width - handle.getMeasuredWidth(), MeasureSpec.AT_MOST), heightMeasureSpec);
			width = handle.getMeasuredWidth() + content.getMeasuredWidth();
		}
		setMeasuredDimension(width, height);
	}
}
