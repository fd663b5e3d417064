/*
 * Runs the home screen of a Hindu panchang calendar. The screen holds a six-week month grid, the
 * selected day's panchang read from the SQLite table PanchHi, a month festival list read from
 * FestivalsHi, and a horoscope grid that opens a fragment. The field cal holds the displayed date.
 * setUpCalendarAdapter clones it into the static mCal to build the grid, then refills the
 * panchang, the festival list and the grid adapter; previous, next and today change cal and call
 * it again. Three ViewPager pages are kept in step with three radio buttons and their underline
 * views. Ads load in onCreate, and a share dialog renders part of the layout to an image.
 */
package prinevex.hindupanchag;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import prinevex.hindupanchag.adapter.FestivalAdapter;
import prinevex.hindupanchag.adapter.GridAdapter;
import prinevex.hindupanchag.adapter.HoroScopeAdapter;
import prinevex.hindupanchag.database.DBHelper;
import prinevex.hindupanchag.fragment.FragmentHoroscope;
import prinevex.hindupanchag.pojo.EventObjects;
import prinevex.hindupanchag.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implementing HoroScopeAdapter.IClickHandler is what routes taps in the horoscope grid to
 * onViewClick, since the adapter is built with this activity as its handler in initializeViews.
 */
public class HomeActivity extends AppCompatActivity implements HoroScopeAdapter.IClickHandler {


