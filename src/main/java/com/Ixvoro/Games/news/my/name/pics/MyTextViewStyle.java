/*
 * Defines only the constructor that layout inflation calls, and adds no behaviour to TextView.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's styled TextView, usable in layouts.
 */
public class MyTextViewStyle extends TextView {

	public MyTextViewStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
