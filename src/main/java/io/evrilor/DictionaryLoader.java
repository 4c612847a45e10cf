/*
 * Reads a classpath resource of comma-separated token:index pairs into a map from trimmed token to
 * integer column, which NetworkWeights keeps as MessageClassifier's word lookup.
 */
package io.evrilor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class DictionaryLoader {
	
	public Map<String, Integer> loadDictionary(String filePath) throws IOException {
		Map<String, Integer> dictionary = new HashMap<String, Integer>();
		// A name without a leading slash resolves against this class's package, io/evrilor.
		InputStream is = getClass().getResourceAsStream(filePath);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    try {
	    String line;
	    while ((line = br.readLine()) != null) {
	       String[] entries = line.split(",");
	       for(String entry : entries) {
	    	   String[] e = entry.split(":");
	    	   // Each entry needs a colon and a numeric index or parsing throws; a repeated token
	    	   // keeps the last index read.
	    	   dictionary.put(e[0].trim(), Integer.parseInt(e[1].trim()));
	       }
	    }
	    } finally {
	    	br.close();
	    }
	    return dictionary;
	}	
}
