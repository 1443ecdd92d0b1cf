/*
 * Supports typing @-mentions in a text field. addMentionWatcher reports the partial name after the
 * last '@' as the user types, and insertMention swaps that tail for a chosen tag.
 */
package app.leads.notes;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public abstract class MentionUtilsKt {
    // Replaces the text after the last '@' with the given tag followed by a space
    public static final void insertMention(EditText editText, String tag) {
        String text = editText.getText().toString();
        // The prefix runs up to and including the last '@'. For "hi @jo" it is "hi @", giving "hi
        // @tag ". With no '@', lastIndexOf returns -1, so the prefix is empty and the result is
        // just "tag ".
        String prefix = text.substring(0, StringsKt.lastIndexOf(text, '@', StringsKt.getLastIndex(text), false) + 1);
        text = prefix + tag + " ";
        // Everything after the last '@' is dropped, not only the partial name.
        editText.setText(text);
        // Moves the cursor to the end, after the trailing space.
        editText.setSelection(text.length());
    }

    // Reports the text after the last '@', "" when it is blank, or null when there is no '@'
    public static final void addMentionWatcher(TextView textView, final Function1<? super CharSequence, ?> callback) {
        textView.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                CharSequence query = null;
                if (StringsKt.contains(text, '@', false)) {
                    // For "meet @an" the query becomes "an".
                    text = text.substring(StringsKt.lastIndexOf(text, '@', StringsKt.getLastIndex(text), false) + 1);
                    // A blank tail, as in "meet @" or "meet @ ", is reported as "" rather than
                    // null.
                    if (!StringsKt.isBlank(s = text)) {
                        query = s;
                    }
                    if (query == null) {
                        query = "";
                    }
                }
                // Fires on every text change, so the callback sees each keystroke, including null
                // when no '@' is present.
                callback.invoke(query);
            }
        });
    }
}
