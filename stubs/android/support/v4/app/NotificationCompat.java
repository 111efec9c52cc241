/*
 * Hands each call on to the framework's Notification.Builder or Notification.BigTextStyle,
 * returning this so calls can chain.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Small replacement for the support library's NotificationCompat (Maven Central serves only r7,
 * which lacks BigTextStyle): the called members hand the work on to the framework's
 * Notification.Builder and Notification.BigTextStyle.
 */
public class NotificationCompat
{
	public static class Builder
	{
		private final Notification.Builder builder;

		public Builder(Context context)
		{
			builder = new Notification.Builder(context);
		}

		public Builder setContentTitle(CharSequence title)
		{
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text)
		{
			builder.setContentText(text);
			return this;
		}

		public Builder setStyle(BigTextStyle style)
		{
			builder.setStyle(style.style);
			return this;
		}

		public Builder setSound(Uri sound)
		{
			builder.setSound(sound);
			return this;
		}

		public Builder setSmallIcon(int icon)
		{
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent)
		{
			builder.setContentIntent(intent);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel)
		{
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Notification build()
		{
			return builder.build();
		}
	}

	public static class BigTextStyle
	{
		private final Notification.BigTextStyle style = new Notification.BigTextStyle();

		public BigTextStyle bigText(CharSequence text)
		{
			style.bigText(text);
			return this;
		}
	}
}
