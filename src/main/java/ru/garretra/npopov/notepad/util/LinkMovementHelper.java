/*
 * A touch that lifts over a ClickableSpan runs that span's onClick and is consumed; every other
 * touch goes on to ArrowKeyMovementMethod. One shared instance serves all text views, since the
 * class keeps no per-view state.
 */
package ru.garretra.npopov.notepad.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Keeps the editor's cursor and selection moving as usual, and opens a link when a tap ends on it.
 */
public class LinkMovementHelper extends ArrowKeyMovementMethod {

    private static LinkMovementHelper instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch point is turned into layout coordinates by removing padding and adding
            // scroll; a tap at x 50 with left padding 16 and scroll 0 gives 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length != 0) {
                // Returning true keeps the base class from also moving the cursor.
                links[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
