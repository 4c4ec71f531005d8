package com.wt.sdk;

import java.util.Properties;

/**
 * The SDK settings, read from the settings file that ships in assets.
 */
public class SDKParams {
	private final Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		// Throws NumberFormatException on non-numeric text and NullPointerException when the key
		// is missing.
		return Integer.parseInt(getString(key).trim());
	}
}
