/*
 * Binds the request-meeting card shown for a user. The constructor stores optional colors, the
 * label text and the click callback, and applies the bold font. bindUser then sets the text and
 * colors, makes a tap report the given user, and slides the card in from 48 dp above over 500 ms.
 */
package app.chat.list;

import android.view.View;

import at.intros.api.models.User;

import com.zenredor.App;

import app.ui.binding.ChatRequestMeetingBinding;

import app.ui.tint.DimenUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class UserCardBinder {
    /**
     * Null keeps the background color that comes from the layout.
     */
    private final Integer backgroundColor;
    /**
     * Null keeps the layout's text color and icon tint.
     */
    private final Integer textColor;
    private final ChatRequestMeetingBinding binding;
    private final String text;
    private final Function1 onRequestMeetingClicked;

    public UserCardBinder(Integer backgroundColor, Integer textColor, ChatRequestMeetingBinding binding, String text, Function1 onRequestMeetingClicked) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onRequestMeetingClicked, "onRequestMeetingClicked");
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.binding = binding;
        this.text = text;
        this.onRequestMeetingClicked = onRequestMeetingClicked;
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.requestMeetingText);
    }

    private static final void onCardClicked(UserCardBinder binder, User user, View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // The user passed to bindUser is handed to the callback unchanged.
        binder.onRequestMeetingClicked.invoke(user);
    }

    /**
     * The text is always set; each color is applied only when it is not null, and the text color
     * is used for both the label and the calendar icon.
     */
    private final ChatRequestMeetingBinding applyStyles() {
        ChatRequestMeetingBinding chatRequestMeetingBinding = this.binding;
        chatRequestMeetingBinding.requestMeetingText.setText(this.text);
        Integer color = this.textColor;
        if (color != null) {
            int intValue = color.intValue();
            chatRequestMeetingBinding.requestMeetingText.setTextColor(intValue);
            ViewUtils.setImageTint(intValue, chatRequestMeetingBinding.calendarIcon);
        }
        Integer background = this.backgroundColor;
        if (background != null) {
            int intValue = background.intValue();
            chatRequestMeetingBinding.getRoot().setBackgroundColor(intValue);
        }
        return chatRequestMeetingBinding;
    }

    /**
     * The user must not be null. Each call replaces the root's click listener, so taps report the
     * most recently bound user.
     */
    public final View bindUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        applyStyles();
        View rootView = this.binding.getRoot();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserCardBinder.onCardClicked(UserCardBinder.this, user, view);
            }
        });
        // Starts 48 dp above the resting position so that the 500 ms animation to 0 slides the
        // card down into view.
        rootView.setTranslationY(-DimenUtils.dpToPx(48));
        rootView.animate().translationY(0.0f).setDuration(500L).start();
        Intrinsics.checkNotNullExpressionValue(rootView, "apply(...)");
        return rootView;
    }
}
