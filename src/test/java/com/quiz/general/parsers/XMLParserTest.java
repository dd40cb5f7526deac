/*
 * Exercises XMLParser under Robolectric in two ways: by loading real questions through
 * loadQuestions on the application context, and by driving its SAX-style callbacks by hand. The
 * hand-driven test sends start, characters and end events in the order a parser would, then reads
 * getQuestions by level index.
 */
package com.quiz.general.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quiz.general.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

    @Test
    public void questionsLoadIntoTheirLevels() throws Exception {
        XMLParser parser = new XMLParser(RuntimeEnvironment.getApplication());
        parser.loadQuestions();
        ArrayList<ArrayList<Question>> levels = parser.getQuestions();
        // Minimum question count per level index 0 to 5, so level 0 needs one question and level 5
        // needs two.
        int[] atLeast = {1, 6, 6, 6, 6, 2};
        for (int level = 0; level < 6; level++) {
            assertTrue(levels.get(level).size() >= atLeast[level]);
            for (Question question : levels.get(level)) {
                assertEquals(level, question.getLevel());
                // Every loaded question must carry exactly three wrong answers.
                assertEquals(3, question.getWrong().size());
            }
        }
    }

    @Test
    public void questionWithNeitherTextNorAnExistingPictureIsLeftOut() {
        XMLParser parser = new XMLParser(RuntimeEnvironment.getApplication());
        // The question at level 1 has empty text and an unknown picture and must be dropped. The
        // one at level 2 has no text but a picture name, and must be kept.
        element(parser, "question", null);
        element(parser, "text", "");
        element(parser, "src", "no_such_picture");
        element(parser, "level", "1");
        parser.endElement("", "question", "question");
        element(parser, "question", null);
        element(parser, "src", "flag_japan");
        element(parser, "level", "2");
        parser.endElement("", "question", "question");
        assertEquals(0, parser.getQuestions().get(1).size());
        assertEquals(1, parser.getQuestions().get(2).size());
    }

    private void element(XMLParser parser, String name, String value) {
        parser.startElement("", name, name, null);
        // A null value opens a tag without text or closing it, as for question, whose end tag the
        // caller sends after its children.
        if (value != null) {
            parser.characters(value.toCharArray(), 0, value.length());
            parser.endElement("", name, name);
        }
    }
}
