/*
 * Holds the style values of one text render, set once in the constructor and only read through
 * getters; nothing here changes or checks them.
 */
package com.norrono.photoeffect.txt;

import android.graphics.Typeface;

/**
 * The style of one text render, as Text_Main hands it to getTextImage.
 */
public class Text {

	/**
	 * The three ways lines of text can be aligned, as the text tool test drives them.
	 */
	public enum TextAlign {
		Left, Middle, Right
	}

	private final String text;
	/**
	 * Stored exactly as passed, with no range or sign check.
	 */
	private final int textColor, borderColor, borderWidth, shadowWidth, shadowColor, opacity;
	private final TextAlign aligned;
	/**
	 * Shadow offsets, kept apart from shadowWidth and shadowColor.
	 */
	private final float shadowDx, shadowDy;

	/**
	 * The typeface and the int after shadowColor (always 0) are taken but not kept: nothing reads
	 * them.
	 */
	public Text(String text, Typeface typeface, int textColor, TextAlign aligned, int borderColor,
			int borderWidth, int shadowWidth, int shadowColor, int unused, int opacity, float shadowDx,
			float shadowDy) {
		this.text = text;
		this.textColor = textColor;
		this.aligned = aligned;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.shadowWidth = shadowWidth;
		this.shadowColor = shadowColor;
		this.opacity = opacity;
		this.shadowDx = shadowDx;
		this.shadowDy = shadowDy;
	}

	public String getText() {
		return text;
	}

	public TextAlign getAligned() {
		return aligned;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public int getShadowWidth() {
		return shadowWidth;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public int getOpacity() {
		return opacity;
	}

	public float getShadowDx() {
		return shadowDx;
	}

	public float getShadowDy() {
		return shadowDy;
	}
}
