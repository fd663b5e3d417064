/*
 * Shows one zodiac sign's daily horoscope and lets the user share it. onCreateView reads the sign
 * position and date from the arguments, lets setIcon fill the sign's picture, description and
 * name, and hides the scroll view behind the loading text before callHoroscope sends a Volley GET.
 * A successful answer stores the first HoroList entry's date and six sections in fields, writes
 * the date and calls setView, which fills the sections and swaps the loading text for the content.
 * A failure turns the loading text into a retry prompt instead. The share button reads the same
 * fields plus rashi to build a plain-text message.
 */
package prinevex.hindupanchag.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;

import prinevex.hindupanchag.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHoroscope extends Fragment {

    private View rootView;
    private Bundle mBundle;
    /**
     * Empty unless the arguments carry both keys; an empty value is still sent, giving a URL that
     * ends in date=.
     */
    private String date = "";
    /**
     * Sign 1 to 12, and 1 without arguments. onCreateView sets it to the zero-based position plus
     * one, so position 0 becomes 1 and 11 becomes 12, however often the view is created.
     */
    private int position = 1;
    private ProgressDialog dialog;
    private ScrollView scTop;
    /**
     * Holds HDate from the last parsed response, shown in the date view and used in the share
     * heading, so it comes from the server rather than from the requested date.
     */
    private String dateString;
    TextView tvLoading;
    /**
     * These six section texts are assigned one by one from the first HoroList entry and feed both
     * setView and shareData.
     */
    private String personalLife;
    private String profession;
    private String health;
    private String emotions;
    private String travel;
    private String luck;
    private String stringToShare;
    /**
     * Name of the sign as set by setIcon; it heads the shared text, which is why setIcon runs in
     * onCreateView before the share button gets its listener.
     */
    private String rashi;
    private InterstitialAd interstitialAdFB;
    private RequestQueue requestQueue;

    Context context;
    /**
     * Null args leave the fragment without arguments, so it shows sign 1 with an empty date. Args
     * are used only if they hold both an int "position", counted from 0, and a String "date".
     */
    public static FragmentHoroscope newInstance(Bundle args) {
        FragmentHoroscope fragment = new FragmentHoroscope();
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue exists only once callHoroscope has run; stopping it halts its dispatcher
        // threads, so queued requests are no longer processed once the fragment is gone.
        if (requestQueue != null)
            requestQueue.stop();
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_horoscope, container, false);
                // The container supplies the context that callHoroscope later needs to build the
                // request queue, so the fragment must be created inside a parent view; a null
                // container would throw here.
                context=container.getContext();
        mBundle = getArguments();
        // Both keys must be present; with only one, neither is read and the defaults of sign 1 and
        // an empty date remain. Example: position 4 becomes sign 5, which setIcon maps to leo.
        if (mBundle != null && mBundle.containsKey("position") && mBundle.containsKey("date")) {
            position = 1 + mBundle.getInt("position");
            date = mBundle.getString("date");
        }
        scTop = rootView.findViewById(R.id.scroll_view);
        tvLoading = rootView.findViewById(R.id.tv_loading);
        // Content stays hidden until setView runs; until then only the loading text, which doubles
        // as the retry button, is visible.
        scTop.setVisibility(View.GONE);
        tvLoading.setVisibility(View.VISIBLE);
        // setIcon and callHoroscope both read position, so the arguments have to be applied before
        // either call.
        setIcon();
        callHoroscope();
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        rootView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData();
            }
        });

        // Tapping the loading text sends the request again. It shows the retry message after a
        // network error or an answer without a usable entry.
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHoroscope();
            }
        });
        return rootView;
    }


    /**
     * Writes the sign's picture, description and name into the layout and keeps the name in rashi.
     * A position outside 1 to 12 matches no case, so the layout keeps its own content and rashi
     * stays null.
     */
    private void setIcon() {
        switch (position) {
            case 1:
                setImageView(R.id.iv_horo, R.drawable.aries);
                setText(R.id.desc, getActivity().getString(R.string.daries));
                setText(R.id.tv_rashi, getActivity().getString(R.string.aries));
                rashi = getActivity().getString(R.string.aries);
                break;
            case 2:
                setImageView(R.id.iv_horo, R.drawable.taurus);
                setText(R.id.desc, getActivity().getString(R.string.dtaurus));
                setText(R.id.tv_rashi, getActivity().getString(R.string.taurus));
                rashi = getActivity().getString(R.string.taurus);
                break;
            case 3:
                setImageView(R.id.iv_horo, R.drawable.gemini);
                setText(R.id.desc, getActivity().getString(R.string.dgemini));
                setText(R.id.tv_rashi, getActivity().getString(R.string.gemini));
                rashi = getActivity().getString(R.string.gemini);
                break;
            case 4:
                setImageView(R.id.iv_horo, R.drawable.cancer);
                setText(R.id.desc, getActivity().getString(R.string.dcancer));
                setText(R.id.tv_rashi, getActivity().getString(R.string.cancer));
                rashi = getActivity().getString(R.string.cancer);
                break;
            case 5:
                setImageView(R.id.iv_horo, R.drawable.leo);
                setText(R.id.desc, getActivity().getString(R.string.dleo));
                setText(R.id.tv_rashi, getActivity().getString(R.string.leo));
                rashi = getActivity().getString(R.string.leo);
                break;
            case 6:
                setImageView(R.id.iv_horo, R.drawable.virgo);
                setText(R.id.desc, getActivity().getString(R.string.dvirgo));
                setText(R.id.tv_rashi, getActivity().getString(R.string.virgo));
                rashi = getActivity().getString(R.string.virgo);
                break;
            case 7:
                setImageView(R.id.iv_horo, R.drawable.libra);
                setText(R.id.desc, getActivity().getString(R.string.dlibra));
                setText(R.id.tv_rashi, getActivity().getString(R.string.libra));
                rashi = getActivity().getString(R.string.libra);
                break;
            case 8:
                setImageView(R.id.iv_horo, R.drawable.scorpio);
                setText(R.id.desc, getActivity().getString(R.string.dscorpio));
                setText(R.id.tv_rashi, getActivity().getString(R.string.scorpio));
                rashi = getActivity().getString(R.string.scorpio);
                break;
            case 9:
                setImageView(R.id.iv_horo, R.drawable.sagittarius);
                setText(R.id.desc, getActivity().getString(R.string.dsaggitarious));
                setText(R.id.tv_rashi, getActivity().getString(R.string.saggitarious));
                rashi = getActivity().getString(R.string.saggitarious);
                break;
            case 10:
                setImageView(R.id.iv_horo, R.drawable.capricorn);
                setText(R.id.desc, getActivity().getString(R.string.dcapricorn));
                setText(R.id.tv_rashi, getActivity().getString(R.string.capricorn));
                rashi = getActivity().getString(R.string.capricorn);
                break;
            case 11:
                setImageView(R.id.iv_horo, R.drawable.aquarius);
                setText(R.id.desc, getActivity().getString(R.string.daquarious));
                setText(R.id.tv_rashi, getActivity().getString(R.string.aquarious));
                rashi = getActivity().getString(R.string.aquarious);
                break;
            case 12:
                setImageView(R.id.iv_horo, R.drawable.pisces);
                setText(R.id.desc, getActivity().getString(R.string.dpisces));
                setText(R.id.tv_rashi, getActivity().getString(R.string.pisces));
                rashi = getActivity().getString(R.string.pisces);
                break;
        }
    }

    /**
     * The type parameter is the sign number, 1 to 12. The first call builds the fragment's Volley
     * queue from the context taken in onCreateView; later calls reuse it until onDestroy stops it.
     */
    private void callHoroscope() {
        // Example: sign 3 with an empty date gives a URL ending in ?type=3&date=.
        String url = "http://horoscope.example/HCPContent/Content/Values?type=" + position + "&date=" + date;
        Log.e("TAG", "callHoroscope: " + url);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        // Volley delivers both listeners on the main thread, which lets them change views
        // directly.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray array = null;
                try {
                    // If HoroList is absent, array stays null and the loading text turns into the
                    // retry prompt.
                    array = response.getJSONArray("HoroList");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Enables the loading text so its click listener can take the tap that
                    // retries.
                    tvLoading.setText(R.string.connect_to_intenet);
                    tvLoading.setEnabled(true);
                }
                // array is null only when the lookup above threw, in which case the prompt is
                // already shown.
                if (array != null) {
                    try {
                        // Only the first entry is read. An empty array or a missing field throws a
                        // JSONException, which is caught. Then only the retry prompt is shown.
                        JSONObject object = array.getJSONObject(0);
                        dateString = object.getString("HDate");
                        personalLife = object.getString("PersonalLife");
                        profession = object.getString("Profession");
                        health = object.getString("Health");
                        emotions = object.getString("Emotions");
                        travel = object.getString("Travel");
                        luck = object.getString("Luck");

                        // The date shown is the response's HDate, written before setView reveals
                        // the content.
                        setText(R.id.date, dateString);
                        setView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tvLoading.setText(R.string.connect_to_intenet);
                        tvLoading.setEnabled(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection, a timeout or an error status, gives
                // the same retry prompt while the content stays hidden.
                tvLoading.setText(R.string.connect_to_intenet);
                tvLoading.setEnabled(true);
            }
        });

        requestQueue.add(objectRequest);
    }

    @SuppressLint("WrongConstant")
    private void setView() {
        setText(R.id.tv_personal_life, personalLife);
        setText(R.id.tv_profession, profession);
        setText(R.id.tv_health, health);
        setText(R.id.tv_emotions, emotions);
        setText(R.id.tv_travel, travel);
        setText(R.id.tv_luck, luck);
        tvLoading.setVisibility(View.GONE);
        scTop.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void shareData() {
        // Builds the message from the stored fields: a heading of sign name, " : " and HDate, six
        // section lines in a fixed order that differs from the screen's, then a footer with the
        // download link.
        stringToShare = rashi+" : "+dateString+"\n";
        stringToShare = stringToShare + "Health : "+health+"\n";
        stringToShare = stringToShare + "Travel : "+travel+"\n";
        stringToShare = stringToShare + "Profession : "+profession+"\n";
        stringToShare = stringToShare + "Personal Life : "+personalLife+"\n";
        stringToShare = stringToShare + "Luck : "+luck+"\n";
        stringToShare = stringToShare + "Emotions : "+emotions+"\n";
        stringToShare = stringToShare + "\nDownload Hindi Panchang and daily Rashifal now at\n";
        stringToShare = stringToShare + "https://share.example/app";
        // Send the horoscope as plain text to any app that accepts it
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, stringToShare);
        // ActivityNotFoundException covers a device with no app that accepts text/plain; any other
        // exception while starting the send gets the same toast.
        try {
            getActivity().startActivity(sharingIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "OOPS!Could Not Share the data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "OOPS!Could Not Share the data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The id must name a TextView in the inflated fragment_horoscope layout; the lookup runs on
     * every call, with nothing cached.
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    /**
     * Same lookup rule as setText, for an ImageView that is given a drawable resource.
     */
    private void setImageView(int id, int resId) {
        ((ImageView) rootView.findViewById(id)).setImageResource(resId);
    }
}
