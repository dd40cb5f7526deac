/*
 * Loads quiz questions from the bundled questions.xml asset with a SAX parser and sorts them into
 * per-level lists. Each start tag resets a shared text buffer that characters() fills, and each
 * end tag copies that text into the Question being built. A question is kept only if it has
 * non-empty text or a src naming an existing drawable. Call loadQuestions() before getQuestions().
 */
package com.quiz.general.parsers;

import android.content.Context;

import com.quiz.general.models.Question;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class XMLParser extends DefaultHandler
{
	private Context context;
	private StringBuffer currentValue = null;
	private Question question = null;
	/**
	 * Set at each question start and raised by a usable text or src; never lowered within that
	 * question.
	 */
	private boolean isQuestionOK = false;
	private ArrayList<ArrayList<Question>> questions = null;

	public XMLParser(Context context)
	{
		this.context = context;
		
		questions = new ArrayList<ArrayList<Question>>();
		// Six buckets, so levels 0 to 5 are valid indexes.
		for (int i = 0; i < 6; ++i)
		{
			questions.add(new ArrayList<Question>());
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Each tag starts a fresh buffer, so only the text since the latest start tag is seen.
		currentValue = new StringBuffer();
		
		if (localName.equals("question"))
		{
			isQuestionOK = false;
			question = new Question();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (localName.equals("question"))
		{
			if (isQuestionOK == true)
			{
				// The level is the bucket index; a level of 6 or more, or below 0, throws
				// IndexOutOfBoundsException.
				questions.get(question.getLevel()).add(question);
			}
		}
		else if (localName.equalsIgnoreCase("id"))
		{
			try
			{
				question.setId(Integer.parseInt(currentValue.toString()));
			}
			catch (NumberFormatException e)
			{
				// The outer list always holds six buckets, so a non-numeric id becomes 7.
				question.setId(questions.size() + 1);
			}
		}
		else if (localName.equalsIgnoreCase("text"))
		{
			if (currentValue.toString().length() > 0)
			{
				isQuestionOK = true;
			}
			
			question.setText(currentValue.toString());
		}
		else if (localName.equalsIgnoreCase("src"))
		{
			if (currentValue.toString().length() > 0)
			{
				// getIdentifier returns 0 when no drawable of that name exists.
				if (context.getResources().getIdentifier(currentValue.toString(), "drawable", context.getPackageName()) > 0)
				{
					isQuestionOK = true;
				}
			}
			
			question.setSrc(currentValue.toString());
		}
		else if (localName.equalsIgnoreCase("level"))
		{
			try
			{
				question.setLevel(Integer.parseInt(currentValue.toString()));
			}
			catch (NumberFormatException e)
			{
				// Non-numeric levels fall into bucket 1.
				question.setLevel(1);
			}
		}
		else if (localName.equalsIgnoreCase("correct"))
		{
			question.setCorrect(currentValue.toString());
		}
		else if (localName.equalsIgnoreCase("ans"))
		{
			if (currentValue.toString().length() > 0)
			{
				question.addWrong(currentValue.toString());
			}
		}
	}
	
	@Override
	public void characters(char ch[], int start, int length)
	{
		currentValue.append(ch, start, length);
	}
	
	public void loadQuestions() throws Exception
	{
		SAXParserFactory sf 	= SAXParserFactory.newInstance();
		SAXParser        sp 	= sf.newSAXParser();		
		ParserAdapter    xr 	= new ParserAdapter(sp.getParser());
		xr.setContentHandler(this);
		// The stream is closed even when parsing throws.
		InputStream stream = context.getResources().getAssets().open("questions.xml");
		try
		{
			InputSource is = new InputSource(stream);
			is.setEncoding("UTF-8");
			xr.parse(is);
		}
		finally
		{
			stream.close();
		}
	}
	
	/**
	 * Returns the live lists, not a copy.
	 */
	public ArrayList<ArrayList<Question>> getQuestions()
	{
		return questions;
	}
}
