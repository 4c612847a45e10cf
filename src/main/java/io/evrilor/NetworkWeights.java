/*
 * Holds the token dictionary and the weight and bias matrices of the order, card and verb networks
 * as a lazily created singleton shared by all MessageClassifier calls. getInstance builds a fresh
 * object, fills it from classpath resources and only then publishes it. The getters hand out the
 * stored arrays themselves.
 */
package io.evrilor;

import java.util.Map;

public class NetworkWeights {
	
	private static NetworkWeights instance;
	
	/**
	 * Raw map from token to input column; MessageClassifier casts its values to Integer.
	 */
	private Map dictionary;
	
	/**
	 * Per-network layer weights shaped 817x3, 3x10 and 10x2, chained in that order; the card and
	 * verb groups below follow the same shapes.
	 */
	private double[][] orderWeights1;
	private double[][] orderWeights2;
	private double[][] orderWeights3;
	
	private double[][] cardWeights1;
	private double[][] cardWeights2;
	private double[][] cardWeights3;
	
	private double[][] verbWeights1;
	private double[][] verbWeights2;
	private double[][] verbWeights3;
	
	/**
	 * Bias rows added after each layer: io for the order network, ic for card and iv for verb,
	 * sized 1x3, 1x10 and 1x2.
	 */
	private double[][] ioWeights1;
	private double[][] ioWeights2;
	private double[][] ioWeights3;
	
	private double[][] icWeights1;
	private double[][] icWeights2;
	private double[][] icWeights3;
	
	private double[][] ivWeights1;
	private double[][] ivWeights2;
	private double[][] ivWeights3;
	
	/**
	 * Private, so getInstance is the only way to obtain loaded weights.
	 */
	private NetworkWeights() {
	
	}
	
	/**
	 * The instance is kept only once it has loaded, so after a failed load, later calls try again.
	 */
	public static NetworkWeights getInstance() throws InitializationException {
		if(instance == null) {
			NetworkWeights loaded = new NetworkWeights();
			loaded.loadWeights();
			instance = loaded;
		}
		return instance;
	}
	
	private void loadWeights() throws InitializationException {
		try {
			// Resource names are relative to the io/evrilor package; the sizes passed here must
			// match the files and MessageClassifier's 817-slot input.
			dictionary = new DictionaryLoader().loadDictionary("dictionary.txt");
			MatrixLoader matrixLoader = new MatrixLoader();
			orderWeights1 = matrixLoader.loadMatrix("o1.txt", 817, 3);
			orderWeights2 = matrixLoader.loadMatrix("o2.txt", 3, 10);
			orderWeights3 = matrixLoader.loadMatrix("o3.txt", 10, 2);
			cardWeights1 = matrixLoader.loadMatrix("c1.txt", 817, 3);
			cardWeights2 = matrixLoader.loadMatrix("c2.txt", 3, 10);
			cardWeights3 = matrixLoader.loadMatrix("c3.txt", 10, 2);
			verbWeights1 = matrixLoader.loadMatrix("v1.txt", 817, 3);
			verbWeights2 = matrixLoader.loadMatrix("v2.txt", 3, 10);
			verbWeights3 = matrixLoader.loadMatrix("v3.txt", 10, 2);
			ioWeights1 = matrixLoader.loadMatrix("io1.txt", 1, 3);
			ioWeights2 = matrixLoader.loadMatrix("io2.txt", 1, 10);
			ioWeights3 = matrixLoader.loadMatrix("io3.txt", 1, 2);
			icWeights1 = matrixLoader.loadMatrix("ic1.txt", 1, 3);
			icWeights2 = matrixLoader.loadMatrix("ic2.txt", 1, 10);
			icWeights3 = matrixLoader.loadMatrix("ic3.txt", 1, 2);
			ivWeights1 = matrixLoader.loadMatrix("iv1.txt", 1, 3);
			ivWeights2 = matrixLoader.loadMatrix("iv2.txt", 1, 10);
			ivWeights3 = matrixLoader.loadMatrix("iv3.txt", 1, 2);
		} catch(Exception e) {
			e.printStackTrace();
			throw new InitializationException("Initialization failed");
		}
	}

	public Map getDictionary() {
		return dictionary;
	}
	
	public double[][] getOrderWeights1() {
		return orderWeights1;
	}

	public double[][] getOrderWeights2() {
		return orderWeights2;
	}

	public double[][] getOrderWeights3() {
		return orderWeights3;
	}

	public double[][] getCardWeights1() {
		return cardWeights1;
	}

	public double[][] getCardWeights2() {
		return cardWeights2;
	}

	public double[][] getCardWeights3() {
		return cardWeights3;
	}

	public double[][] getVerbWeights1() {
		return verbWeights1;
	}

	public double[][] getVerbWeights2() {
		return verbWeights2;
	}

	public double[][] getVerbWeights3() {
		return verbWeights3;
	}

	public double[][] getIoWeights1() {
		return ioWeights1;
	}

	public double[][] getIoWeights2() {
		return ioWeights2;
	}

	public double[][] getIoWeights3() {
		return ioWeights3;
	}

	public double[][] getIcWeights1() {
		return icWeights1;
	}

	public double[][] getIcWeights2() {
		return icWeights2;
	}

	public double[][] getIcWeights3() {
		return icWeights3;
	}

	public double[][] getIvWeights1() {
		return ivWeights1;
	}

	public double[][] getIvWeights2() {
		return ivWeights2;
	}

	public double[][] getIvWeights3() {
		return ivWeights3;
	}
}
