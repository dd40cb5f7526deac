/*
 * Robolectric tests of the settings screen. The sound switch is flipped, and the home menu's click
 * sound is checked against the SoundPool held by HomeActivity's SoundManager. The instructions
 * dialog is opened and closed.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quiz.general.components.InstructionsDialog;
import com.quiz.general.helpers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SettingsActivity openSettings(HomeActivity home) {
        home.findViewById(R.id.menuSettings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void soundSwitchSilencesTheMenuClick() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // soundPool is private, so it is read by reflection; renaming that field breaks this test.
        java.lang.reflect.Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(home.snd));

        CompoundButton soundSwitch = openSettings(home).findViewById(R.id.soundSwitch);
        // With no Sound preference saved, the switch starts on.
        assertTrue(soundSwitch.isChecked());
        // Clears the sounds played so far, such as the settings click, so only the later menu
        // click counts.
        sounds.clearPlayed();
        soundSwitch.performClick();
        assertEquals(0, context.getSharedPreferences("Sound", 0).getInt("on", -1));
        // Home is paused and resumed so that its menu takes clicks again and the new setting
        // applies.
        controller.pause().resume();
        home.findViewById(R.id.menuPlay).performClick();
        assertFalse(sounds.wasResourcePlayed(R.raw.click));

        controller.pause().resume();
        soundSwitch = openSettings(home).findViewById(R.id.soundSwitch);
        // A newly opened settings screen reads the stored 0 and shows the switch off.
        assertFalse(soundSwitch.isChecked());
        soundSwitch.performClick();
        assertEquals(1, context.getSharedPreferences("Sound", 0).getInt("on", -1));
        controller.pause().resume();
        home.findViewById(R.id.menuPlay).performClick();
        // Turning sound back on makes the menu click play again.
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
    }

    @Test
    public void instructionsOpenAndClose() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.instructionsBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InstructionsDialog);
        assertTrue(dialog.isShowing());
        // The dialog shows the instructions_text string, and its close button dismisses it.
        assertEquals(settings.getString(R.string.instructions_text), ((TextView) dialog.findViewById(R.id.tekstInstT)).getText().toString());
        dialog.findViewById(R.id.closeI).performClick();
        assertFalse(dialog.isShowing());
    }
}
