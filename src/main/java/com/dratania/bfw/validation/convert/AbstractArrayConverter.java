package com.dratania.bfw.validation.convert;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractArrayConverter extends AbstractConverter {
	/**
	   * Separate the elements of a comma-delimited string of values, optionally
	   * enclosed in braces, handling leading/trailing spaces.
	   */
	  protected List parseElements(String data) throws ConversionException {
	    // Null is rejected up front; blank input yields an empty list.
	    if (data == null)
	      throw new NullPointerException();

	    data = data.trim();

	    //去左右的大括号
	    if ((data.startsWith("{") && data.endsWith("}"))) {
	      // Braces are removed only when both are present, so "{1,2}" becomes "1,2".
	      data = data.substring(1, data.length() - 1);
	    }

	    try {

	      StreamTokenizer st = new StreamTokenizer(new StringReader(data));
	      // Commas separate elements. Digits, dot and minus lose number parsing and become word
	      // characters, so "-1.5" comes back as the string "-1.5", not a double. Every other
	      // printable character but the quotes belongs to a word too, so "a_b;c" is one element.
	      st.wordChars('!', '~');
	      st.quoteChar('"');
	      st.quoteChar('\'');
	      st.whitespaceChars(',', ',');
	      st.ordinaryChars('0', '9');
	      st.ordinaryChars('.', '.');
	      st.ordinaryChars('-', '-');
	      st.wordChars('0', '9');
	      st.wordChars('.', '.');
	      st.wordChars('-', '-');

	      List list = new ArrayList();

	      while (true) {
	        int token = st.nextToken();
	        // Words and positive token types are collected; EOF ends the loop and any other
	        // non-positive type is an error.
	        if ((token != StreamTokenizer.TT_WORD) && (token <= 0)) {
	          if (token != StreamTokenizer.TT_EOF)
	            throw new ConversionException("Encountered token of type " + token);
	          break;
	        }
	        list.add(st.sval);
	      }
	      return list;
	    } catch (IOException ex) {
	      throw new ConversionException(ex);
	    }
	  }

	  protected Object internalConvert(Object value) throws Exception {
	    if (value instanceof String[]) {
	      String array[] = (String[])value;
	      return internalConvert(array);
	    } else {
	      // Anything other than a String[] is parsed from its toString form.
	      List list = parseElements(value.toString());
	      String array[] = (String[])list.toArray(new String[list.size()]);
	      return internalConvert(array);

	    }
	  }

	  /**
	   * Converts an array literal to a java array.
	   * 
	   * @param inputs
	   *            Array elements as String.
	   */
	  protected abstract Object internalConvert(String inputs[]) throws Exception;
}
