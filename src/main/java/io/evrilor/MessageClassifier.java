/*
 * Sorts a text message into a numeric category from its sender address and body. Phone-number
 * senders are judged only by a keyword scan; other senders go through up to three small networks:
 * order, card, then verb. Each network builds an 817-slot bag-of-words row from the shared
 * NetworkWeights dictionary, applies three weight-plus-bias layers and picks the larger of two
 * outputs. Weights load on first use, so the first call may throw InitializationException.
 */
package io.evrilor;

import java.io.IOException;
import java.util.regex.Pattern;

public class MessageClassifier {
	
	/**
	 * Entries are matched as substrings of the lower-cased message, so they must be lower case to
	 * ever match.
	 */
	private static final String[] keywords = {
					"order placed",
					"order confirmed",
					"order cancelled",
					"order shipped",
					"order modified",
					"order edited",
					"one time password",
					"onetime password",
					"successfully processed",
					"card ending with",
					"via netbanking",
					"withdrawn via atm",
					"has been placed",
					"has been cancelled",
					"has been delivered",
					"clr bal",
					"has been edited",
					"has been modified",
					"has been dispatched",
					"has been delivered",
					"confirmation code",
					"verification code",
					"info:",
					"dispatched:",
					"avail bal",
					"avbl bal",
					"order details",
					"account key",
					"alert:",
					"userid is:",
					"password is:",
					"userid is :",
					"password is :"
				};	
	
	public int classify(String address, String message) throws IOException, InitializationException {
		return classifyMessage(address, message);
	}
	
	private int classifyMessage(String address, String message) throws IOException, InitializationException {
		/*
		 * Return codes:
		 * 	0	- Service message, or promotional sender with a known keyword
		 * 	1	- Verb model match
		 * 	2	- Order
		 * 	3	- Card
		 * 	-1	- Promotional sender without a known keyword
		 */
		int returnCode = 0;
		
		String phoneNumber = TextNormalizer.removeSpacesAndDashes(address);
		// After spaces and dashes go, a leading '+' or more than eight digits marks a phone
		// sender: "+91 98-765" becomes "+9198765" and qualifies, while "12345678" does not. An
		// address that strips to nothing throws at charAt(0).
		boolean isProm = (phoneNumber.charAt(0) == '+' || (TextNormalizer.isDigits(phoneNumber) && phoneNumber.length() > 8));
		if(isProm) {
			/* Sender looks like a phone number */
			int keywordCheck = checkKeywords(message);
			if(keywordCheck > 0) {
				/* No known keyword found */
				returnCode = -1;
			} else {
				/* A known keyword was found */
				returnCode = 0;
			}
		} else {
			/* It's a transaction message */
			int isOrder = predictOrder(message);
			// Each later model runs only when the earlier one returned 0, so order outranks card
			// and card outranks verb.
			if(isOrder == 0) {
				int isCard = predictCard(message);
				if(isCard == 0) {
					int isOtp = predictVerb(message);
					if(isOtp == 1) {
						/* Verb model matched */
						returnCode = 1;
					} else {
						/* AI ML determined this is a service message */
						returnCode = 0;
					}
				} else {
					/* AI ML determined this is a Card message */
					returnCode = 3;
				}
			} else {
				/* AI ML determined this is an Order message */
				returnCode = 2;
			}
		}
		return returnCode;
	}
	
	private int predictOrder(String message)  throws IOException, InitializationException {
		
		NetworkWeights nw = NetworkWeights.getInstance();

		String str = TextNormalizer.normalize(message);
		String[] tokens = str.split(Pattern.quote(" "));

		double[][] input = createInputVector(817);
		for(String token : tokens) {
			// The length test is on the whole array, so a message that normalizes to one word sets
			// no slot and only the biases reach the output.
			if(tokens != null && tokens.length > 1) {
				Object value = nw.getDictionary().get(token);
				if(value != null) {
					// Dictionary indexes must lie in 0..816; a repeated token still sets its slot
					// to 1.
					input[0][(Integer)value] = 1;
				}
			}
		}	
		MatrixMath mathLib = new MatrixMath();
		// Shapes go 1x817 to 1x3, 1x10 and 1x2, with the io rows as biases and nothing applied
		// between layers; argMax then yields 0 or 1.
		double[][] layer1 = mathLib.multiply(input, nw.getOrderWeights1());
		layer1 = mathLib.add(layer1, nw.getIoWeights1());
		double[][] layer2 = mathLib.multiply(layer1, nw.getOrderWeights2());
		layer2 = mathLib.add(layer2, nw.getIoWeights2());
		double[][] layer3 = mathLib.multiply(layer2, nw.getOrderWeights3());
		layer3 = mathLib.add(layer3, nw.getIoWeights3());
		int result = argMax(layer3);
		return result;
	}
	