    private static final String TAG = "HomeActivity";
    /**
     * Six rows of seven days, so the grid always shows 42 consecutive dates, starting on the
     * Sunday on or before the 1st.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;
    /**
     * Scratch calendar rebuilt by each setUpCalendarAdapter call. After that method runs it holds
     * the day after the 42nd cell, and both the month-bound checks and the grid click handler read
     * it in that state.
     */
    public static Calendar mCal;
    /**
     * The displayed date. Previous and next shift it by whole months, today replaces it, and its
     * day of month picks which PanchHi row is shown after a month change.
     */
    public Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    private ImageView previousButton;
    private ImageView nextButton;
    private TextView currentDate;
    public ViewPager pager;
    private GridView calendarGridView;
    private ImageView share;
    /**
     * Replaced by every showDialogue call; the dialog's listeners dismiss through this field, so
     * they act on the most recently built dialog.
     */
    private Dialog dialog;
    private TextView today;
    private RadioButton radio1, radio2, radio3;
    private View view1, view2, view3;
    private LinearLayout llHeading;
    private Drawable highlightDrawable;
    /**
     * Only assigned when MainActivity.fb_main_show was true at creation; otherwise it stays null.
     */
    private InterstitialAd interstitialAdFB;
    private ListView listViewFestival;
    private TextView datenameVaaram, year_name, ayanam_ruthuvulename, monthname_paksha, suryodam_sunrise,
            suryashtam_sunset, tithi1, tithi2, nakshatram1, nakshatram2, yogam1, yogam2, karan1, karan2, karan3,
            varjam1, varjam2, durmuhurtam1, durmuhurtam2, rahu_kalam1, yamagandam1, gulikalam1,
            amrita_kalam1, amrita_kalam2, abhijit_muhurtham1, festival_name;
    /**
     * Created by showAdmobFullAd and loaded by loadAdmobAd, in that order, during onCreate; shown
     * from onViewClick.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    GridView gvHoroscope;
    private HoroScopeAdapter horoScopeAdapter;

    private int previousSelectedPosition = -1;
    private int x = -1;

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_home);
        // The Facebook interstitial is requested only while the shared MainActivity.fb_main_show
        // flag is set. Dismissing it clears the flag, so later HomeActivity instances skip this
        // ad.
        if (MainActivity.fb_main_show) {
            interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("TAG", "Interstitial ad dismissed.");
                    MainActivity.fb_main_show = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                    // The ad is shown the moment loading finishes, which can be at any point after
                    // onCreate returns.
                    interstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            });

            interstitialAdFB.loadAd();
        }
        // The ad object must be assigned before loadAdmobAd runs, because that method calls loadAd
        // on mInterstitialAdMob directly.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        MultiDex.install(this);
        // Every later step dereferences view fields, so initializeViews has to come first.
        initializeViews();
        // This call also fills the panchang for cal's date and sets a festival adapter as a side
        // effect.
        setUpCalendarAdapter();
        setGridCellClickEvents();
        setUpHoroscope();
        // Replaces the festival list that setUpCalendarAdapter just set. cal's 1-based month
        // equals the 0-based month value used there for January to November; for December that
        // value is 0 while this one is 12.
        setUpFestivalAdapter(cal.get(Calendar.MONTH) + 1);
        // Only view2 is coloured here. view1 and view3 keep their layout colours until a radio tap
        // or a page change recolours all three.
        view2.setBackgroundColor(Color.parseColor("#AF5312"));
        pager.setCurrentItem(0);
        // The adapter serves page views that already exist in the activity layout instead of
        // inflating new ones.
        pager.setAdapter(new HomeActivity.WizardPagerAdapter());
        // With three pages, a limit of 2 keeps every page attached from any position, so paging
        // never triggers destroyItem, which removes the layout's own page view.
        pager.setOffscreenPageLimit(2);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Calendar.add clamps the day of month, so 31 March minus one month becomes the
                // last day of February, and that clamped day's panchang is shown.
                cal.add(Calendar.MONTH, -1);
                setUpCalendarAdapter();
                // Runs after setUpCalendarAdapter and so overrides the next-button state it just
                // computed; stepping back a month leaves the upper bound behind.
                nextButton.setEnabled(true);

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Same clamping as the previous button: 31 January plus one month lands on the
                // last day of February.
                cal.add(Calendar.MONTH, +1);
                Log.e("Calendar.MONTH", "Calendar.MONTH" + "2");
                setUpCalendarAdapter();
                previousButton.setEnabled(true);
            }

        });
        today.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // A fresh instance drops the month offset and the day shifted by clamping;
                // setUpCalendarAdapter then recomputes both buttons' enabled state and colour.
                cal = Calendar.getInstance(Locale.ENGLISH);
                setUpCalendarAdapter();
                pager.setCurrentItem(0);
            }

        });
        share.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                showDialogue();
            }

        });
        // Each radio handler sets the selected tab's underline white and the other two to the
        // darker colour, then moves the pager. The page listener below repeats the same scheme so
        // that swiping updates the underlines too.
        radio1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                llHeading.setVisibility(View.VISIBLE);
                view2.setBackgroundColor(Color.parseColor("#AF5312"));
                view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                view3.setBackgroundColor(Color.parseColor("#AF5312"));
                pager.setCurrentItem(0);
            }
        });

        radio2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                llHeading.setVisibility(View.VISIBLE);
                view1.setBackgroundColor(Color.parseColor("#AF5312"));
                view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                view3.setBackgroundColor(Color.parseColor("#AF5312"));
                pager.setCurrentItem(1);
            }

        });
        radio3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The heading layout is hidden only for the third page; the first two show it.
                llHeading.setVisibility(View.GONE);
                view1.setBackgroundColor(Color.parseColor("#AF5312"));
                view2.setBackgroundColor(Color.parseColor("#AF5312"));
                view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                pager.setCurrentItem(2);
            }

        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onPageSelected(int position) {
                // Positions match the radio buttons: 0 is radio1, 1 is radio2, and anything else
                // is treated as the third page.
                if (position == 0) {
                    llHeading.setVisibility(View.VISIBLE);
                    view2.setBackgroundColor(Color.parseColor("#AF5312"));
                    view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    view3.setBackgroundColor(Color.parseColor("#AF5312"));
                } else if (position == 1) {
                    llHeading.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(Color.parseColor("#AF5312"));
                    view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    view3.setBackgroundColor(Color.parseColor("#AF5312"));
                } else {
                    llHeading.setVisibility(View.GONE);
                    view1.setBackgroundColor(Color.parseColor("#AF5312"));
                    view2.setBackgroundColor(Color.parseColor("#AF5312"));
                    view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The adapter was built in initializeViews, so this must run after it or the grid gets a null
     * adapter.
     */
    private void setUpHoroscope() {
        gvHoroscope.setAdapter(horoScopeAdapter);

    }

