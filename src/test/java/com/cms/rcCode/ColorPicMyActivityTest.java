/*
 * Checks that opening ColorPicMyActivity shows its tooltip string as a toast.
 */
package com.cms.rcCode;

import static org.junit.Assert.assertEquals;

import com.quiz.general.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorPicMyActivityTest {

    @Test
    public void opensAndToastsTheTooltip() {
        ColorPicMyActivity activity = Robolectric.buildActivity(ColorPicMyActivity.class).setup().get();
        // Only the most recent toast is compared, so no other toast may follow the tooltip during
        // setup.
        assertEquals(activity.getString(R.string.colorpic_tooltip), ShadowToast.getTextOfLatestToast());
    }
}
