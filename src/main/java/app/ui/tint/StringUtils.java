/*
 * Text helpers that build spans, convert HTML, classify strings as links, emails or phone numbers,
 * parse colors and make Editables. Each classifier returns false for null or blank input before
 * any matching. parseColorOrDefault falls back to the primary color from AppConfig.
 */
package app.ui.tint;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;

import androidx.core.text.HtmlCompat;

import java.util.Locale;

import appconfig.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class StringUtils {
    public static final SpannableStringBuilder createLinkedSpannable(String str, ClickableSpan clickableSpan) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(clickableSpan, "clickableSpan");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Splitting on single spaces keeps empty tokens, so runs of spaces survive. A space is
        // appended after every token, including the last one.
        for (String str2 : (String[]) StringsKt.split(str, new String[]{" "}, false, 0).toArray(new String[0])) {
            if (StringsKt.equals(str2, "settings", true)) {
                // Only whole tokens equal to settings, ignoring case, get the span, so settings
                // followed by a comma does not match. The span covers the token just appended: for
                // Open settings it runs from 5 to 13.
                spannableStringBuilder.append(str2).setSpan(clickableSpan, spannableStringBuilder.length() - str2.length(), spannableStringBuilder.length(), 33);
            } else {
                spannableStringBuilder.append(str2);
            }
            spannableStringBuilder.append(" ");
        }
        return spannableStringBuilder;
    }

    public static final Spanned htmlToSpanned(String str) {
        String str2;
        String str3 = null;
        String str4 = str != null && !StringsKt.isBlank(str) ? str : null;
        // Newlines become br tags so that line breaks survive HTML parsing. Null or blank input
        // becomes an empty string.
        if (!(str4 == null || (str2 = StringsKt.replace(str4, "\n", "<br />", false)) == null)) {
            str3 = str2;
        }
        if (str3 == null) {
            str3 = "";
        }
        Spanned a2 = HtmlCompat.fromHtml(str3, 0);
        Intrinsics.checkNotNullExpressionValue(a2, "fromHtml(...)");
        return a2;
    }

    public static final boolean isMailtoLink(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        // Leading whitespace is not trimmed, so a string that starts with a space returns false.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return StringsKt.startsWith(lowerCase, "mailto:", false);
    }

    public static final boolean isEmail(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        // The trimmed string must match the whole pattern, not just contain it.
        return Patterns.EMAIL_ADDRESS.matcher(str.trim()).matches();
    }

    public static final boolean isPhoneNumber(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        // The string is trimmed as in isEmail, then matched in full against Patterns.PHONE.
        return Patterns.PHONE.matcher(str.trim()).matches();
    }

    public static final boolean isHttpLink(String str) {
        if (str == null || StringsKt.isBlank(str) || StringsKt.contains(str, " ", false)) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // The colon is part of each prefix, so https: fails the http: check and needs its own
        // test.
        if (StringsKt.startsWith(lowerCase, "http:", false)) {
            return true;
        }
        String lowerCase2 = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return StringsKt.startsWith(lowerCase2, "https:", false);
    }

    public static final int parseColorOrDefault(String str) {
        try {
            // Any Throwable from parsing, such as an unknown color string, yields the primary
            // color.
            return Color.parseColor(str);
        } catch (Throwable th) {
            return AppConfig.getInstance().getPrimaryColor();
        }
    }

    public static final Editable toEditable(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Editable newEditable = Editable.Factory.getInstance().newEditable(str);
        Intrinsics.checkNotNullExpressionValue(newEditable, "newEditable(...)");
        return newEditable;
    }
}
