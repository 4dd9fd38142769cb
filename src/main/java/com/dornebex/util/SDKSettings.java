package com.dornebex.util;

public class SDKSettings {
	/**
	 * Whether the game runs outside mainland China; read when the SDK initialises.
	 */
	public static boolean isOutSea = false;
}
