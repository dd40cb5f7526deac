/*
 * Settings screen: a switch that stores whether sound is on, and a button that opens the
 * instructions dialog.
 */
package com.quiz.general;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.quiz.general.components.InstructionsDialog;

public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final SharedPreferences settings = getSharedPreferences("Sound", MODE_PRIVATE);
        CompoundButton soundSwitch = (CompoundButton) findViewById(R.id.soundSwitch);
        // The flag is stored as an int, 1 for on and 0 for off; with nothing saved yet, the
        // default 1 shows the switch as on.
        soundSwitch.setChecked(settings.getInt("on", 1) == 1);
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("on", isChecked ? 1 : 0);
                // commit writes synchronously, so a screen that reads the Sound preferences right
                // after sees the new value.
                editor.commit();
            }
        });

        findViewById(R.id.instructionsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InstructionsDialog(SettingsActivity.this).show();
            }
        });
    }
}
