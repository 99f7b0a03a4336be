/*
 * Turns single taps on RecyclerView rows into onItemClick calls carrying the tapped row view and
 * its adapter position. It works as an item touch listener: the RecyclerView hands it each touch
 * event before its children, and it claims only completed taps.
 */
package app.navigation;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener mListener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        mListener = listener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report true only on
        // the up event of a tap, so down, move and scroll events pass through to the list.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Returning true intercepts the gesture, so the row itself does not get that up event. The
        // position can be RecyclerView.NO_POSITION (-1) when the row is not bound to adapter data.
        if (childView != null && mListener != null && gestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
