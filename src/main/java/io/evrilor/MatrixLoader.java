/*
 * Parses a resource of space-separated numbers, one line per row, into a rows-by-cols array that
 * holds network weights.
 */
package io.evrilor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MatrixLoader {
	
	public double[][] loadMatrix(String filePath, int rows, int cols) throws IOException {
		double[][] matrix = new double[rows][cols];
		InputStream is = getClass().getResourceAsStream(filePath);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    String line;
	    int x=0;
	    // The file must fit the given size: extra lines or values overflow the array and throw,
	    // while missing ones stay zero.
	    while ((line = br.readLine()) != null) {
	    	String[] values = line.trim().split(" ");
	    	int y=0;
	    	for(String value : values) {
	    		matrix[x][y] = Double.parseDouble(value);
	    		y++;
	    	}
	    	x++;
	    }
	    br.close();
	    return matrix;
	}	
}
