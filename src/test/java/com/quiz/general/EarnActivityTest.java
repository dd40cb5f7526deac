/*
 * Robolectric tests of the earn screen reached from the home shop menu. Every video button pays
 * the watch_video amount into the Guest coins and shows a toast. The like button opens the page,
 * pays like_page_coins once, and stays hidden afterwards.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {

    /**
     * Shop intent started by the home screen; it is built once and reused by each openEarn call in
     * the same test.
     */
    private Intent shop;

    private EarnActivity openEarn() {
        if (shop == null) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.menuShop).performClick();
            shop = shadowOf(home).getNextStartedActivity();
        }
        return Robolectric.buildActivity(EarnActivity.class, shop).setup().get();
    }

    @Test
    public void eachVideoButtonPaysWatchVideoCoins() {
        EarnActivity earn = openEarn();
        SharedPreferences guest = earn.getSharedPreferences("Guest", 0);
        int coins = guest.getInt("coins", 0);
        // The reward resource is parsed as an int, so it must hold digits only.
        int reward = Integer.parseInt(earn.getString(R.string.watch_video));
        for (int button : new int[]{R.id.shop_adColonyNEW, R.id.shop_adColony, R.id.shop_vungle}) {
            earn.findViewById(button).performClick();
            // Running total: with 50 coins and a reward of 10, the three clicks must leave 60, 70
            // and 80.
            coins += reward;
            assertEquals(coins, guest.getInt("coins", 0));
            // The toast is the coins text, two spaces, then the reward.
            assertEquals(earn.getString(R.string.dialog_coins_txt) + "  " + reward, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void likingThePagePaysOnceAndHidesTheButton() {
        EarnActivity earn = openEarn();
        SharedPreferences guest = earn.getSharedPreferences("Guest", 0);
        int coins = guest.getInt("coins", 0) + Integer.parseInt(earn.getString(R.string.like_page_coins));
        earn.findViewById(R.id.shop_like).performClick();
        assertEquals("https://www.facebook.com/" + earn.getString(R.string.faceChannel), shadowOf(earn).getNextStartedActivity().getDataString());
        assertEquals(coins, guest.getInt("coins", 0));
        assertEquals(View.GONE, earn.findViewById(R.id.shop_like).getVisibility());

        // A fresh activity from the same intent must still hide the button, so the liked state
        // outlives the activity.
        earn = openEarn();
        assertEquals(View.GONE, earn.findViewById(R.id.shop_like).getVisibility());
        // performClick runs the listener even on a gone view; the unchanged total shows that the
        // like pays only once.
        earn.findViewById(R.id.shop_like).performClick();
        assertEquals(coins, guest.getInt("coins", 0));
    }
}
