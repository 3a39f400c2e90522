/*
 * Inflates the board layout, whose root must itself be a BoardView, and exposes that view both as
 * a typed field and as the root.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.brarefen.basics.widget.view.BoardView;
import com.brarefen.basics.R;

public class WindowBoardViewBinding {
    public final BoardView boardView;

    private WindowBoardViewBinding(BoardView root) {
        boardView = root;
    }

    public static WindowBoardViewBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root element is any other kind of
        // view.
        return new WindowBoardViewBinding((BoardView) inflater.inflate(R.layout.window_board_view, null, false));
    }

    public View getRoot() {
        return boardView;
    }
}
