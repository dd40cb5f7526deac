/*
 * Shows a title-less dialog after each answer that says whether it was right and what the question
 * earned, read from the Game's newScore and newCoins. Its one button closes it and then calls the
 * opening context back, so that context must implement NoticeDialogListener.
 */
package com.quiz.general.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quiz.general.R;
import com.quiz.general.models.Game;

public class AnswerDialog extends Dialog {

    // The activity that opens the dialog hears when the player goes on
    public interface NoticeDialogListener {
        void onDialogClick();
    }

    private Context context;
    private boolean correct;
    private Game game;

    public AnswerDialog(Context context, boolean correct, Game game) {
        super(context);
        this.context = context;
        this.correct = correct;
        this.game = game;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_answer);
        // Back presses and outside taps can't close it, so the button, which notifies the
        // listener, is the only way it ends.
        setCancelable(false);
        Typeface typefaceBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");

        TextView answerTitle = (TextView) findViewById(R.id.answerTitle);
        answerTitle.setTypeface(typefaceBlack);
        answerTitle.setText(correct ? R.string.answer_correct : R.string.answer_wrong);
        TextView answerEarned = (TextView) findViewById(R.id.answerEarned);
        // Shows the current question's pending reward, so newScore and newCoins must be set on the
        // Game before the dialog is shown.
        answerEarned.setText(context.getString(R.string.answer_earned, game.getNewScore(), game.getNewCoins()));
        findViewById(R.id.answerNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast that follows throws ClassCastException if the context that built the
                // dialog doesn't implement NoticeDialogListener.
                dismiss();
                ((NoticeDialogListener) context).onDialogClick();
            }
        });
    }
}
