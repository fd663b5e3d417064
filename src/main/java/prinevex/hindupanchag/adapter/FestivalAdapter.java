package prinevex.hindupanchag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import prinevex.hindupanchag.R;
import prinevex.hindupanchag.pojo.EventObjects;

import java.util.List;

/**
 * A row per festival of the month: its date, weekday and name.
 */
public class FestivalAdapter extends ArrayAdapter<EventObjects> {

    public FestivalAdapter(Context context, List<EventObjects> festivals) {
        super(context, R.layout.festival_item, festivals);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.festival_item, parent, false);
        }
        EventObjects festival = getItem(position);
        ((TextView) view.findViewById(R.id.festival_date)).setText(festival.getFestivalDate());
        ((TextView) view.findViewById(R.id.festival_vaaram)).setText(festival.getVaaram());
        ((TextView) view.findViewById(R.id.festival_name)).setText(festival.getFestivalName());
        return view;
    }
}
