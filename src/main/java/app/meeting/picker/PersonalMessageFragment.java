/*
 * Shows a screen where the user edits a personal message, prefilled from the fragment arguments,
 * and returns the trimmed text as a fragment result. The view model comes from a lazy chain of the
 * provider lambdas, with this fragment acting as its store owner. Once the view exists, the
 * fragment applies fonts, wires the done and back controls to submit, and observes the view
 * model's container and translations to color the views and set their texts. Submitting hides the
 * keyboard, posts the result under PERSONAL_MESSAGE_REQUEST_KEY and pops the back stack.
 */
package app.meeting.picker;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import app.ui.binding.PersonalMessageBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.menu.schedule.meeting.PersonalMessageViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PersonalMessageFragment extends HiltPersonalMessageFragmentBase {

    /* PersonalMessageFragment
    *
    *  displays the fragment for allowing a user to write a personal message for the other user.
    *  The trimmed message is handed back to the caller as a fragment result.
    *
    *
    * @see PersonalMessageBinding
    * @see PersonalMessageViewModel
    *
     */

    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; each reader throws UninitializedPropertyAccessException if it runs
     * before then.
     */
    private PersonalMessageBinding binding;
    private final Lazy viewModel$delegate;

    public PersonalMessageFragment() {
        Lazy lazy;
        // FragmentProvider returns this fragment and StoreOwnerProvider casts it to
        // ViewModelStoreOwner. The NONE mode memoizes without synchronization, so the owner is
        // resolved once and must be read from a single thread.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // The view model is created on the first getViewModel call. It uses this owner's store,
        // the owner's default creation extras (no explicit producer is passed) and the
        // Hilt-wrapped default factory from the base class.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PersonalMessageViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
    }

    private final String getMessage() {
        // The value is computed once on the first read; later changes to the arguments are not
        // seen.
        return (String) this.messageLazy.getValue();
    }

    // the message passed in the arguments, or an empty string when it is missing or blank
    private final Lazy messageLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            // The arguments are read only when getMessage first runs, which is during
            // setupListeners and not at construction.
            BaseBundle bundle = PersonalMessageFragment.this.getArguments();
            String string = null;
            String string2 = bundle != null ? bundle.getString("LOAD_PERSONAL_MESSAGE_KEY") : null;
            if (!(string2 == null || StringsKt.isBlank(string2))) {
                string = string2;
            }
            return string == null ? "" : string;
        }
    });

    /* applyTheme
    *
    * is used to apply the color code strings used for the theme coloring of views.
    *
    * @param theme a ThemeColors object possibly containing all of the color code strings for different theme colors, or null
    *
    * @return the PersonalMessageBinding whose views were colored
     */
    private final PersonalMessageBinding applyTheme(ThemeColors theme) {
        String str = null;
        PersonalMessageBinding b = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached and b is non-null past this block.
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b = null;
        }
        // apply the toolbar colors
        int sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavBgColor() : null);
        // With a null theme every getter is skipped and parseColorOrDefault receives null, so each
        // view gets that helper's default color.
        b.toolbar.setBackgroundColor(sParseColorOrDefault);

        sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavTextIconColor() : null);
        ViewUtils.setTextColor(sParseColorOrDefault, b.toolbarTitle, b.toolbarDoneButton);
        // The same navigation text and icon color is parsed a second time for the back arrow tint.
        sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavTextIconColor() : null);
        ViewUtils.setImageTint(sParseColorOrDefault, b.toolbarBackArrow);

        // apply the background color
        sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null);
        b.contentContainer.setBackgroundColor(sParseColorOrDefault);

        // apply the message input colors
        final EditText editText = b.personalMessageEdit;
        sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentBgColor() : null);
        editText.setBackgroundColor(sParseColorOrDefault);
        sParseColorOrDefault = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentTextIconColor() : null);
        editText.setTextColor(sParseColorOrDefault);
        // The hint reuses the content text color, so the placeholder and the typed text share one
        // color.
        if (theme != null) {
            str = theme.getThemeContentTextIconColor();
        }
        sParseColorOrDefault = StringUtils.parseColorOrDefault(str);
        editText.setHintTextColor(sParseColorOrDefault);
        // Returning the binding allows chaining; the theme observer ignores the return value.
        return b;
    }

    private static final void onDoneClick(PersonalMessageFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitMessage();
    }

    private static final void onSendClick(PersonalMessageFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitMessage();
    }

    /* submitMessage
    *
    *  is used to hand the user's trimmed input message back as a fragment result and
    *  close this Fragment
     */
    private final void submitMessage() {
        hideKeyboard();
        PersonalMessageBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b = null;
        }
        // The loop below trims every character at or below U+0020, which covers spaces, tabs,
        // newlines and other control characters. i moves forward to the first kept character, then
        // length moves back from the end.
        String obj = b.personalMessageEdit.getText().toString();

        int i = 0;
        boolean z = false;

        // trim whitespace and control characters from both ends
        int length = obj.length() - 1;
        while (i <= length) {
            // z switches the scan from the front to the back once a non-blank character is found
            // at the front.
            final char charAt = obj.charAt(!z ? i : length);
            boolean b2 = charAt <= ' ';
            if (!z) {
                if (!b2) {
                    z = true;
                } else {
                    i++;
                }
            } else {
                if (!b2) {
                    break;
                }
                length--;
            }

        }
        // For example, two spaces, hi, a space and a newline give length 6. i stops at 2 on 'h',
        // and length steps from 5 past the newline and the space to 3 on 'i', so subSequence(2, 4)
        // gives hi. Empty or all-blank input leaves i past length and yields an empty string.
        final String string = obj.subSequence(i, length+1).toString();

        // The result is set while this fragment is still attached, before the back stack is
        // popped. The text goes under PERSONAL_MESSAGE_BUNDLE_KEY and may be empty.
        FragmentKt.setFragmentResult(this, "PERSONAL_MESSAGE_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("PERSONAL_MESSAGE_BUNDLE_KEY", string)));
        getMainActivity().popBackStackSafely();
    }

    private final void setupListeners() {
        PersonalMessageBinding b = this.binding;
        PersonalMessageBinding binding = null;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b = null;
        }
        // The done button and the back arrow container both submit, so leaving by the back arrow
        // also returns the current text.
        b.toolbarDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PersonalMessageFragment.onDoneClick(PersonalMessageFragment.this, view);
            }
        });
        PersonalMessageBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b2 = null;
        }
        b2.toolbarBackArrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PersonalMessageFragment.onSendClick(PersonalMessageFragment.this, view);
            }
        });

        PersonalMessageBinding b3 = this.binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = b3;
        }
        // The input is prefilled with the argument message, or an empty string when none was
        // given.
        TextView textView = binding.personalMessageEdit;
        String message = getMessage();
        // getMessage cannot return null because the lazy falls back to an empty string, so this
        // check always passes.
        Intrinsics.checkNotNullExpressionValue(message, "<get-message>(...)");
        textView.setText(StringUtils.toEditable(message));
    }

    private final void applyFonts() {
        // The bold face goes to the toolbar title and done button, and the regular face goes to
        // the message input.
        Typeface latoBold = App.Companion.getInstance().getLatoBold();
        PersonalMessageBinding b = this.binding;
        PersonalMessageBinding binding = null;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b = null;
        }
        PersonalMessageBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b2 = null;
        }
        TextViewTypefaceHelper.applyTypeface(latoBold, b.toolbarTitle, b2.toolbarDoneButton);
        Typeface latoRegular = App.Companion.getInstance().getLatoRegular();
        PersonalMessageBinding b3 = this.binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = b3;
        }
        TextViewTypefaceHelper.applyTypeface(latoRegular, binding.personalMessageEdit);
    }

    private final PersonalMessageViewModel getViewModel() {
        return (PersonalMessageViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Both observers are bound to the view lifecycle owner, so LiveData removes them when the view
     * is destroyed, and each onViewCreated adds a fresh pair.
     */
    private final PersonalMessageViewModel observeViewModel() {
        PersonalMessageViewModel personalMessageViewModel = getViewModel();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Observer observer = new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object x0) {
                onThemeChanged((ContainerModel) x0);
                return Unit.INSTANCE;
            }

            public final void onThemeChanged(ContainerModel container) {
                // A null container passes a null theme, which applyTheme turns into default
                // colors.
                ThemeColors theme2 = container != null ? container.getThemeColors() : null;
                PersonalMessageFragment.this.applyTheme(theme2);
            }
        });

        personalMessageViewModel.getContainer().observe(lifecycleOwner, observer);

        LiveData translation = personalMessageViewModel.getTranslations();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        final Observer observer2 = new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object translation2) {
                onTranslationChanged((Translation) translation2);
                return Unit.INSTANCE;
            }

            public final void onTranslationChanged(Translation translation2) {
                PersonalMessageBinding b = PersonalMessageFragment.this.binding;
                TextView textView;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    b = null;
                }
                // Each translation update resets the toolbar title, the done label and the input
                // hint together.
                b.toolbarTitle.setText(translation2.getMeetingsNewMeetingCommentHeader());
                PersonalMessageBinding b2 = PersonalMessageFragment.this.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    b2 = null;
                }
                b2.toolbarDoneButton.setText(translation2.getApptourDone());
                PersonalMessageBinding b3 = PersonalMessageFragment.this.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    b3 = null;
                }
                textView = b3.personalMessageEdit;
                textView.setHint(translation2.getMeetingsNewMeetingCommentPlaceholder());
            }
        });
        translation.observe(lifecycleOwner2, observer2);
        return personalMessageViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        PersonalMessageBinding personalMessageBindingBind = PersonalMessageBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(personalMessageBindingBind, "inflate(...)");
        this.binding = personalMessageBindingBind;
        PersonalMessageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View photoView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(photoView, "view");
        super.onViewCreated(photoView, savedInstanceState);
        // Runs after onCreateView, so binding is set. Fonts and listeners go first; the observers
        // come last because they may fire at once with the current values and need the views
        // ready.
        applyFonts();
        setupListeners();

        observeViewModel();
    }

    /**
     * An empty holder; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
