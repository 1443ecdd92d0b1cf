/*
 * Steps through a list of profile questions held in OnboardingMetadataViewModel, one question at a
 * time, driven by that view model's LiveData. The selected index picks the question that
 * showMetadata binds. The question's answer options (getSelectedValues) and the user's chosen
 * answers (getFilteredValues) are rendered as two flow layouts. Next saves the chosen answers and
 * moves to the following index, while skip only moves on. Past the last index, finishOnboarding
 * asks the view model for the allowed state, and the sharingEnabled observer then navigates on or
 * notifies the host listener. All shared state lives in the view model, so the fragment only
 * renders it and forwards taps.
 */
package com.zenredor.ui.onboarding.metadata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import at.intros.api.models.cpf.CpfData;
import at.intros.api.models.cpf.CpfDataValue;

import com.nex3z.flowlayout.FlowLayout;
import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.onboarding.ixleBex.CreationExtrasProvider;
import com.zenredor.ui.onboarding.ixleBex.FragmentSupplier;
import com.zenredor.ui.onboarding.ixleBex.ViewModelFactoryProvider;
import com.zenredor.ui.onboarding.ixleBex.ViewModelStoreOwnerProvider;
import com.zenredor.ui.onboarding.ixleBex.ViewModelStoreSupplier;

import java.util.ArrayList;
import java.util.List;

import app.onboarding.OnboardingFinishListener;
import app.ui.binding.MetadataSelectedItemBinding;
import app.ui.binding.MetadataValueBinding;
import app.ui.binding.OnboardingMetadataBinding;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Onboarding step that walks through the event's editable profile questions one at a time. The
 * chosen answers of a question are saved when the user moves on; skip moves on without saving.
 * After the last question onboarding is marked as seen, and the flow continues to contact sharing
 * (when the activity asked for it) or ends.
 */
