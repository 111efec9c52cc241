/*
 * Broadcast receiver that posts a reminder notification whenever its broadcast arrives, such as
 * the repeating alarm that LauncherActivity schedules. The notification carries the app name, one
 * message picked at random from NOTIFICATION_MSG_ARRAY in expanded text style, the default
 * notification sound and the app icon. Tapping it opens LauncherActivity and dismisses it.
 */
package com.car.logo.quiz;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Eight reminder texts; getRandom supplies the index used to pick one.
	 */
	public final String[] NOTIFICATION_MSG_ARRAY = {"Start solving logo puzzles", "Have fun with guess the brand, Hurry up It's awesome", "Be genius by solving top brand logos ", "Let's make fun with car logo quiz ", "Let the world know you are true genius, Let's start now", "Solving puzzles, It's so easy now", "Use hints to solve logo puzzles", "Share your puzzle score to social media",};

	@Override
	public void onReceive(Context context, Intent intent)
	{
		ShowNotification(context);
	}

	/**
	 * show notification
	 */
	private void ShowNotification(Context context)
	{
		// Open the launcher screen on notification click
		Intent intent = new Intent(context, LauncherActivity.class);
		// Request code 0 and no flags; this is the intent fired when the notification is tapped.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// Create Notification using NotificationCompat.Builder
		String notificationText = NOTIFICATION_MSG_ARRAY[getRandom()];
		Notification n = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name)).setContentText(notificationText).setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText)).setSound(alarmSound).setSmallIcon(R.drawable.icon).setContentIntent(pIntent)
				// Dismiss Notification
				.setAutoCancel(true).build();
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The fixed id 0 means a new reminder replaces any earlier one still showing.
		notificationManager.notify(0, n);
	}
	
	private int getRandom()
	{
		Random r = new Random();
		int Low = 0;
		int High = 6;
		// nextInt(6 - 0) + 0 yields 0 through 5, so the pick is always among the first six
		// messages.
		return r.nextInt(High - Low) + Low;
	}
}
