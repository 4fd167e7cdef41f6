// Stand-in for the authlib library of a Minecraft 1.14 server (see README): not the real library.
package com.mojang.authlib.properties;

public class Property {

	private final String name;
	private final String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
