/*
 * Shows the game's instructions in a borderless pop-up that closes when the close icon is tapped,
 * when the user touches outside it or when the back key is pressed. Its fonts and images are
 * loaded when the dialog is created.
 */
package com.quiz.general.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quiz.general.Application;
import com.quiz.general.R;

public class InstructionsDialog extends Dialog {
    /**
     * Kept for reading the font assets and resolving image names after construction.
     */
    private Context context;

    private ImageView closeI;
    private RelativeLayout container;

    public InstructionsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A transparent window background lets the rounded pop-up image show without the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_instructions);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Typeface typefaceMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface typefaceBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");

        container = (RelativeLayout) findViewById(R.id.container);
        TextView instructions = (TextView) findViewById(R.id.instructions);
        instructions.setTypeface(typefaceBlack);
        TextView tekstInstT = (TextView) findViewById(R.id.tekstInstT);
        tekstInstT.setTypeface(typefaceMedium);
        closeI = (ImageView) findViewById(R.id.closeI);
        closeI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setDrawable();
    }

    /**
     * Runs after container and closeI have been found in onCreate, since it sets their images.
     */
    private void setDrawable() {
        container.setBackgroundResource(Application.getRes("popupbginstructions", context));
        closeI.setImageResource(Application.getRes("closebtn", context));
    }
}
