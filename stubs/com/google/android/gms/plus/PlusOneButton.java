package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google+'s +1 button: the sign-in service is not rebuilt here, the view
 * draws nothing of its own.
 */
public class PlusOneButton extends FrameLayout
{
	public PlusOneButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void initialize(String url, int activityRequestCode)
	{
	}
}
