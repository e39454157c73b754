// Stand-in for the data-binding runtime (androidx.databinding:databinding-adapters is not served).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/** The one binding adapter the project's bindings call. */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        // Text with the same characters but other spans is skipped too. The library sets a Spanned
        // text unless equals holds.
        if (text != null && TextUtils.equals(text, old)) return;
        view.setText(text);
    }
}
