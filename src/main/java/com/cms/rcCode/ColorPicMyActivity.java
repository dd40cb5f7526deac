/*
 * Shows the colour-picker layout and, each time the screen returns to the front, pops a short
 * toast with the scroll view's tooltip text.
 */
package com.cms.rcCode;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.quiz.general.R;

public class ColorPicMyActivity extends Activity {

    ScrollView scrollViewColorPicS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorpic_my);
        scrollViewColorPicS = findViewById(R.id.scrollViewColorPicS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTooltipText only exists from API 26 (O), so older devices show no toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Toast.makeText(this, scrollViewColorPicS.getTooltipText().toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
