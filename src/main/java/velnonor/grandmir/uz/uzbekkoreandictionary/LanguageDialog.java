/*
 * Wraps an AlertDialog with a single-choice list. The index of the tapped row becomes the type
 * string, and either button reports it to the listener. Row 0 is preselected and the field starts
 * as "0", so confirming without a tap reports "0". Tapping row 1 and then OK reports "1".
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks for the language type: "0" Latin-script Uzbek, "1" Cyrillic-script Uzbek. The chosen row's
 * index is the type.
 */
public class LanguageDialog {

    public interface OnConfirmListener {
        void onConfirm(boolean confirmed, String languageType);
    }

    private final AlertDialog dialog;
    private String languageType = "0";

    public LanguageDialog(Context context, final OnConfirmListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.til_tanlang)
                .setSingleChoiceItems(R.array.language_types, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        languageType = String.valueOf(which);
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(true, languageType);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel still passes the last tapped type, with confirmed set to false.
                        // Callers must check confirmed before keeping the type.
                        listener.onConfirm(false, languageType);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
