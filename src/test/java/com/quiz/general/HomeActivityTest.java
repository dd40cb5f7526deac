/*
 * Robolectric tests of the home screen, started through the package's launch intent as the
 * launcher would start it. They cover the Guest setup and starting coins, menu navigation, the
 * banner and native ads, and the daily reminder notification.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<HomeActivity> launch() {
        // The launch intent resolves to the manifest's launcher entry, so these tests go through
        // the same entry as a real start.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    @Test
    public void startMakesGuestTheActivePlayerAndKeepsTheHigherCoins() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The manifest registers the app's own Application subclass.
        assertTrue(context instanceof com.quiz.general.Application);

        launch();
        assertEquals("Guest", context.getSharedPreferences("ActivePlayer", 0).getString("userID", null));
        SharedPreferences guest = context.getSharedPreferences("Guest", 0);
        // A first start gives the Guest the guest_coins amount; the default of -1 marks a missing
        // value.
        assertEquals(Integer.parseInt(context.getString(R.string.guest_coins)), guest.getInt("coins", -1));

        // A later start with 999 stored keeps 999 instead of resetting to the starting amount.
        guest.edit().putInt("coins", 999).commit();
        launch();
        assertEquals(999, guest.getInt("coins", -1));
    }

    @Test
    public void menuStartsEachScreen() {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.menuPlay).performClick();
        assertEquals(GameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.menuSettings).performClick();
        // A second menu click before the screen pauses and resumes starts nothing.
        assertNull(shadow.getNextStartedActivity());
        // Pausing and resuming make the menu answer clicks again.
        controller.pause().resume();
        home.findViewById(R.id.menuSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        home.findViewById(R.id.menuShop).performClick();
        assertEquals(EarnActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        home.findViewById(R.id.menuMoreGames).performClick();
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // More games opens a store search built from the more_apps value.
        assertEquals("market://search?q=pub:" + home.getString(R.string.more_apps), market.getDataString());
        // The privacy line must be laid out with a real height, not just be present.
        assertTrue(home.findViewById(R.id.privacyPolicyTextView).getHeight() > 0);
        home.findViewById(R.id.privacyPolicyTextView).performClick();
        assertEquals(home.getString(R.string.privacyPolicyURL), shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void moreGamesWithoutAStoreKeepsTheMenuWorking() {
        // With this flag, starting an intent that no installed activity can handle throws, as on a
        // device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeActivity home = launch().get();
        home.findViewById(R.id.menuMoreGames).performClick();
        // Play still starts the game after the failed store start, so that failure neither escapes
        // the click nor blocks the menu.
        home.findViewById(R.id.menuPlay).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerAndNativeAd() {
        HomeActivity home = launch().get();
        // Each ad is added as the first child of its container.
        assertTrue(((RelativeLayout) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertTrue(((RelativeLayout) home.findViewById(R.id.nativeAd)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void firstStartSchedulesTheDailyReminderThatOpensHome() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        launch();
        // Two starts still schedule only one alarm.
        launch();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The reminder repeats once per day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());

        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // Idling lets the alarm's work post the notification before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the reminder opens the home screen.
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(notification.extras.getString(Notification.EXTRA_TEXT).isEmpty());
    }
}
