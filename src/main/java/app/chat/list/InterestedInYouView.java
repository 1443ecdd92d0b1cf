/*
 * Banner that lets the user show interest in another user or skip them. The constructor inflates
 * the layout, binds the views and sets fonts and translated button labels; setUser then fills the
 * title and description. A tap on either button swaps the buttons for a progress bar and reports
 * the user's id to the listener. The caller answers with showButtons, showConnected or
 * showSkipped, and the last two slide the banner up after 1.5 s by the height recorded in the most
 * recent layout pass.
 */
package app.chat.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.intros.api.models.User;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

/**
 * Banner that lets the user show interest in another user or skip them.
 */
public class InterestedInYouView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * May stay null; taps then only change what is visible.
     */
    private Listener listener;
    /**
     * Null until setUser runs; while it is null, button taps are ignored.
     */
    private User user;

    public InterestedInYouView(Context context) {
        super(context);

        init(context);
    }

    // views

    private RelativeLayout meetingInfoContainer;
    private ImageView calendarIcon;
    private View buttonsSeparator;
    private TextView connectTitle;
    private TextView description;
    private TextView handshakeButton;
    private TextView skipButton;
    private TextView statusText;
    private ProgressBar progressBar;
    private ViewGroup buttonsContainer;

    /**
     * Looks each view up by id anywhere under rootView and wires the two button taps to the
     * handlers below.
     */
    private void bindViews(View rootView) {
        meetingInfoContainer = (RelativeLayout) rootView.findViewById(R.id.meeting_info_container);
        calendarIcon = (ImageView) rootView.findViewById(R.id.calendar_icon);
        buttonsSeparator = rootView.findViewById(R.id.buttonsSeparator);
        connectTitle = (TextView) rootView.findViewById(R.id.connect_title);
        description = (TextView) rootView.findViewById(R.id.description);
        skipButton = (TextView) rootView.findViewById(R.id.button_skip);
        handshakeButton = (TextView) rootView.findViewById(R.id.button_handshake);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        buttonsContainer = (ViewGroup) rootView.findViewById(R.id.buttons_container);

        skipButton.setOnClickListener(this::onSkipClick);
        handshakeButton.setOnClickListener(this::onHandshakeClick);
    }

    private void init(Context context) {
        // Inflated without a parent and then added as the frame's only child.
        View rootView = View.inflate(context, R.layout.layout_chat_interested_in_you, null);

        addView(rootView);

        // bind layout

        bindViews(this);

        // set fonts

        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, skipButton, handshakeButton, statusText);
        TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular, connectTitle, description);

        // translations

        skipButton.setText(App.instance.data.getTranslation().skip);
        handshakeButton.setText(App.instance.data.getTranslation().showInterest);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // register global layout listener

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    //region : handle inputs

    private void onSkipClick(View v) {
        notifySkipped();
    }

    private void onHandshakeClick(View v) {
        notifyInterested();
    }

    //endregion

    //region : external calls

    private void notifyInterested() {
        // With no user set, nothing changes: no progress bar is shown and no callback is made.
        if (user == null) return;

        // Hiding the buttons before calling the listener prevents a second tap while the answer is
        // pending.
        progressBar.setVisibility(View.VISIBLE);
        buttonsContainer.setVisibility(View.GONE);

        if (listener != null) {
            listener.onInterested(user.getId());
        }
    }

    private void notifySkipped() {
        if (user == null) return;

        progressBar.setVisibility(View.VISIBLE);
        buttonsContainer.setVisibility(View.GONE);

        if (listener != null) {
            listener.onSkipped(user.getId());
        }
    }

    //endregion

    //region : public api

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Moves the banner up by its last measured height over 500 ms. For example, a 120 px banner
     * ends at translationY -120, which puts it just above its own position. With no layout pass
     * yet, the height is 0 and the banner does not move.
     */
    public void animateOut() {
        animate().translationY(-measuredHeight).setDuration(500).start();
    }

    /**
     * The background color fills the meeting info area, and the text color is used for the title,
     * description and calendar icon. The button color fills the button row, and the accent color
     * is used for the status text, both buttons, the separator and the progress bar.
     */
    public void applyColors(int bgColor, int textColor, int buttonColor, int accentColor) {
        meetingInfoContainer.setBackgroundColor(bgColor);

        ViewUtils.setTextColor(textColor, connectTitle, description);
        ViewUtils.setImageTint(textColor, calendarIcon);

        buttonsContainer.setBackgroundColor(buttonColor);
        ViewUtils.setTextColor(accentColor, statusText, skipButton, handshakeButton);

        buttonsSeparator.setBackgroundColor(accentColor);

        ViewExtensionsKt.tintProgressBar(progressBar, accentColor);
    }

    /**
     * Returns to the choice state: the progress bar is hidden and the buttons are shown again.
     */
    public void showButtons() {
        progressBar.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the buttons visible next to the connected status, then animates out after 1500 ms.
     */
    public void showConnected() {
        progressBar.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(App.instance.data.getTranslation().utilConnected);

        postDelayed(this::animateOut, 1_500);
    }

    /**
     * Unlike showConnected, this hides the buttons, leaving only the skipped status before the
     * slide-out.
     */
    public void showSkipped() {
        progressBar.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.GONE);

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(App.instance.data.getTranslation().connectionStatusSkipped);

        postDelayed(this::animateOut, 1_500);
    }

    //endregion

    //region : helper

    private int measuredHeight;

    @Override
    public void onGlobalLayout() {
        // While attached, each layout pass refreshes the height that animateOut uses.
        measuredHeight = getMeasuredHeight();
    }

    //endregion

    //region : data source

    public void setUser(User user) {
        this.user = user;

        connectTitle.setText(App.instance.data.getTranslation().chatInterestedTitle.replace("<user_name>", user.getFirstName() != null ? user.getFirstName() : ""));
        description.setText(App.instance.data.getTranslation().chatInterestedDescription.replace("<user_name>", user.getFirstName() != null ? user.getFirstName() : ""));
    }

    //endregion

    //region : listener

    public interface Listener {
        void onInterested(Long userId);

        void onSkipped(Long userId);
    }

    //endregion
}
