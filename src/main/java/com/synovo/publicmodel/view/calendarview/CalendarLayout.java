/*
 * Lets callers fold a calendar to one week or open it to the whole month. shrink and expand look
 * through the descendants for the first CalendarView and switch its week mode. When none is found
 * they do nothing.
 */
package com.synovo.publicmodel.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView and folds it to the week of its selected day (shrink) or opens it to the
 * whole month (expand).
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void shrink() {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setWeekMode(true);
        }
    }

    public void expand() {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setWeekMode(false);
        }
    }

    /**
     * Searches depth-first in child order, checking each child itself before going into it, and
     * returns null when the subtree holds none.
     */
    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