public final class OnboardingMetadataFragment extends Hilt_OnboardingMetadataFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Read in the sharingEnabled observer; when the arguments are missing or lack this key, it
     * counts as false and the flow ends through the listener.
     */
    private static final String ARGS_SHOW_IXLE_BEX = "showIxleBex";

    /**
     * Set only when the host context implements OnboardingFinishListener.
     */
    private OnboardingFinishListener listener;

    /**
     * Resolves the view model on its first getValue; every later call returns the same instance
     * for this fragment.
     */
    private final Lazy viewModelDelegate;

    /**
     * Set in onCreateView; every rendering method reads it, so they may only run while the view
     * exists.
     */
    private OnboardingMetadataBinding binding;

    public OnboardingMetadataFragment() {
        // The view model is scoped to this fragment, like the contact-sharing step's.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(new FragmentSupplier(this)));
        // The store, the creation extras and the factory all read the same owner lazy, so they
        // resolve one owner; LazyThreadSafetyMode.NONE means it must be first touched on one
        // thread, here the main thread.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(OnboardingMetadataViewModel.class),
                new ViewModelStoreSupplier(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
    }

    private OnboardingMetadataViewModel getViewModel() {
        return (OnboardingMetadataViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, listener stays null, and the final step
        // without contact sharing only hides the progress view.
        if (context instanceof OnboardingFinishListener) {
            this.listener = (OnboardingFinishListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        binding = OnboardingMetadataBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Typefaces and click listeners are in place before any observer renders into the views.
        setupViews();
        bindClickListeners();
        observeViewModel();
        // The questions are loaded once; a recreated view shows the loaded state again.
        if (getViewModel().getMetadataList().getValue() == null) {
            binding.progress.setVisibility(View.VISIBLE);
            getViewModel().loadEditableMetadata();
        }
    }

    private void setupViews() {
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, binding.toolbarTitle, binding.metadataTitle, binding.nextButton, binding.buttonSkip, binding.addButton);
        TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular, binding.toolbarSubtitle, binding.metadataOptionsTitle, binding.emptyText, binding.freeformEdit);
        ViewUtils.setThemeButtonBackground(binding.nextButton);
        ViewUtils.setThemeTextColor(binding.addButton, binding.buttonSkip);
        // A maximum of 100 matches the percent computed in showMetadata.
        binding.progressBar.setMax(100);
    }

    private void bindClickListeners() {
        binding.nextButton.setOnClickListener(view -> saveAndContinue());
        binding.buttonSkip.setOnClickListener(view -> showNext());
        binding.addButton.setOnClickListener(view -> addFreeformValue());
    }

    /**
     * All observers are bound to the view lifecycle, so a recreated view gets fresh ones.
     */
    private void observeViewModel() {
        OnboardingMetadataViewModel viewModel = getViewModel();
        viewModel.getContainerTitle().observe(getViewLifecycleOwner(), (Observer<String>) title -> binding.toolbarTitle.setText(title));
        viewModel.getDictionary().observe(getViewLifecycleOwner(), (Observer<Translation>) translation -> {
            if (translation != null) {
                applyTranslations(translation);
            }
        });
        viewModel.getMetadataList().observe(getViewLifecycleOwner(), (Observer<List<CpfData>>) list -> {
            binding.progress.setVisibility(View.GONE);
            // Nothing to answer: onboarding is done.
            if (list == null || list.isEmpty()) {
                finishOnboarding();
            } else {
                // The list arrives after the index may already be set, so the current index is
                // rendered here too; a null index renders nothing, because showMetadata returns
                // early.
                showMetadata(viewModel.getSelectedIndex().getValue());
            }
        });
        // Every index change, including the one made by showNext, rebinds the whole screen to that
        // question.
        viewModel.getSelectedIndex().observe(getViewLifecycleOwner(), (Observer<Integer>) this::showMetadata);
        viewModel.getSelectedValues().observe(getViewLifecycleOwner(), (Observer<List<CpfDataValue>>) values -> {
            // The arrival of this question's answer options ends the loading that showMetadata
            // started.
            binding.progress.setVisibility(View.GONE);
            renderAvailableValues();
        });
        viewModel.getFilteredValues().observe(getViewLifecycleOwner(), (Observer<List<CpfDataValue>>) values -> {
            // The options list is redrawn as well, because it hides whatever is chosen, and the
            // Next state depends on the number of answers.
            renderSelectedValues(values);
            renderAvailableValues();
            updateNextButton();
        });
        // Only a non-null emission clears the typed text and hides the progress view.
        viewModel.getResetTrigger().observe(getViewLifecycleOwner(), (Observer<Object>) unit -> {
            if (unit != null) {
                binding.progress.setVisibility(View.GONE);
                binding.freeformEdit.setText("");
            }
        });
        // Onboarding has been marked as seen; only then does the flow go on.
        viewModel.getSharingEnabled().observe(getViewLifecycleOwner(), (Observer<Boolean>) enabled -> {
            binding.progress.setVisibility(View.GONE);
            Bundle arguments = getArguments();
            // For example, arguments holding showIxleBex=true together with enabled=true go to the
            // contact-sharing screen; a false or null enabled ends onboarding instead.
            boolean showIxleBex = arguments != null && arguments.getBoolean(ARGS_SHOW_IXLE_BEX, false);
            if (showIxleBex && Boolean.TRUE.equals(enabled)) {
                ViewExtensionsKt.moveFocusIfPossible(FragmentKt.findNavController(this), OnboardingMetadataFragmentDirections.Companion.toOnboardingIxleBexFragment());
            } else if (listener != null) {
                listener.onFinished();
            }
        });
    }

    /**
     * Binds the question at index: its title, the step in the toolbar and progress bar, and which
     * inputs it offers. Its answer options and the user's current answers are then loaded.
     */
    private void showMetadata(Integer index) {
        List<CpfData> list = getViewModel().getMetadataList().getValue();
        // An index past the end, or a list not yet loaded, leaves the screen as it is.
        if (index == null || list == null || index >= list.size()) {
            return;
        }
        OnboardingMetadataViewModel viewModel = getViewModel();
        binding.progress.setVisibility(View.VISIBLE);
        // The previous question's answers are cleared before the next one is bound, so they cannot
        // carry over.
        viewModel.clearValues();
        viewModel.bindMetadata(list.get(index));
        // A single answer picked from the options completes the question at once.
        viewModel.setAdvanceOnSelect(viewModel.isSingleChoice() && !viewModel.isFreeform() && !viewModel.allowsFreeformValues());
        binding.metadataTitle.setText(viewModel.getName());
        // Integer percent of the step: with 5 questions, index 1 gives 2*100/5 = 40 and index 4
        // gives 100; with 3 questions, index 0 gives 33.
        binding.progressBar.setProgress((index + 1) * 100 / list.size());
        // A pure freeform question shows only the text field, a question that also allows freeform
        // values shows both the field and the options, and any other question shows only the
        // options.
        boolean freeformInput = viewModel.isFreeform() || viewModel.allowsFreeformValues();
        binding.freeformContainer.setVisibility(freeformInput ? View.VISIBLE : View.GONE);
        binding.freeformEdit.setText("");
        boolean options = !viewModel.isFreeform();
        binding.metadataOptionsTitle.setVisibility(options ? View.VISIBLE : View.GONE);
        binding.availableValuesContainer.setVisibility(options ? View.VISIBLE : View.GONE);
        Translation translation = viewModel.getDictionary().getValue();
        if (translation != null) {
            // The last index labels the button Done; the dictionary may still be missing here, in
            // which case applyTranslations sets the label.
            binding.nextButton.setText(index == list.size() - 1 ? translation.getApptourDone() : translation.getApptourNext());
        }
        // Recomputed because the new question may have different answer limits.
        updateNextButton();
    }

    /**
     * The answer options not yet chosen; tapping one chooses it.
     */
    private void renderAvailableValues() {
        OnboardingMetadataViewModel viewModel = getViewModel();
        FlowLayout container = binding.availableValuesContainer;
        // Rebuilt from scratch on each call, so repeated emissions do not stack views.
        container.removeAllViews();
        List<CpfDataValue> options = viewModel.getSelectedValues().getValue();
        List<CpfDataValue> chosen = viewModel.getFilteredValues().getValue();
        if (options == null || viewModel.isFreeform()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (CpfDataValue value : options) {
            // Membership uses CpfDataValue equality, so a chosen option disappears from this list
            // until it is removed again.
            if (chosen != null && chosen.contains(value)) {
                continue;
            }
            MetadataValueBinding item = MetadataValueBinding.inflate(inflater, container, false);
            item.text.setText(value.getValue());
            // Each listener captures its own value from the loop.
            item.getRoot().setOnClickListener(view -> onValueChosen(value));
            container.addView(item.getRoot());
        }
    }

    /**
     * The chosen answers, each with a cross that removes it again.
     */
    private void renderSelectedValues(List<CpfDataValue> chosen) {
        FlowLayout container = binding.selectedValuesContainer;
        container.removeAllViews();
        boolean empty = chosen == null || chosen.isEmpty();
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (CpfDataValue value : chosen) {
            MetadataSelectedItemBinding item = MetadataSelectedItemBinding.inflate(inflater, container, false);
            item.text1.setText(value.getValue());
            // Toggling removes the answer; the filteredValues update then redraws both lists and
            // the Next state.
            item.crossIcon.setOnClickListener(view -> getViewModel().toggleValue(value));
            container.addView(item.getRoot());
        }
    }

    private void onValueChosen(CpfDataValue value) {
        OnboardingMetadataViewModel viewModel = getViewModel();
        viewModel.addMetadataValue(value);
        // Only set by showMetadata; it lets a single tap both choose and save.
        if (viewModel.isAdvanceOnSelect()) {
            saveAndContinue();
        }
    }

    /**
     * A typed answer; blank text adds nothing.
     */
    private void addFreeformValue() {
        // Whitespace-only input trims down to nothing and is refused below.
        String text = StringsKt.trim(binding.freeformEdit.getText().toString()).toString();
        if (StringsKt.isBlank(text)) {
            return;
        }
        // The typed text is wrapped like an option, so saveAndContinue treats typed and picked
        // answers alike.
        getViewModel().addMetadataValue(new CpfDataValue(-1, 1, text));
        binding.freeformEdit.setText("");
        // The field is emptied and the keyboard dismissed, so the next answer can be typed at
        // once.
        ViewExtensionsKt.hideKeyboard(binding.freeformEdit);
    }

    /**
     * Next is offered only while the number of answers is within the question's limits.
     */
    private void updateNextButton() {
        OnboardingMetadataViewModel viewModel = getViewModel();
        // A question without the limits flag always allows Next; with it, isSelectionValid
        // decides.
        boolean valid = !viewModel.hasValueLimitsFlag() || viewModel.isSelectionValid();
        binding.nextButton.setEnabled(valid);
        // Half alpha shows the disabled state, since the themed background does not change with
        // it.
        binding.nextButton.setAlpha(valid ? 1f : 0.5f);
    }

    /**
     * Saves the chosen answers of the current question (no answers delete the stored ones), then
     * moves on.
     */
    private void saveAndContinue() {
        OnboardingMetadataViewModel viewModel = getViewModel();
        List<CpfDataValue> chosen = viewModel.getFilteredValues().getValue();
        if (chosen == null || chosen.isEmpty()) {
            // An empty choice deletes what was stored for this question rather than keeping an
            // older answer.
            viewModel.deleteUserValues();
        } else if (viewModel.isSingleChoice()) {
            // A single-choice question saves only the text of the first chosen answer.
            viewModel.saveMetadataValue(chosen.get(0).getValue());
        } else {
            // Several answers are saved as their texts, in the order they were chosen.
            List<String> values = new ArrayList<>();
            for (CpfDataValue value : chosen) {
                values.add(value.getValue());
            }
            viewModel.saveMetadataValues(values);
        }
        // Moves on straight after the save call is made, without waiting for its result.
        showNext();
    }

    private void showNext() {
        OnboardingMetadataViewModel viewModel = getViewModel();
        List<CpfData> list = viewModel.getMetadataList().getValue();
        Integer index = viewModel.getSelectedIndex().getValue();
        // A null index counts as before the first question; for example, index 2 of 3 gives next
        // 3, which is not below 3, so onboarding finishes.
        int next = index != null ? index + 1 : 0;
        if (list != null && next < list.size()) {
            viewModel.setSelectedIndex(next);
        } else {
            finishOnboarding();
        }
    }

    private void finishOnboarding() {
        // Stays visible until the sharingEnabled observer hides it.
        binding.progress.setVisibility(View.VISIBLE);
        // The result comes back through getSharingEnabled, whose observer decides where the flow
        // goes.
        getViewModel().loadAllowedState();
    }

    private void applyTranslations(Translation translation) {
        binding.toolbarSubtitle.setText(translation.getOnboardingConfirmPreferencesTitle());
        binding.metadataOptionsTitle.setText(translation.getOnboardingMetadataOptionsText());
        binding.emptyText.setText(translation.getOnboardingMetadataPlaceholder());
        binding.freeformEdit.setHint(translation.getUtilPlaceholderWriteHere());
        binding.addButton.setText(translation.getUtilAdd());
        binding.buttonSkip.setText(translation.getApptourSkip());
        // Default label; showMetadata swaps in Done for the last question once the dictionary is
        // present.
        binding.nextButton.setText(translation.getApptourNext());
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; this constructor only builds the single instance held in the
         * Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
