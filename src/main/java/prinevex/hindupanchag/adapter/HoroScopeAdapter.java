package prinevex.hindupanchag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import prinevex.hindupanchag.R;

/**
 * The twelve signs, Aries (0) to Pisces (11), in the order FragmentHoroscope numbers them. A tap on
 * a cell is handed to the IClickHandler with the cell's position.
 */
public class HoroScopeAdapter extends BaseAdapter {
    private static final int[] IMAGES = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini,
            R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
    private static final int[] NAMES = {R.string.aries, R.string.taurus, R.string.gemini,
            R.string.cancer, R.string.leo, R.string.virgo, R.string.libra, R.string.scorpio,
            R.string.saggitarious, R.string.capricorn, R.string.aquarious, R.string.pisces};
    private final Context context;
    private final IClickHandler clickHandler;

    public interface IClickHandler {
        void onViewClick(int position);
    }

    public HoroScopeAdapter(Context context, IClickHandler clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.horoscope_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.iv_sign)).setImageResource(IMAGES[position]);
        ((TextView) view.findViewById(R.id.tv_sign)).setText(NAMES[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.onViewClick(position);
            }
        });
        return view;
    }
}