    private void showDialogue() {
        // A new undecorated dialog with a transparent window background is built on each call.
        // show() comes before the findViewById lookups, which read views from the dialog's content
        // layout.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogue);
        dialog.show();
        TextView share = dialog.findViewById(R.id.share_this_app);
        TextView rate = dialog.findViewById(R.id.rate_this_app);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView sharecontent = dialog.findViewById(R.id.share_the_content);
        sharecontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is taken from the activity's layout_to_share view, not from the
                // dialog, so it captures whatever the main screen shows at that moment.
                share(getBitmapFromView(findViewById(R.id.layout_to_share)));
            }

            @SuppressLint("WrongConstant")
            void share(Bitmap bitmap) {
                // The image goes to cache/images, which the FileProvider authority used below must
                // be configured to expose; otherwise getUriForFile throws
                // IllegalArgumentException. mkdirs returning false when the folder already exists
                // is harmless.
                File cachePath = new File(getCacheDir(), "images");
                cachePath.mkdirs(); // don't forget to make the directory
                File file = new File(cachePath, "share.jpg");
                try {
                    OutputStream stream = new FileOutputStream(file);
                    // Compressed as PNG, which is lossless and ignores the quality value of 50. A
                    // write failure is only printed, and the share intent is built regardless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Get the URI for the stored image and use an Intent to send it
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "prinevex.hindupanchag.fileprovider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The chooser target receives a content URI rather than a file path, so it needs
                // this grant to read the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
                intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "\nShared via Hindi Calendar Panchang app. Download now at\n\n" + "https://share.example/app");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                try {
                    // The dialog is dismissed before the chooser starts; if no activity handles
                    // the chooser the exception is swallowed, and the dialog is already closed.
                    dialog.dismiss();
                    startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (ActivityNotFoundException ignored) {
                }
            }

            // Renders the view into a new ARGB_8888 bitmap of its current size. The view must
            // already be laid out, since Bitmap.createBitmap throws IllegalArgumentException for a
            // zero width or height.
            private Bitmap getBitmapFromView(View view) {
                //Define a bitmap with the same size as the view
                Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                //Bind a canvas to it
                Canvas canvas = new Canvas(returnedBitmap);
                //Get the view's background
                Drawable bgDrawable = view.getBackground();
                // A fresh ARGB_8888 bitmap starts fully transparent, so filling white keeps areas
                // the view leaves undrawn from appearing transparent in the shared image.
                if (bgDrawable != null)
                    //has background drawable, then draw it on the canvas
                    bgDrawable.draw(canvas);
                else
                    //does not have background drawable, then draw white background on the canvas
                    canvas.drawColor(Color.WHITE);
                // draw the view on the canvas
                view.draw(canvas);
                //return the bitmap
                return returnedBitmap;
            }
        });
        // Shares fixed promotional text rather than an image; any exception, including a missing
        // chooser handler, is swallowed after the dialog has been dismissed.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hindi Panchang Calendar");
                    intent.putExtra(
                            android.content.Intent.EXTRA_TEXT,
                            "\nDownload Hindi Panchang and daily Rashifal app now at\n" +
                                    "https://share.example/app");
                    dialog.dismiss();
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                String app_package = getApplicationContext().getPackageName();
                Intent rate = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + app_package));
                rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Opens the store's web details page for this app's package name; the dialog
                // closes first, and a missing handler is silently ignored.
                try {
                    dialog.dismiss();
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplication().getPackageName())
                    ));
                } catch (ActivityNotFoundException ignored) {
                }


            }
        });
        // Only closes the dialog; the dialog and its listeners are rebuilt on the next share tap.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    private void initializeViews() {
        previousButton = findViewById(R.id.previous_month);
        nextButton = findViewById(R.id.next_month);
        currentDate = findViewById(R.id.display_current_date);
        calendarGridView = findViewById(R.id.calendar_grid);
        radio1 = findViewById(R.id.btn1);
        radio2 = findViewById(R.id.btn2);
        radio3 = findViewById(R.id.btn3);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        pager = findViewById(R.id.pager);
        listViewFestival = findViewById(R.id.listView2);
        datenameVaaram = findViewById(R.id.datename_vaaram);
        year_name = findViewById(R.id.year_name);
        festival_name = findViewById(R.id.festival);
        ayanam_ruthuvulename = findViewById(R.id.ayanam_ruthuvulename);
        monthname_paksha = findViewById(R.id.monthname_paksha);
        suryodam_sunrise = findViewById(R.id.suryodam_sunrise);
        suryashtam_sunset = findViewById(R.id.suryashtam_sunset);
        tithi1 = findViewById(R.id.tithi1);
        tithi2 = findViewById(R.id.tithi2);
        nakshatram1 = findViewById(R.id.nakshatram1);
        nakshatram2 = findViewById(R.id.nakshatram2);
        yogam1 = findViewById(R.id.yogam1);
        yogam2 = findViewById(R.id.yogam2);
        karan1 = findViewById(R.id.karan1);
        karan2 = findViewById(R.id.karan2);
        karan3 = findViewById(R.id.karan3);
        varjam1 = findViewById(R.id.varjam1);
        varjam2 = findViewById(R.id.varjam2);
        durmuhurtam1 = findViewById(R.id.durmuhurtam1);
        durmuhurtam2 = findViewById(R.id.durmuhurtam2);
        rahu_kalam1 = findViewById(R.id.rahu_kalam1);
        yamagandam1 = findViewById(R.id.yamagandam1);
        gulikalam1 = findViewById(R.id.gulikalam1);
        amrita_kalam1 = findViewById(R.id.amrita_kalam1);
        amrita_kalam2 = findViewById(R.id.amrita_kalam2);
        abhijit_muhurtham1 = findViewById(R.id.abhijit_muhurtham1);
        today = findViewById(R.id.today);
        share = findViewById(R.id.share);
        gvHoroscope = findViewById(R.id.gv_horoscope);
        // Passing this as the second argument registers the activity as the adapter's click
        // handler, which is how onViewClick gets called.
        horoScopeAdapter = new HoroScopeAdapter(HomeActivity.this, this);
        highlightDrawable = getResources().getDrawable(R.drawable.circlebackground);
        llHeading = findViewById(R.id.heading_layout);
    }

    /**
     * Replaces whatever is in ll_container and records the transaction under tag, so Back returns
     * to the previous screen. Any exception, such as the IllegalStateException that commit throws
     * after state is saved, is swallowed and the fragment is simply not shown.
     */
    public void openFragmentWithBack(String tag, Fragment fragment) {
        try {
            if (getSupportFragmentManager() != null && getSupportFragmentManager().beginTransaction() != null)
                getSupportFragmentManager().beginTransaction().replace(R.id.ll_container,
                        fragment).addToBackStack(tag).commit();
        } catch (Exception e) {
        }
    }


    /**
     * The list is rebuilt on every call from a fresh database query; the month is passed through
     * to getAllFutureEventsForList unchanged.
     */
    private void setUpFestivalAdapter(int month) {

        listViewFestival.setAdapter(new FestivalAdapter(this, getAllFutureEventsForList(month)));
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setUpCalendarAdapter() {
        // Builds the 42 dates for the grid from cal, sets the bounds of the month buttons, and
        // refreshes the header, the panchang, the festival list and the grid adapter. The order
        // matters: the bound checks and the festival month read mCal only after the loop has
        // advanced it.
        List<Date> dayValueInCells = new ArrayList<Date>();
        mCal = (Calendar) cal.clone();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives how many
        // days to back up. If the 1st is a Wednesday, value 4, the grid starts 3 days earlier on
        // the preceding Sunday.
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        // Each getTime call returns a new Date, so the list holds 42 distinct consecutive days. On
        // exit mCal sits on day 43, which always falls in the following month, because the grid
        // starts 0 to 6 days before the 1st and months have 28 to 31 days.
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN) {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Log.e("monthcheck", "monthcheck " + mCal.get(Calendar.MONTH) + "  " + mCal.get(Calendar.YEAR) + cal.get(Calendar.YEAR));
        // The month bounds are tested on mCal after the loop, i.e. on the day after the 42nd cell.
        // So "next" is disabled for the month whose grid runs into January 2020, not for
        // January itself.
        if (mCal.get(Calendar.MONTH) == Calendar.JANUARY && mCal.get(Calendar.YEAR) == 2020) {
            nextButton.setEnabled(false);
            previousButton.setEnabled(true);
            nextButton.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.divider), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            nextButton.setEnabled(true);
            nextButton.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        // Same rule for the lower bound: "previous" is disabled for the
        // month whose six-week grid reaches into February 2018. The else branches enable and
        // recolour the button, so Today re-enables a button that a bound had disabled.
        if (mCal.get(Calendar.MONTH) == Calendar.FEBRUARY && mCal.get(Calendar.YEAR) == 2018) {
            nextButton.setEnabled(true);
            previousButton.setEnabled(false);
            previousButton.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.divider), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            previousButton.setEnabled(true);
            previousButton.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        Log.e("days", "days " + mCal.get(Calendar.DAY_OF_MONTH) + cal.get(Calendar.DAY_OF_MONTH) + " " + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Log.d(TAG, "Number of date " + dayValueInCells.size());
        // The header is cal formatted by Utility.formatter, passed through
        // Utility.englishToHindiFormatter, then followed by cal's year.
        String currentDateString = Utility.formatter.format(cal.getTime());
        Log.e("currenttime", "currenttime " + cal.getTime());
        currentDate.setText(Utility.englishToHindiFormatter(currentDateString) + " - " + cal.get(Calendar.YEAR));
        // The PDate key is cal's exact day as dd-MM-yyyy, so day 5 of March gives 05-03 followed
        // by the four-digit year; the text must match PanchHi exactly for any row to load.
        getAndSetPanchangam(new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
        // mCal's 0-based month after the loop is the month following cal, so its value equals
        // cal's 1-based month number for January to November; a December display passes 0.
        setUpFestivalAdapter(mCal.get(Calendar.MONTH));
        Log.e("child","child  "+mCal.get(Calendar.MONTH));
        // The adapter gets the cell dates, cal for the displayed month, and every festival row,
        // not only the displayed month's rows.
        calendarGridView.setAdapter(new GridAdapter(this, dayValueInCells, cal, getAllFutureEvents()));
    }

    /**
     * Reads every FestivalsHi row with no date or month filter. FDate is parsed by
     * Utility.convertStringToDate, and the other columns go into EventObjects as raw strings. Each
     * call opens and closes its own database handle, and getColumnIndexOrThrow throws
     * IllegalArgumentException if a named column is absent.
     */
    public List<EventObjects> getAllFutureEvents() {
        List<EventObjects> events = new ArrayList<EventObjects>();
        DBHelper databaseHelper = new DBHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from FestivalsHi", null);
        // moveToFirst is false for an empty table, which leaves the list empty instead of entering
        // the do-while.
        if (cursor.moveToFirst()) {
            do {
                String displayDate = cursor.getString(cursor.getColumnIndexOrThrow("FDate"));
                events.add(new EventObjects(
                        Utility.convertStringToDate(displayDate),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalDate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Vaaram")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalMonth")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalYear")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Color"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return events;
    }

    /**
     * Filters FestivalsHi by the month text from Utility.intToMonth(month) and by cal's year, both
     * bound through ? placeholders. The year therefore follows cal even when the month argument
     * came from mCal.
     */
    public List<EventObjects> getAllFutureEventsForList(int month) {
        List<EventObjects> events = new ArrayList<EventObjects>();
        DBHelper databaseHelper = new DBHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        @SuppressLint("WrongConstant") Cursor cursor = db.rawQuery("SELECT * FROM FestivalsHi WHERE FestivalMonth=? AND FestivalYear=?",
                new String[]{Utility.intToMonth(month), String.valueOf(cal.get(Calendar.YEAR))});
        // No matching rows gives an empty list and so an empty festival view.
        if (cursor.moveToFirst()) {
            do {
                String displayDate = cursor.getString(cursor.getColumnIndexOrThrow("FDate"));
                events.add(new EventObjects(
                        Utility.convertStringToDate(displayDate),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalDate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Vaaram")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalMonth")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FestivalYear")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Color"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return events;
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getAndSetPanchangam(String onDate) {
        DBHelper databaseHelper = new DBHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        @SuppressLint("WrongConstant") Cursor cursor = db.rawQuery("SELECT * FROM PanchHi WHERE PDate=?", new String[]{onDate});
        if (cursor.moveToFirst()) {
            do {
                cursor.getString(cursor.getColumnIndexOrThrow("PDate"));
                @SuppressLint("WrongConstant") String tt1 = cursor.getString(cursor.getColumnIndexOrThrow("Tithi1"));
                @SuppressLint("WrongConstant") String tt2 = cursor.getString(cursor.getColumnIndexOrThrow("Tithi2"));
                @SuppressLint("WrongConstant") String nn1 = cursor.getString(cursor.getColumnIndexOrThrow("Nakshatram1"));
                @SuppressLint("WrongConstant") String nn2 = cursor.getString(cursor.getColumnIndexOrThrow("Nakshatram2"));
                @SuppressLint("WrongConstant") String yy1 = cursor.getString(cursor.getColumnIndexOrThrow("Yogam1"));
                @SuppressLint("WrongConstant") String yy2 = cursor.getString(cursor.getColumnIndexOrThrow("Yogam2"));
                @SuppressLint("WrongConstant") String ka1 = cursor.getString(cursor.getColumnIndexOrThrow("Karan1"));
                @SuppressLint("WrongConstant") String ka2 = cursor.getString(cursor.getColumnIndexOrThrow("Karan2"));
                @SuppressLint("WrongConstant") String ka3 = cursor.getString(cursor.getColumnIndexOrThrow("Karan3"));
                @SuppressLint("WrongConstant") String vaaram = cursor.getString(cursor.getColumnIndexOrThrow("Vaaram"));
                @SuppressLint("WrongConstant") String sunrise = cursor.getString(cursor.getColumnIndexOrThrow("Sunrise"));
                @SuppressLint("WrongConstant") String sunset = cursor.getString(cursor.getColumnIndexOrThrow("Sunset"));
                @SuppressLint("WrongConstant") String yearname = cursor.getString(cursor.getColumnIndexOrThrow("YearName"));
                @SuppressLint("WrongConstant") String month = cursor.getString(cursor.getColumnIndexOrThrow("MonthName"));
                @SuppressLint("WrongConstant") String paksha = cursor.getString(cursor.getColumnIndexOrThrow("Paksha"));
                @SuppressLint("WrongConstant") String gulika = cursor.getString(cursor.getColumnIndexOrThrow("GulikaKalam"));
                @SuppressLint("WrongConstant") String yamagandam = cursor.getString(cursor.getColumnIndexOrThrow("Yamagandam"));
                @SuppressLint("WrongConstant") String durm1 = cursor.getString(cursor.getColumnIndexOrThrow("Durmuhurtham1"));
                @SuppressLint("WrongConstant") String durm2 = cursor.getString(cursor.getColumnIndexOrThrow("Durmuhurtham2"));
                @SuppressLint("WrongConstant") String varj1 = cursor.getString(cursor.getColumnIndexOrThrow("Varjam1"));
                @SuppressLint("WrongConstant") String varj2 = cursor.getString(cursor.getColumnIndexOrThrow("Varjam2"));
                @SuppressLint("WrongConstant") String rahukalam = cursor.getString(cursor.getColumnIndexOrThrow("RahuKalam"));
                @SuppressLint("WrongConstant") String abhijit = cursor.getString(cursor.getColumnIndexOrThrow("AbhijitMuhurt"));
                @SuppressLint("WrongConstant") String amrut1 = cursor.getString(cursor.getColumnIndexOrThrow("AmritKalam1"));
                @SuppressLint("WrongConstant") String amrut2 = cursor.getString(cursor.getColumnIndexOrThrow("AmritKalam2"));
                @SuppressLint("WrongConstant") String ruthuvuname = cursor.getString(cursor.getColumnIndexOrThrow("RuthuvuName"));
                @SuppressLint("WrongConstant") String Ayanam = cursor.getString(cursor.getColumnIndexOrThrow("Ayanam"));
                @SuppressLint("WrongConstant") String festivalname = cursor.getString(cursor.getColumnIndexOrThrow("FestivalName"));
                String datename = cursor.getString(cursor.getColumnIndexOrThrow("DateName"));
                datenameVaaram.setText(datename + " - " + vaaram);
                year_name.setText(yearname);
                ayanam_ruthuvulename.setText(Ayanam + " - " + ruthuvuname);
                // The festival line, and each optional second value below it, is hidden only when
                // the column holds exactly "". A null value is not equal to "", so the view stays
                // visible with no text.
                if (Objects.equals(festivalname, "")) {
                    festival_name.setVisibility(View.GONE);
                } else {
                    festival_name.setVisibility(View.VISIBLE);
                    festival_name.setText(festivalname);
                }
                monthname_paksha.setText(month + "-" + paksha);
                suryodam_sunrise.setText("\u0938\u0942\u0930\u094D\u092F\u094B\u0926\u092F - " + sunrise);
                suryashtam_sunset.setText("\u0938\u0942\u0930\u094D\u092F\u093E\u0938\u094D\u0924 - " + sunset);
                tithi1.setText(tt1);
                // The same show-or-hide rule applies to every second or third slot; the first slot
                // of each item is always set and never hidden.
                if (Objects.equals(tt2, "")) {
                    tithi2.setVisibility(View.GONE);
                } else {
                    tithi2.setVisibility(View.VISIBLE);
                    tithi2.setText(tt2);
                }
                nakshatram1.setText(nn1);
                if (Objects.equals(nn2, "")) {
                    nakshatram2.setVisibility(View.GONE);
                } else {
                    nakshatram2.setVisibility(View.VISIBLE);
                    nakshatram2.setText(nn2);
                }
                yogam1.setText(yy1);
                if (Objects.equals(yy2, "")) {
                    yogam2.setVisibility(View.GONE);
                } else {
                    yogam2.setVisibility(View.VISIBLE);
                    yogam2.setText(yy2);
                }
                karan1.setText(ka1);
                // Karan2 is always shown; only Karan3 takes part in the hide rule.
                karan2.setText(ka2);
                if (Objects.equals(ka3, "")) {
                    karan3.setVisibility(View.GONE);
                } else {
                    karan3.setVisibility(View.VISIBLE);
                    karan3.setText(ka3);
                }
                varjam1.setText(varj1);
                if (Objects.equals(varj2, "")) {
                    varjam2.setVisibility(View.GONE);
                } else {
                    varjam2.setVisibility(View.VISIBLE);
                    varjam2.setText(varj2);
                }
                durmuhurtam1.setText(durm1);
                if (Objects.equals(durm2, "")) {
                    durmuhurtam2.setVisibility(View.GONE);
                } else {
                    durmuhurtam2.setVisibility(View.VISIBLE);
                    durmuhurtam2.setText(durm2);
                }
                rahu_kalam1.setText(rahukalam);
                yamagandam1.setText(yamagandam);
                gulikalam1.setText(gulika);
                amrita_kalam1.setText(amrut1);
                if (Objects.equals(amrut2, "")) {
                    amrita_kalam2.setVisibility(View.GONE);
                } else {
                    amrita_kalam2.setVisibility(View.VISIBLE);
                    amrita_kalam2.setText(amrut2);
                }
                abhijit_muhurtham1.setText(abhijit);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Must run after initializeViews, because it attaches the listener to calendarGridView.
     */
    @SuppressLint("WrongConstant")
    private void setGridCellClickEvents() {
        calendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The tapped cell's item text is parsed back with the deprecated Date(String)
                // constructor and reformatted as dd-MM-yyyy, the same key format
                // setUpCalendarAdapter uses for PDate. A tap only changes the panchang; cal and
                // the festival list stay as they are.
                String dateString = new SimpleDateFormat("dd-MM-yyyy").format(new Date(calendarGridView.getItemAtPosition(position).toString()));
                Log.e("clickedDate", "clickedDate" + dateString);
                getAndSetPanchangam(dateString);
                Log.e("clickedDate", "clickedDate" + dateString);
                Log.e("currentDate", "currentDate  " + mCal.get(Calendar.DAY_OF_MONTH));
                Calendar calRefresh = Calendar.getInstance(Locale.ENGLISH);
                int currentlocalMonth = calRefresh.get(Calendar.MONTH);
                Log.e("thismonth", "thismonth " + currentlocalMonth + "  " + mCal.get(Calendar.MONTH));
                // mCal lies one month past the displayed month, so this compares the displayed
                // month with the real current month. With today in December (11), (11 + 1) % 12 is
                // 0, which matches a December display whose mCal is in January. When the months
                // match nothing is done; otherwise the static GridAdapter.gridView view gets a
                // transparent background.
                if (mCal.get(Calendar.MONTH) == (currentlocalMonth + 1) % 12) {

                } else {
                    GridAdapter.gridView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    @Override
    public void onViewClick(int position) {
        DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");
        Date date = new Date();
        Bundle args;
        switch (position) {
            case 0: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));
                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                // Shows the AdMob interstitial only if one has finished loading; otherwise the
                // fragment opens with no ad.
                showAdmobInterstitial();
            }
            break;
            case 1: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));
                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 2: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();
            }
            break;
            case 3: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 4: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 5: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 6: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 7: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 8: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 9: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 10: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            case 11: {
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

            }
            break;
            default:
                args = new Bundle();
                args.putInt("position", position);
                args.putString("date", dateFormat.format(date));

                openFragmentWithBack("Horoscope", FragmentHoroscope.newInstance(args));
                showAdmobInterstitial();

                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void logSentFriendRequestEvent() {

    }

    // for admob ad
    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        // Creates and configures the interstitial without loading or showing it. The onAdClosed
        // callback requests a new ad, so a later showAdmobInterstitial call can find a loaded one.
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            public void onAdOpened() {

            }

            public void onAdClosed() {
                // Reloading after each close keeps an ad ready for the next horoscope tap.
                loadAdmobAd();

            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Loading is asynchronous; isLoaded stays false until the request completes.
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void showAdmobInterstitial() {
        // The null and isLoaded checks make a tap before any ad has arrived a no-op instead of an
        // error.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Pages are the three existing layout views page_one, page_two and page_three, looked up by
     * id. instantiateItem never adds them to the container, because they are already children of
     * the layout.
     */
    class WizardPagerAdapter extends PagerAdapter {

        public Object instantiateItem(ViewGroup collection, int position) {

            int resId = 0;
            // Only positions 0 to 2 map to a page; getCount returning 3 keeps other positions from
            // being requested.
            switch (position) {
                case 0:
                    resId = R.id.page_one;
                    break;
                case 1:
                    resId = R.id.page_two;
                    break;
                case 2:
                    resId = R.id.page_three;
                    break;
            }
            return findViewById(resId);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view from the pager. The offscreen limit of 2 set in onCreate keeps
            // paging from reaching this for the three pages.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match a view to its item.
            return view == object;
        }
    }

}
