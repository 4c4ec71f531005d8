package com.valnonor.sdk.domain;

/**
 * An account that the channel keeps in its accounts DB.
 */
public class AccountInfo {
	/**
	 * Plain public fields with no checks; either may be null.
	 */
	public String username;
	public String password;
}
