/*
 * Static string helpers: normalize prepares message text for dictionary lookup, and the other two
 * clean and test sender addresses for MessageClassifier.
 */
package io.evrilor;

public class TextNormalizer {
	
	/**
	 * Lower-cases ASCII letters, turns digits and the listed punctuation into spaces, keeps one
	 * space per run and trims, so "Order #123 Placed!" becomes "order placed". Tabs and non-ASCII
	 * letters pass through unchanged.
	 */
	public static String normalize(String inputString) {
		char[] buffer = inputString.toCharArray();
		char[] outBuffer = new char[buffer.length];
		int bufferMarker = 0;
		
		for (int i = 0; i < buffer.length; i++) {
		    char tempChar = buffer[i];
		    boolean shouldAppend = true;
		    
		    if (tempChar >= 'A' && tempChar <= 'Z') {
		    	tempChar += 'a' - 'A'; /* convert tempChar to lower case */
		    }
		    if ((tempChar >= '0' && tempChar <= '9')
		    		|| tempChar == '.'
		    		|| tempChar == ','
		    		|| tempChar == '_'
		    		|| tempChar == ':'
		    		|| tempChar == '!'
		    		|| tempChar == '/'
		    		|| tempChar == '&'
		    		|| tempChar == '{'
		    		|| tempChar == '}'
		    		|| tempChar == '%'
		    		|| tempChar == '+'
		    		|| tempChar == '('
		    		|| tempChar == ')'
		    		|| tempChar == '='
		    		|| tempChar == '@'
		    		|| tempChar == '?'
		    		|| tempChar == '*'
		    		|| tempChar == '\''
		    		|| tempChar == '$'
		    		|| tempChar == '#'
		    		|| tempChar == '^'
		    		|| tempChar == ';'
		    		|| tempChar == '|'
		    		|| tempChar == '\\'
		    		|| tempChar == '['
		    		|| tempChar == ']'
		    		|| tempChar == '-'
		    ) {
		    	tempChar = ' ';
		    }
		    if (tempChar == '\'') {
		    	shouldAppend = false;
		    }

		    // Comparing with the last written char rather than the last input char collapses a run
		    // such as " #1 " into one space.
		    if (tempChar == ' ' && bufferMarker > 0 && outBuffer[bufferMarker-1] == ' ') {
		    	shouldAppend = false;
		    }

		    if (shouldAppend) {
		    	outBuffer[bufferMarker] = tempChar;
		    	bufferMarker++;
		    }
		}
	
		// The unused tail of outBuffer is NUL padding, which trim drops along with edge spaces
		// because it removes every char up to U+0020.
		return new String(outBuffer).trim();
	}
	
	/**
	 * An empty string counts as digits, since the loop never runs.
	 */
	public static boolean isDigits(String s) {
		boolean digitFlag = true;
	    for (char c : s.toCharArray()) 
	    {
	        if (!(c >= '0' && c <= '9'))
	        {
	        	digitFlag = false;
	            break;
	        }
	    }
	    return digitFlag;
	}
	
	/**
	 * Only ' ' and '-' are dropped; null or empty input yields an empty string.
	 */
	public static String removeSpacesAndDashes(String s) {
		StringBuilder sb = new StringBuilder();
		if(s != null && s.length() > 0) {
			for (char c : s.toCharArray()) 
			{
			    if (!(c == ' ' || c == '-'))
			    {
			            sb.append(c);
			    }
			}
		}
		return new String(sb.toString());
	}
}
