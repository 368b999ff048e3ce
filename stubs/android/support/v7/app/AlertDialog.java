package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's alert dialog: hands on to android.app.AlertDialog, and holds
 * its builder.
 */
public class AlertDialog {

    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Stand-in for the support library's alert dialog builder: is android.app.AlertDialog.Builder. */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /** The title. */
        public Builder a(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** The view. */
        public Builder b(View view) {
            setView(view);
            return this;
        }

        /** The positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** The items. */
        public Builder a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog b() {
            return new AlertDialog(create());
        }
    }
}
