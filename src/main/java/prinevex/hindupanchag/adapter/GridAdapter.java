package prinevex.hindupanchag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import prinevex.hindupanchag.R;
import prinevex.hindupanchag.pojo.EventObjects;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One cell per date of the month grid. Days outside the shown month are dimmed, a day with a
 * festival takes that festival's colour, and today's cell is highlighted and kept in gridView.
 */
public class GridAdapter extends ArrayAdapter<Date> {
    public static View gridView;
    private final LayoutInflater mInflater;
    private final Calendar currentDate;
    private final List<EventObjects> allEvents;

    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate, List<EventObjects> allEvents) {
        super(context, R.layout.single_cell_layout, monthlyDates);
        this.currentDate = currentDate;
        this.allEvents = allEvents;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(getItem(position));
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.single_cell_layout, parent, false);
        }
        TextView cellNumber = view.findViewById(R.id.calendar_date_id);
        cellNumber.setText(String.valueOf(dateCal.get(Calendar.DAY_OF_MONTH)));
        if (sameMonth(dateCal, currentDate)) {
            cellNumber.setTextColor(Color.BLACK);
        } else {
            cellNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.divider));
        }
        for (EventObjects event : allEvents) {
            Calendar eventCal = Calendar.getInstance();
            eventCal.setTime(event.getFDate());
            if (sameDay(dateCal, eventCal)) {
                cellNumber.setTextColor(Color.parseColor(event.getColor()));
            }
        }
        if (sameDay(dateCal, Calendar.getInstance())) {
            view.setBackgroundResource(R.drawable.circlebackground);
            gridView = view;
        } else {
            view.setBackground(null);
        }
        return view;
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return sameMonth(a, b) && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }
}
