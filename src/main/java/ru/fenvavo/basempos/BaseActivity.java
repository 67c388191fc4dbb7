/*
 * Locks the screen orientation, postpones subclass lifecycle work until that orientation has been
 * applied, and keeps track of the one DialogPlus this activity shows at a time. onCreate requests
 * landscape on tablets and for SignActivity, and portrait otherwise. If the current layout does
 * not yet match, the create, start and resume hooks are only recorded in
 * LifeCircleBeforeConfigurationState, and onConfigurationChanged replays them. Each resume
 * registers the activity as the application's current activity. Dialogs go through showDialogPlus,
 * which dismisses a visible dialog before showing the next one. The help and call dialogs use
 * saveDialogPlus and showSavedDialogPlus to bring back the dialog they replaced.
 */
package ru.fenvavo.basempos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.URLSpanNoUnderline;
import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.transaction.SignActivity;
import ru.fenvavo.basempos.util.ApplicationUtils;

/**
 * Subclasses override the three BeforeConfiguration hooks instead of onCreate, onStart and
 * onResume for work that must run in the final orientation.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Target of the single pending waitDialogShowed action; a second call to waitDialogShowed
     * overwrites the first.
     */
    private DialogPlus waitShowedDialog;
    /**
     * Records which lifecycle hooks were skipped while an orientation switch was pending, so
     * onConfigurationChanged can replay exactly those.
     */
    protected LifeCircleBeforeConfigurationState lifeCircleBeforeConfigurationState;
    private Runnable waitShowedDialogAction;
    /**
     * Stays true from a dismissDialogPlus call until its dismiss callback fires, so both
     * isShowingDialogPlus checks report false while a dismissal is under way.
     */
    private boolean isDismissing = false;
    /**
     * Set only in onCreate on a fresh start whose layout orientation differs from the requested
     * one, and cleared once onConfigurationChanged has replayed the hooks.
     */
    private boolean orientationChanged = false;

    protected void onStartBeforeConfiguration() {

    }

    protected void onResumeBeforeConfiguration() {

    }

    /**
     * Within this class it is called only from onConfigurationChanged, always with a null bundle,
     * after a deferred orientation switch.
     */
    protected void onCreateBeforeConfiguration(@Nullable Bundle savedInstanceState) {
    }

    public boolean isOrientationChanged() {
        return orientationChanged;
    }

    /**
     * Assumes the manifest's application class is SberbankMposApplication; any other application
     * class makes this cast throw ClassCastException.
     */
    public SberbankMposApplication getCurrentApplication() {
        return ((SberbankMposApplication) getApplication());
    }

    public BaseActivity getCurrentActivity() {
        return getCurrentApplication().getCurrentActivity();
    }

    public void setCurrentActivity(BaseActivity activity) {
        getCurrentApplication().setCurrentActivity(activity);
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        // The resource flag is read from the current configuration, so it reports the orientation
        // the activity is laid out in right now, before the request below takes effect.
        boolean isLandscape = getResources().getBoolean(R.bool.is_landscape);

        lifeCircleBeforeConfigurationState = new LifeCircleBeforeConfigurationState();
        lifeCircleBeforeConfigurationState.init();

        // After recreation the bundle is non-null, so no orientation is requested,
        // orientationChanged stays false and onStart and onResume call the hooks directly.
        if (savedInstanceState == null) {
            // Example: a phone held in landscape gives isTablet false and isLandscape true, so the
            // else branch flags the change, records the create, and requests portrait.
            if (isTablet() || this instanceof SignActivity) {
                if (!isLandscape) {
                    orientationChanged = true;
                    lifeCircleBeforeConfigurationState.wasCreated();
                }
                // The orientation is requested even when it already matches; in that case
                // orientationChanged stays false.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (isLandscape) {
                    orientationChanged = true;
                    lifeCircleBeforeConfigurationState.wasCreated();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        // Unless a subclass says it is the start activity, and while the application has not
        // passed its start-up, the splash screen is launched with NEW_TASK and CLEAR_TASK so it
        // replaces the existing task.
        if (!checkStartActivity() && !ApplicationUtils.isWasStarted()) {
            final Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // While the switch is pending, the start is only recorded and the hook waits for
        // onConfigurationChanged.
        if (isOrientationChanged()) {
            lifeCircleBeforeConfigurationState.wasStarted();
        } else {
            onStartBeforeConfiguration();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Replays the deferred hooks in create, start, resume order, matching the normal
        // lifecycle. onCreateBeforeConfiguration is replayed here with a null bundle.
        if (isOrientationChanged()) {
            if (lifeCircleBeforeConfigurationState.isWasCreated()) {
                onCreateBeforeConfiguration(null);
            }

            if (lifeCircleBeforeConfigurationState.isWasStarted()) {
                onStartBeforeConfiguration();
            }

            if (lifeCircleBeforeConfigurationState.isWasResumed()) {
                onResumeBeforeConfiguration();
            }

            // Clearing the flag lets later onStart and onResume calls run the hooks directly. The
            // recorded state flags are not reset, but they are read only while this flag is true.
            orientationChanged = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration happens on each resume, so the application always points at the activity
        // that resumed last.
        setCurrentActivity(this);

        if (isOrientationChanged()) {
            lifeCircleBeforeConfigurationState.wasResumed();
        } else {
            onResumeBeforeConfiguration();
        }
    }

    @Override
    protected void onPause() {
        // The reference is cleared on pause and again on destroy. The second call does nothing
        // when this activity is no longer the registered one.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    public boolean isTablet() {
        // Masks the size bits of screenLayout, so the LARGE and XLARGE size classes both count as
        // tablets.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void clearReferences() {
        Activity currActivity = getCurrentActivity();
        // The reference is cleared only if it still points at this activity, so an activity that
        // registered itself later is never removed.
        if (this.equals(currActivity))
            setCurrentActivity(null);
    }

    /**
     * The dialog showDialogPlus last made current; it can still refer to a dialog that has already
     * been dismissed.
     */
    private DialogPlus currentDialogPlus;
    /**
     * Snapshot taken by saveDialogPlus, restored once by showSavedDialogPlus and then cleared.
     */
    private DialogPlus savedDialogPlus;

    public DialogPlus getCurrentDialogPlus() {
        return currentDialogPlus;
    }

    public void setCurrentDialogPlus(DialogPlus currentDialogPlus) {
        this.currentDialogPlus = currentDialogPlus;
    }

    /**
     * If the dialog is already current, the action runs at once and the pending pair is cleared;
     * otherwise the pair waits for onDialogShowed. A null action is stored as null and never runs.
     */
    public void waitDialogShowed(Runnable action, DialogPlus dialogPlus) {
        waitShowedDialogAction = action;
        waitShowedDialog = dialogPlus;
        if (waitShowedDialogAction != null) {
            if (currentDialogPlus == dialogPlus) {
                waitShowedDialogAction.run();
                waitShowedDialog = null;
                waitShowedDialogAction = null;
            }
        }
    }

    /**
     * Called only from the dismiss callback in showDialogPlus. A dialog shown through the direct
     * branch never triggers this, so the action runs only if waitDialogShowed is called after that
     * show.
     */
    private void onDialogShowed(DialogPlus dialogPlus) {
        if (waitShowedDialogAction != null && waitShowedDialog == dialogPlus) {
            waitShowedDialogAction.run();
            waitShowedDialog = null;
            waitShowedDialogAction = null;
        }
    }

    /**
     * Only one dialog is visible at a time: a showing dialog is dismissed first and the new one is
     * shown from its dismiss callback.
     */
    public void showDialogPlus(final DialogPlus dialogPlus) {

        if (currentDialogPlus != null && currentDialogPlus.isShowing()) {

            // Until the old dialog reports its dismissal, currentDialogPlus still refers to the
            // old dialog and the new one is not shown yet.
            new DialogPlusExtended(currentDialogPlus).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                    dialogPlus.show();
                    currentDialogPlus = dialogPlus;
                    onDialogShowed(dialogPlus);
                }
            });


            currentDialogPlus.dismiss();

        } else {

            // The new dialog is made current before show(), so isShowingDialogPlus(dialog) is
            // already true during the show.
            currentDialogPlus = dialogPlus;
            dialogPlus.show();

        }

    }

    /**
     * isDismissing is raised first so that checks made during the dismissal see no showing dialog.
     */
    public void dismissDialogPlus() {
        isDismissing = true;
        if (currentDialogPlus != null && currentDialogPlus.isShowing()) {

            new DialogPlusExtended(currentDialogPlus).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                    currentDialogPlus = null;
                    isDismissing = false;
                }
            });

            currentDialogPlus.dismiss();

        } else {
            // Nothing is visible, so the state is cleared at once without waiting for a callback.
            currentDialogPlus = null;
            isDismissing = false;
        }
    }

    public boolean isShowingDialogPlus() {
        return currentDialogPlus != null && currentDialogPlus.isShowing() && !isDismissing;
    }

    public boolean isShowingDialogPlus(DialogPlus dialogPlus) {
        // Compares identity only and does not check isShowing, so it stays true for the current
        // dialog until another dialog replaces it or a dismissal starts.
        return currentDialogPlus == dialogPlus && !isDismissing;
    }

    public void showProgressDialog() {

        // The progress dialog cannot be cancelled by the user and is centred, with transparent
        // content over the loading overlay colour. Only showDialogPlus or dismissDialogPlus
        // removes it.
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_progress_dialog)).setCancelable(false).setGravity(Gravity.CENTER).setContentBackgroundResource(R.color.transparent).setOverlayBackgroundResource(R.color.loadingDialogBackgroundColor).create();

        showDialogPlus(dialog);

    }

    public void showProcessingDialog(String title, String description) {

        // A null title or description falls back to a fixed default text.
        String shownTitle = (title == null) ? "Выполнение операции" : title;
        String shownDescription = (description == null) ? "Идет связь с процессинговым центром..." : description;

        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_processing_dialog)).setCancelable(false).setContentBackgroundResource(R.color.dialogBackgroundColor).create();

        // The views are looked up before show(), so the layout must contain these ids, otherwise
        // setText below throws NullPointerException.
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);

        dialogTitle.setText(shownTitle);
        dialogContent.setText(shownDescription);

        showDialogPlus(dialog);

    }

    public void saveDialogPlus() {
        savedDialogPlus = currentDialogPlus;
    }

    /**
     * Example: with an error dialog visible, the help button calls saveDialogPlus, then
     * showCallDialog replaces it. Closing the call dialog calls this method, which shows the error
     * dialog again.
     */
    public void showSavedDialogPlus() {

        if (savedDialogPlus != null && !savedDialogPlus.isShowing()) {

            showDialogPlus(savedDialogPlus);

            new DialogPlusExtended(savedDialogPlus).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                }
            });

            // Cleared so the saved dialog is restored at most once.
            savedDialogPlus = null;

        } else {
            // With nothing saved, or the saved dialog still showing, the dialog tracking is reset
            // instead.
            dismissDialogPlus();
        }

    }

    public void showConnectionDialog() {

        // Dismissing this dialog, by button or by cancelling, runs showSavedDialogPlus and
        // restores whatever dialog was saved before it opened.
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_connection_dialog)).setCancelable(true).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                showSavedDialogPlus();
            }
        }).create();

        TextView connectionText = (TextView) dialog.findViewById(R.id.connectionText);
        Button revertButton = (Button) dialog.findViewById(R.id.revertButton);
        Button callButton = (Button) dialog.findViewById(R.id.callButton);

        String text = "Ознакомиться с информацией о подключении к системе приема карт - <a href=\"http://www.acquiring.example\">мобильный эквайринг</a>.";

        // Html.fromHtml turns the anchor into a URLSpan, stripUnderlines swaps that span for an
        // underline-free one, and LinkMovementMethod makes the link respond to taps.
        connectionText.setText(Html.fromHtml(text));
        stripUnderlines(connectionText);
        connectionText.setMovementMethod(LinkMovementMethod.getInstance());

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly rather than opening the dialer, so it needs
                // the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:80000000000"));
                startActivity(intent);
            }
        });

        showDialogPlus(dialog);

    }

    public void showCallDialog() {

        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_call_dialog)).setCancelable(true).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                showSavedDialogPlus();
            }
        }).setOnBackPressListener(new OnBackPressListener() {
            @Override
            public void onBackPressed(DialogPlus dialogPlus) {
                dialogPlus.dismiss();
            }
        }).create();

        Button revertButton = (Button) dialog.findViewById(R.id.revertButton);
        Button callButton = (Button) dialog.findViewById(R.id.callButton);

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });

        showDialogPlus(dialog);

    }

    /**
     * Dials the same number as the connection dialog's call button.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:80000000000"));
        startActivity(intent);
    }

    /**
     * Single-button error dialog labelled continue, with no cancel action and no target activity,
     * so it is shown on this activity.
     */
    public void showErrorDialogContinue(String errorTitle, String errorText, boolean cancelable, final Runnable action) {
        showErrorDialog(errorTitle, errorText, cancelable, action, null, R.string.continue_button_text, null, false);
    }

    public void showErrorDialogClose(String errorTitle, String errorText, boolean cancelable, final Runnable action, final Runnable onCancelAction, BaseActivity activity, Boolean isChangeIcon) {
        showErrorDialog(errorTitle, errorText, cancelable, action, onCancelAction, R.string.close_buttom, activity, isChangeIcon);
    }

    public void showExtApiErrorDialogClose(String errorTitle, String errorText, boolean cancelable, BaseActivity activity, Boolean isChangeIcon) {
        showExtApiErrorDialogClose(errorTitle, errorText, cancelable, R.string.close_buttom, activity, isChangeIcon);
    }

    /**
     * The dialog is built with the target activity's context and shown through that activity's
     * showDialogPlus. Pressing the button dismisses it and finishes the target activity.
     * Cancelling runs nothing.
     */
    public void showExtApiErrorDialogClose(String errorTitle, String errorText, boolean cancelable, int textButton, BaseActivity activity, Boolean isChangeIcon) {
        if (activity == null)
            activity = this;

        DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(R.layout.custom_error_dialog2)).setCancelable(cancelable).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).setOnCancelListener(cancelledDialog -> {

        }).create();

        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        Button closeButton = (Button) dialog.findViewById(R.id.revertButton);
        // Only one button is used; INVISIBLE keeps its space in the layout, unlike GONE.
        closeButton.setVisibility(View.INVISIBLE);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);
        ImageView dialogIcon = (ImageView) dialog.findViewById(R.id.dialogImage);
        // isChangeIcon is unboxed here, so callers must pass a non-null value.
        if (isChangeIcon)
            dialogIcon.setImageResource(R.drawable.accept_circle);
        acceptButton.setText(textButton);

        BaseActivity finalActivity = activity;
        acceptButton.setOnClickListener(view -> {
            dialog.dismiss();
            finalActivity.finish();
        });
        // A null error text falls back to the generic unknown-error description resource.
        if (errorText == null)
            content.setText(R.string.unknown_error_description);
        else
            content.setText(errorText);

        title.setText(errorTitle);


        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);

        // Help always saves and shows the call dialog on this activity, even when the error dialog
        // belongs to another target activity.
        helpButton.setOnClickListener(view -> {
            this.saveDialogPlus();
            this.showCallDialog();
        });
        if (activity != null)
            activity.showDialogPlus(dialog);
        else
            this.showDialogPlus(dialog);
    }

    /**
     * activity defaults to this, so the dialog is always shown through some activity's
     * showDialogPlus. When action is non-null it replaces the default dismiss, and the action must
     * dismiss the dialog itself if needed.
     */
    public void showErrorDialog(String errorTitle, String errorText, boolean cancelable, final Runnable action, final Runnable onCancelAction, int textButton, BaseActivity activity, Boolean isChangeIcon) {
        if (activity == null)
            activity = this;
        final DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(R.layout.custom_error_dialog2)).setCancelable(cancelable).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {
                // Runs when the dialog is cancelled, which is possible only when cancelable is
                // true.
                if (onCancelAction != null)
                    onCancelAction.run();
            }
        }).create();

        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        Button closeButton = (Button) dialog.findViewById(R.id.revertButton);
        closeButton.setVisibility(View.INVISIBLE);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);
        ImageView dialogIcon = (ImageView) dialog.findViewById(R.id.dialogImage);
        if (isChangeIcon)
            dialogIcon.setImageResource(R.drawable.accept_circle);
        acceptButton.setText(textButton);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == null) {
                    dialog.dismiss();
                } else {
                    action.run();
                }
            }
        });

        if (errorText == null)
            content.setText(R.string.unknown_error_description);
        else
            content.setText(errorText);

        title.setText(errorTitle);

        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialogPlus();
                showCallDialog();
            }
        });
        if (activity != null)
            activity.showDialogPlus(dialog);
        else
            this.showDialogPlus(dialog);

    }


    /**
     * Both buttons stay visible here. A null listener means this method sets no click listener on
     * that button.
     */
    public void showErrorDialog(String errorTitle, String errorText, boolean cancelable, View.OnClickListener continueButtonListener, View.OnClickListener closeButtonListener) {

        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_error_dialog2)).setCancelable(cancelable).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).create();

        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        Button closeButton = (Button) dialog.findViewById(R.id.revertButton);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

        if (errorText == null) {
            content.setText(R.string.unknown_error_description);
        } else {
            content.setText(errorText);
        }

        title.setText(errorTitle);
        acceptButton.setText(R.string.continue_button_text);
        closeButton.setText("ЗАКРЫТЬ");

        if (continueButtonListener != null)
            acceptButton.setOnClickListener(continueButtonListener);

        if (closeButtonListener != null)
            closeButton.setOnClickListener(closeButtonListener);

        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialogPlus();
                showCallDialog();
            }
        });

        showDialogPlus(dialog);

    }

    public void showSuccessfullDialog(String titleText, String desctiptionText, boolean cancelable, View.OnClickListener continueButtonListener) {

        // Unlike the error dialogs, this one has no help button and no cancel listener. A null
        // listener leaves the close button with no listener set here.
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.custom_dialog)).setCancelable(cancelable).setGravity(Gravity.BOTTOM).setContentBackgroundResource(R.color.dialogBackgroundColor).create();

        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

        content.setText(desctiptionText);
        title.setText(titleText);
        acceptButton.setText(R.string.close_buttom);

        if (continueButtonListener != null)
            acceptButton.setOnClickListener(continueButtonListener);

        showDialogPlus(dialog);

    }


    /**
     * Copies the text into a SpannableString so its spans can be edited whatever buffer type the
     * TextView uses. Each URLSpan is then swapped for a URLSpanNoUnderline with the same URL over
     * the same range.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // Reassigning the loop variable only changes the local reference; the array returned
            // by getSpans is not modified.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    public void setRepeatCount(int repeatCount) {
        if (getCurrentDialogPlus() != null) {

        }
    }

    /**
     * Subclasses that act as the entry point return true so onCreate does not send the user back
     * to the splash screen.
     */
    protected boolean checkStartActivity() {
        return false;
    }

    public boolean isSessionExpire() {
        return true;
    }

    /**
     * The flags are only ever set to true; a fresh instance is created in each onCreate, so the
     * state lasts for one activity instance.
     */
    private class LifeCircleBeforeConfigurationState {
        private boolean wasCreated;
        private boolean wasStarted;
        private boolean wasResumed;

        public void init() {

        }

        public boolean isWasCreated() {
            return wasCreated;
        }

        public boolean isWasStarted() {
            return wasStarted;
        }

        public boolean isWasResumed() {
            return wasResumed;
        }

        public void wasCreated() {
            this.wasCreated = true;
        }

        public void wasStarted() {
            this.wasStarted = true;
        }

        public void wasResumed() {
            this.wasResumed = true;
        }
    }

}
