package androidx.fragment.app;

/**
 * The DialogFragment base of the app's newer dialogs; it shows and dismisses as
 * ExposedDialogFragment does.
 */
public class NewExposedDialogFragment extends ExposedDialogFragment {
}
