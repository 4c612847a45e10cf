/*
 * Dense matrix product and element-wise sum on double[][] arrays, which MessageClassifier chains
 * as input times weights plus bias.
 */
package io.evrilor;

public class MatrixMath {

	/**
	 * Entry (i,j) sums matrix1[i][k]*matrix2[k][j] over k, so matrix2 needs as many rows as
	 * matrix1 has columns; 1x817 times 817x3 gives 1x3.
	 */
	public double[][] multiply(double[][] matrix1, double[][] matrix2) {
	   int m1Rows = matrix1.length;
	   int m1Columns = matrix1[0].length;
	   int m2Columns = matrix2[0].length;
	   double[][] product = new double[m1Rows][m2Columns];
	   for (int i = 0; i < m1Rows; i++) {
		  for (int j = 0; j < m2Columns; j++) {
			  product[i][j] = 0;
				 for (int k = 0; k < m1Columns; k++) {
				    product[i][j] += matrix1[i][k] * matrix2[k][j]; 
			 	}
		  }
	   }
	   return product;
	}
	
	/**
	 * Both arguments must share one shape, since the result takes matrix1's size and reads matrix2
	 * at the same indexes.
	 */
	public double[][] add(double[][] matrix1, double[][] matrix2) {
		int m1Rows = matrix1.length;
		int m1Columns = matrix1[0].length;
		int m2Columns = matrix2[0].length;
		double[][] sum = new double[m1Rows][m1Columns];
		for (int i = 0; i < m1Rows; i++) {
			for (int j = 0; j < m2Columns; j++) {
				for (int k = 0; k < m1Columns; k++) {
					sum[i][j] = matrix1[i][j] + matrix2[i][j]; 
			 	}
			}
	    }
	    return sum;
	}
}
