/*
 * A user id and a signature string, both starting empty, printable as one text line.
 */
package com.belrelor.sdk;

public class LoginInfo {
	
	public String uid = "";
	
	public String sign = "";

	@Override
	public String toString() {
		return "{ uid: " + this.uid + ", sign: " + this.sign + " }";
	}
	
}
