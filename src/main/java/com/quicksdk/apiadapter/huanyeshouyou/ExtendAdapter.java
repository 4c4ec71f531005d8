package com.quicksdk.apiadapter.huanyeshouyou;

/**
 * Keeps what the channel told of the player: adult or not, and the age.
 */
public class ExtendAdapter {
	private static ExtendAdapter instance;

	/**
	 * Stays false until the channel says otherwise.
	 */
	private boolean adultChannel = false;
	/**
	 * Stays -1 until setAgeChannel is called, which sets it apart from any age the channel told.
	 */
	private int ageChannel = -1;

	public static ExtendAdapter getInstance() {
		if (instance == null) {
			instance = new ExtendAdapter();
		}
		return instance;
	}

	public void setAdultChannel(boolean adultChannel) {
		this.adultChannel = adultChannel;
	}

	public void setAgeChannel(int ageChannel) {
		this.ageChannel = ageChannel;
	}
}
