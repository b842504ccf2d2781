/*
 * An EditText that attaches an EmojiTextWatcher in every constructor. It also has a static check
 * that flags text containing any UTF-16 unit outside an allowed set.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 基本与EditText相同，同时是限制用户输入表情
 */
public class ContainsEmojiEditText extends EditText {
	
	Context context;
	String lastText;
	int lastLength;
	boolean hasEmoji;

	public ContainsEmojiEditText(Context context) {
		super(context);
		
		this.context = context;
		
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		addEmojiWatcher();
	}

	private void addEmojiWatcher() {
		
		addTextChangedListener(new EmojiTextWatcher(this));
	}

	/**
	 * 是否含有表情
	 * @param source
	 * @return
	 */
	public static boolean containsEmoji(String source) {
		// Stops at the first rejected char; an empty string returns false. Each UTF-16 unit is
		// tested on its own, so any surrogate pair, which is how most emoji are encoded, fails the
		// check.
		boolean isEmoji = false;
		int len = source.length();
		
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				isEmoji = true;
				break;
			}
		}
		
		return isEmoji;
	}

	/**
	 * 检测字符是否有效
	 * @param codePoint
	 * @return
	 */
	private static boolean isValidChar(char codePoint) {
		// Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; any other char, including
		// surrogates and other control codes, is rejected.
		return (codePoint == 0x0) 
				|| (codePoint == 0x9) 
				|| (codePoint == 0xA)
				|| (codePoint == 0xD) 
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
}
