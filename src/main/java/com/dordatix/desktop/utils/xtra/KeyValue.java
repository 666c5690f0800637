package com.dordatix.desktop.utils.xtra;

/**
 * An id with the text a combo shows for it.
 */
public class KeyValue {

	private final long key;
	private final String text;

	public KeyValue(long key, String text) {
		this.key = key;
		this.text = text;
	}

	public long getLong() {
		return key;
	}

	@Override
	public String toString() {
		return text;
	}

}