	private int predictCard(String message)  throws IOException, InitializationException {
		
		NetworkWeights nw = NetworkWeights.getInstance();

		String str = TextNormalizer.normalize(message);
		String[] tokens = str.split(Pattern.quote(" "));

		double[][] input = createInputVector(817);
		for(String token : tokens) {
			if(tokens != null && tokens.length > 1) {
				Object value = nw.getDictionary().get(token);
				if(value != null) {
					input[0][(Integer)value] = 1;
				}
			}
		}
		
		MatrixMath mathLib = new MatrixMath();
		// Same pipeline with the card weights and the ic bias rows.
		double[][] layer1 = mathLib.multiply(input, nw.getCardWeights1());
		layer1 = mathLib.add(layer1, nw.getIcWeights1());

		double[][] layer2 = mathLib.multiply(layer1, nw.getCardWeights2());
		layer2 = mathLib.add(layer2, nw.getIcWeights2());

		double[][] layer3 = mathLib.multiply(layer2, nw.getCardWeights3());
		layer3 = mathLib.add(layer3, nw.getIcWeights3());

		int result = argMax(layer3);
		return result;
	}
	
	private int predictVerb(String message)  throws IOException, InitializationException {
		
		NetworkWeights nw = NetworkWeights.getInstance();
		
		String str = TextNormalizer.normalize(message);
		String[] tokens = str.split(Pattern.quote(" "));
		
		double[][] input = createInputVector(817);
		for(String token : tokens) {
			if(tokens != null && tokens.length > 1) {
				Object value = nw.getDictionary().get(token);
				if(value != null) {
					input[0][(Integer)value] = 1; 
				}
			}
		}	
		MatrixMath mathLib = new MatrixMath();
		// Verb weights with the iv bias rows.
		double[][] layer1 = mathLib.multiply(input,nw.getVerbWeights1());
		layer1 = mathLib.add(layer1, nw.getIvWeights1());

		double[][] layer2 = mathLib.multiply(layer1, nw.getVerbWeights2());
		layer2 = mathLib.add(layer2, nw.getIvWeights2());
		
		double[][] layer3 = mathLib.multiply(layer2, nw.getVerbWeights3());
		layer3 = mathLib.add(layer3, nw.getIvWeights3());
		
		int result = argMax(layer3);
		return result;
	}

	private static double[][] createInputVector(int length) {
		double[][] input = new double[1][length];
		for(int i=0; i < length; i++) {
			input[0][i] = 0;
		}
		return input;
	}
	
	/**
	 * Starts at index 0 with max 0, and >= lets later ties win: {0.4, 0.4} gives 1, and {-2, -1}
	 * gives 0 since no score reaches 0.
	 */
	private static int argMax(double[][] scores){
	    int maxId = 0;
	    double max = 0;
	    for(int i=0;i<scores[0].length;i++) {
	    	if(scores[0][i] >= max){
	    		max = scores[0][i];
	        	maxId = i;
	        }
	     }
	     return maxId;
	}
	
	/**
	 * Returns 0 on the first keyword found and 1 when none occurs; classifyMessage maps these to
	 * codes 0 and -1.
	 */
	private static int checkKeywords(String message) {
		message = message.toLowerCase();
		int catchFlag = 0;
		for(String keyword : keywords) {
			if(message.contains(keyword)) {
				catchFlag++;
				break;
			}
		}
		int keywordCheck = catchFlag > 0 ? 0 : 1;
		return keywordCheck;
	}
}
