/*
 * Plain holder for one quiz question: its text, an image source, a level, the correct answer and
 * any number of wrong answers.
 */
package com.quiz.general.models;

import java.util.ArrayList;

public class Question {

    private int id;
    /**
     * Text and image source start empty rather than null; the correct answer stays null until set.
     */
    private String text = "";
    private String src = "";
    private int level;
    private String correct;
    private ArrayList<String> wrong = new ArrayList<String>();

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void addWrong(String answer) {
        wrong.add(answer);
    }

    /**
     * Returns the live list, so changes made by a caller change this question.
     */
    public ArrayList<String> getWrong() {
        return wrong;
    }
}
