/*
 * Reads a dimension resource from a context, returned as a float pixel value.
 */
package com.valdenix.dict.utils;

import android.content.Context;

public class ResHelper {
	
	/**
	 * dimension from resources
	 */
	public static float getDimension(Context context, int resId){
		return context.getResources().getDimension(resId);
	}
}
