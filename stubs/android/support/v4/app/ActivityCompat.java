package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/**
 * Small replacement for the support library's ActivityCompat (Maven Central serves only r7, which
 * lacks these members): the permission calls are handed on to the framework.
 */
public class ActivityCompat
{
	public static int checkSelfPermission(Context context, String permission)
	{
		return context.checkSelfPermission(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode)
	{
		activity.requestPermissions(permissions, requestCode);
	}
}
