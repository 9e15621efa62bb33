package com.melvatec.editor;

public final class R {
	private R(){}
}
