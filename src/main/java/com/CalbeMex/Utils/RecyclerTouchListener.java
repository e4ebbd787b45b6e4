/*
 * Turns a tap on a RecyclerView row into ClickListener.onClick with the row's view and adapter
 * position. It does this by passing each intercepted touch that lands over a row, when a listener
 * is set, to a GestureDetector.
 */
package com.CalbeMex.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.MainActivity;

/**
 * Reports a tap on a row of the list as onClick(row view, position).
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final MainActivity.ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, MainActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
        // Only onSingleTapUp answers true, so the detector returns true for the lift that ends a
        // tap, and false for the down and for drags.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // findChildViewUnder gives null for a touch between rows or past the last row, and then
        // nothing is reported.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the touch with the list, so it still scrolls and its rows still
        // get the event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
