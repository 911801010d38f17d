package com.Bririzo.AssistantManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The drawing boards' sliding drawer, as their layouts inflate it.
 */
public class WrappingDrawer extends SlidingDrawer
{
	public WrappingDrawer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WrappingDrawer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
