/*
 * Builds coloured text from a list of pieces: addPiece appends to the list, display joins all
 * texts into one SpannableStringBuilder with a colour span over each piece's range and sets it,
 * and reset empties the list. Nothing on screen changes until display is called, and display after
 * reset shows empty text.
 */
package com.talrera.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView put together from pieces, each in its own colour. Pieces are added, then display()
 * shows them.
 */
public class BabushkaText extends AppCompatTextView {

    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public void reset() {
        pieces.clear();
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            int start = builder.length();
            builder.append(piece.text);
            // Each span runs from the length before the append to the length after it, e.g. pieces
            // "ab" and "cde" get 0–2 and 2–5; EXCLUSIVE_EXCLUSIVE keeps a colour from spreading
            // onto text later inserted at either edge.
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;

        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
        }

        public static class Builder {
            private final String text;
            /**
             * Without a textColor call the colour stays 0, the fully transparent colour int, so
             * the piece is drawn invisible.
             */
            private int textColor;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
