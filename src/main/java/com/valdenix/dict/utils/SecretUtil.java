/*
 * Undoes a character shuffle: decrypt applies reverse once per key character, so only the key's
 * length matters, then flips the string and drops every "#".
 */
package com.valdenix.dict.utils;

public class SecretUtil {
	// on failure the input is returned unchanged
	public static String decrypt(String phrase, String key){
		String word = phrase;
		try {
			for(int i = 0; i < key.length(); i++){
				word = reverse(word);
			}
			phrase = flipStr(word).replace("#", "");
		} catch (Exception e) {}
		return phrase;
	}
	
	private static String flipStr(String phrase) {
		char carray[] = phrase.toCharArray();
		char flipped[] = new char[carray.length];
		for(int i = 0; i < carray.length; i ++){
			flipped[i] = carray[carray.length-1-i];
		}
		return String.valueOf(flipped);
	}

	/**
	 * Even-index characters go first in reverse order, odd-index ones follow in order: "abcd"
	 * gives "cabd". An odd length overflows evenChars, and decrypt then returns its input.
	 */
	private static String reverse(String phrase) {
		char carray[] = phrase.toCharArray();
		char evenChars[] = new char[carray.length / 2];
		char oddChars[] = new char[carray.length / 2];
		for(int i = 0; i < carray.length; i ++){
			if(i % 2 == 0){	//even
				evenChars[evenChars.length - 1 - i / 2] = carray[i];
			} else {
				oddChars[(i - 1) / 2] = carray[i];
			}
		}
		return String.valueOf(evenChars) + String.valueOf(oddChars);
	}
}
