/*
 * Holds three string constants: two size labels and one key=value string.
 */
package com.welbera.util;

public class ImangeSize {
	public final static String small="SMALL";
	public final static String big="BIG";
	public final static String typesmall="IMAGE_TYPE=small";
}
