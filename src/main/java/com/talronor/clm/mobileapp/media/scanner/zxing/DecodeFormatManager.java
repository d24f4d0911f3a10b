package com.talronor.clm.mobileapp.media.scanner.zxing;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Reads the formats to scan for from the "SCAN_FORMATS" extra, a comma-separated list of
 * BarcodeFormat names such as "EAN_13,QR_CODE".
 */
final class DecodeFormatManager {

	private DecodeFormatManager() {
	}

	/**
	 * Null when the intent names no formats, so every format is decoded; unknown names are
	 * skipped.
	 */
	static Collection<BarcodeFormat> parseDecodeFormats(Intent intent) {
		String formats = intent.getStringExtra("SCAN_FORMATS");
		if (formats == null || formats.trim().isEmpty()) {
			return null;
		}
		EnumSet<BarcodeFormat> result = EnumSet.noneOf(BarcodeFormat.class);
		// Names are trimmed, so "EAN_13, QR_CODE" works. valueOf is case-sensitive, so "qr_code"
		// is skipped.
		for (String name : formats.split(",")) {
			try {
				result.add(BarcodeFormat.valueOf(name.trim()));
			} catch (IllegalArgumentException ignored) {
				// not a ZXing format name
			}
		}
		// When every name is unknown, the result is also null, and the scan falls back to every
		// format rather than none.
		return result.isEmpty() ? null : result;
	}
}
