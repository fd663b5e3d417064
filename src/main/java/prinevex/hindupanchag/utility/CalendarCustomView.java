/*
 * A LinearLayout whose two-argument constructor, the form used when the view is inflated from XML,
 * inflates R.layout.calendar_layout as its own children. The other two constructors only call the
 * superclass, so they inflate nothing and leave the stored context null.
 */
package prinevex.hindupanchag.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import prinevex.hindupanchag.R;
import prinevex.hindupanchag.adapter.GridAdapter;

public class CalendarCustomView extends LinearLayout {
    private static final String TAG = "CalendarCustomView";
    private static final int MAX_CALENDAR_COLUMN = 42;
    private int month, year;
    private GridAdapter mAdapter;
    private Context context;
    private Button addEventButton;
    private ImageView previousButton, nextButton;

    public CalendarCustomView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public CalendarCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This must be set before initializeUILayout runs, because that method reads the field to
        // get the inflater; swapping the two lines would dereference null.
        this.context = context;
        initializeUILayout();
        Log.d(TAG, "I need to call this method");

    }

    public CalendarCustomView(Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    private void initializeUILayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly under this LinearLayout.
        inflater.inflate(R.layout.calendar_layout, this);
    }


}
