package com.miladex.util;

public class RandomStringUtils {
	public static String randomAlphanumeric(int count) {
		return org.apache.commons.lang3.RandomStringUtils.randomAlphanumeric(count);
	}
}
