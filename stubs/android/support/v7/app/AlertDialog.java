package android.support.v7.app;

import android.content.Context;

/** Stand-in for the support library's alert dialog: holds its builder. */
public class AlertDialog {

    /** Stand-in for the support library's alert dialog builder: is android.app.AlertDialog.Builder. */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
