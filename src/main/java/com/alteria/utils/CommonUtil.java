/*
 * Formats a byte count as a short human-readable size.
 */
package com.alteria.utils;

import java.util.Locale;

public class CommonUtil {
	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	/** 字节数转为易读的大小，如 1.5MB */
	public static String getFileSize(long size) {
		if (size < 1024) {
			return size + UNITS[0];
		}
		double value = size;
		int unit = 0;
		// Divides by 1024 until the value drops below 1024 or the units run out. 1536 gives
		// "1.5KB", and 2^50 stops at "1024.0TB".
		while (value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
	}
}
