/*
 * Renders a string as a 400 by 400 pixel QR code bitmap with ZXing.
 */
package com.valdenix.dict.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class ZXingUtil {

    /**
     * Returns null when the writer fails, whether with WriterException or with
     * IllegalArgumentException.
     */
    public static Bitmap createBitmap(String deviceList) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = writer.encode(deviceList, BarcodeFormat.QR_CODE, 400, 400);
            return new BarcodeEncoder().createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException ignore) {
            return null;
        }
        return null;
    }

}
