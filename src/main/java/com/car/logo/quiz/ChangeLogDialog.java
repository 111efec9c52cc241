package com.car.logo.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows what changed in this version (the changelog string) with a button that closes it.
 */
public class ChangeLogDialog extends AlertDialog
{
	/**
	 * The constructor only builds the dialog; the caller still has to call show().
	 */
	public ChangeLogDialog(Context context)
	{
		super(context);
		setTitle("What's new");
		setMessage(context.getString(R.string.changelog));
		// AlertDialog dismisses itself after any button click, so no listener is needed.
		setButton(BUTTON_POSITIVE, "Close", (DialogInterface.OnClickListener) null);
	}
}
