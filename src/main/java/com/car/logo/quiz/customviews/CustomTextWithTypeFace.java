/*
 * All three constructors, whether used by code or by layout inflation, end in init, so every
 * instance draws with the bundled bold font.
 */
package com.car.logo.quiz.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the app's bundled font (assets/fonts/DejaVuSans-Bold.ttf). The typeface is
 * loaded once and shared.
 */
public class CustomTextWithTypeFace extends TextView
{
	private static Typeface typeface;

	public CustomTextWithTypeFace(Context context)
	{
		super(context);
		init(context);
	}

	public CustomTextWithTypeFace(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public CustomTextWithTypeFace(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Only the first view reads the asset; later views reuse the same Typeface object.
		if (typeface == null)
		{
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		}
		setTypeface(typeface);
	}
}
