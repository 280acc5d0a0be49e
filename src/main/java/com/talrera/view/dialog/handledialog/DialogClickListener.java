package com.talrera.view.dialog.handledialog;

import android.app.Dialog;

/**
 * Button callbacks of SuccessFailDialog. type tells which dialog, or which of its choices, was
 * tapped.
 */
public interface DialogClickListener {

    void onClickLeftBtn(int type, Dialog dialog);

    void onCLickRightBtn(int type, Dialog dialog);
}
