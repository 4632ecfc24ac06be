package com.dorlavan.tv;

public final class BuildConfig {
	
	public final static boolean DEBUG = false;
	
}
