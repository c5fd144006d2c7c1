/*
 * Turns raw touch events on a RecyclerView into item tap and long-press callbacks. A
 * GestureDetector built in the public constructor classifies the events. onInterceptTouchEvent
 * feeds each event to it and reports a tap on the child under the finger. A long press is
 * delivered from inside the detector's own callback. Both callbacks receive the child view and its
 * adapter position.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;

public class RecycleForItemList implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener myWdr_mListener;
    GestureDetector Wdr_mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLongItemClick(View view, int position);
    }

    RecycleForItemList(WdrMainDashAct context, RecyclerView recyclerView,final OnItemClickListener listener) {

    }

    public   RecycleForItemList(Context context, final RecyclerView recyclerViewmy, OnItemClickListener listener) {
        myWdr_mListener = listener;
        Wdr_mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
       }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press event carries its own coordinates, so the child is looked up
                // again here. Nothing is reported when no child lies under the finger.
                View child = recyclerViewmy.findChildViewUnder(e.getX(), e.getY());
                if (child != null && myWdr_mListener != null){
                    myWdr_mListener.onLongItemClick(child, recyclerViewmy.getChildAdapterPosition(child));
                }
     }
        });
 }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        boolean returnflag = false;
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && myWdr_mListener != null){
            // Only a confirmed tap makes this true; returning true then claims the gesture for
            // this listener, while other events pass on to the list.
            if(Wdr_mGestureDetector.onTouchEvent(e)) {
                myWdr_mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                returnflag = true;
            }
        }
        return returnflag;
    }

    @Override
    public void onTouchEvent(RecyclerView view,MotionEvent e) {
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
