package androidx.fragment.app;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's DialogFragment base. It can be shown after the host saved its state, takes a dismiss
 * listener, and keeps the touch-outside setting until its dialog exists.
 */
public class ExposedDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;
    private boolean canceledOnTouchOutside = true;
    private final List<Animator> viewAnimators = new ArrayList<>();

    /**
     * Like show, but commits allowing state loss, so it does not throw after onSaveInstanceState.
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The listener runs after every dismissal of the dialog; null removes it.
     */
    public ExposedDialogFragment setOnDismissListening(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * May be called before the dialog exists; it is then applied when the dialog is made.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Starts the animator and cancels it when the view is destroyed, so an endless one stops with
     * the dialog.
     */
    protected void startWithView(Animator animator) {
        viewAnimators.add(animator);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        for (Animator animator : viewAnimators) {
            animator.cancel();
        }
        viewAnimators.clear();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
