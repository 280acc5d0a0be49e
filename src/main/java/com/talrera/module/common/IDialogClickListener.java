package com.talrera.module.common;

import androidx.fragment.app.DialogFragment;

/**
 * Taps in the home activity dialogs: position is the tapped item, -1 for the close view.
 */
public interface IDialogClickListener {

    void onDialogClick(int position, DialogFragment fragment);
}
