package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for the support library's alert dialog (short name): hands on to android.app.AlertDialog. */
public class b {

    private final android.app.AlertDialog dialog;

    b(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Stand-in for its builder: hands on to android.app.AlertDialog.Builder. */
    public static class a_2 {

        private final android.app.AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** The title. */
        public a_2 a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** The view. */
        public a_2 b(View view) {
            builder.setView(view);
            return this;
        }

        /** The positive button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** The items. */
        public a_2 a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        /** Creates the dialog. */
        public b b() {
            return new b(builder.create());
        }
    }
}
