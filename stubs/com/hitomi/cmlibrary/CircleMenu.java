/*
 * Stand-in for the CircleMenu view, which no registry here serves: a main button with the open
 * icon; tapping it shows the sub-menu buttons in a row, in addSubMenu order, and the close icon.
 * Tapping a sub-menu button closes the menu and tells the listener its index.
 */
package com.hitomi.cmlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends LinearLayout {
    private final ImageButton mainButton;
    private final List<ImageButton> subButtons = new ArrayList<>();
    private int openIcon, closeIcon;
    private boolean open;
    private OnMenuSelectedListener listener;

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new ImageButton(context);
        mainButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                setOpen(!open);
            }
        });
        addView(mainButton);
    }

    public CircleMenu setMainMenu(int color, int openIcon, int closeIcon) {
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        mainButton.setBackgroundColor(color);
        mainButton.setImageResource(openIcon);
        return this;
    }

    public CircleMenu addSubMenu(int color, int icon) {
        final int index = subButtons.size();
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(color);
        button.setImageResource(icon);
        button.setVisibility(GONE);
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                setOpen(false);
                if (listener != null) listener.onMenuSelected(index);
            }
        });
        subButtons.add(button);
        addView(button);
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens and closes at once, where the library animates its sub-menu buttons out around a
     * circle and back.
     */
    private void setOpen(boolean open) {
        this.open = open;
        mainButton.setImageResource(open ? closeIcon : openIcon);
        for (ImageButton button : subButtons) button.setVisibility(open ? VISIBLE : GONE);
    }
}
