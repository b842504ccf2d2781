package com.briretor.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps emoji out of a ContainsEmojiEditText: when a change brings one in, the text before the
 * change is put back and the user is told.
 */
class EmojiTextWatcher implements TextWatcher {

    private final ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editText.hasEmoji) {
            editText.lastText = s.toString();
            editText.lastLength = editText.getSelectionEnd();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.hasEmoji) {
            // This call comes from the restore below.
            editText.hasEmoji = false;
            return;
        }
        if (count > 0 && ContainsEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString())) {
            editText.hasEmoji = true;
            Toast.makeText(editText.context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
            editText.setText(editText.lastText);
            editText.setSelection(Math.min(editText.lastLength, editText.getText().length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
