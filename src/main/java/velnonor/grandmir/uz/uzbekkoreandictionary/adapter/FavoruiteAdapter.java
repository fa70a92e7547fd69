/*
 * Binds favourite Words to rows of R.layout.favourite_adapter, each with the English text, a
 * pronunciation chosen by SystemHelper's language type, and the Uzbek text. Each row's back icon
 * opens WordsList for the word's category, and the speaker speaks through a freshly built
 * TextToSpeech. A long press copies the English text, and the star toggles the favorit flag in
 * DbHelper and then recreates the activity. The tts field is shared by spellText,
 * ConvertTextToSpeech and onPause, and spellText releases the previous engine before building the
 * next.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velnonor.grandmir.uz.uzbekkoreandictionary.R;
import velnonor.grandmir.uz.uzbekkoreandictionary.SystemHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.WordsList;
import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Words;

public class FavoruiteAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with its argument.
     */
    List<Words> favWords = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Serves as the Context for inflation, bitmaps, the clipboard and TTS, and is used to start
     * WordsList and to recreate itself.
     */
    Activity activity;
    int textSize;
    SystemHelper mhelper;
    DbHelper dbHelper;
    private TextToSpeech tts;
    /**
     * textSize is applied as the sp text size to all three text views in every row.
     */
    public FavoruiteAdapter(Activity activity, List<Words> favWords, int textSize) {
        this.activity = activity;
        this.favWords = favWords;
        this.textSize = textSize;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mhelper = SystemHelper.getInstance(this.activity);
        dbHelper = new DbHelper(this.activity);
    }

    @Override
    public int getCount() {
        return favWords.size();
    }

    @Override
    public Object getItem(int position) {
        return favWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the word's database id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Words fWords = favWords.get(position);
        final ViewHolder holder;

        // A new row is inflated and its views are cached in the tag; a recycled row reuses them,
        // so texts and listeners are set again below on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.favourite_adapter, null);
            holder = new ViewHolder();
            holder.txtFavEng = view.findViewById(R.id.txtFavEng);
            holder.txtFavUzbTrans = view.findViewById(R.id.txtFavUzbTrans);
            holder.txtFavUzb = view.findViewById(R.id.txtFavUzb);
            holder.imgOnFav = view.findViewById(R.id.imgOnFav);
            holder.imgBackTo = view.findViewById(R.id.imgBackTo);
            holder.valume = view.findViewById(R.id.valume);
            holder.linerumum = view.findViewById(R.id.linerumum);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Language type "0" shows getLotPronounce and "1" shows getUzbPronounce; the English and
        // Uzbek texts are the same in both cases, and nothing is highlighted.
        if (mhelper.getLanguageType().equals("0")) {
            holder.txtFavEng.setText(fWords.getEng());
            holder.txtFavUzbTrans.setText(fWords.getLotPronounce());
            holder.txtFavUzb.setText(fWords.getUzb());
        }
        if (mhelper.getLanguageType().equals("1")) {
            holder.txtFavEng.setText(fWords.getEng());
            holder.txtFavUzbTrans.setText(fWords.getUzbPronounce());
            holder.txtFavUzb.setText(fWords.getUzb());
        }
        holder.txtFavEng.setTextSize(textSize);
        holder.txtFavUzbTrans.setTextSize(textSize);
        holder.txtFavUzb.setTextSize(textSize);
        // Opens WordsList with the category id under "suzlarid" and its title under "suzlarnomi",
        // so the word must have a category.
        holder.imgBackTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int idCat = fWords.getCategory().getId();
                System.out.println(idCat);
                Intent wordsList = new Intent(FavoruiteAdapter.this.activity, WordsList.class);
                wordsList.putExtra("suzlarid", idCat);
                wordsList.putExtra("suzlarnomi", fWords.getCategory().getTitle());
                FavoruiteAdapter.this.activity.startActivity(wordsList);
            }
        });
        // Both bitmaps are decoded on every getView call and are captured by the star's listener.
        final Bitmap off = BitmapFactory.decodeResource(activity.getResources(), R.drawable.favourite_off_copy);
        final Bitmap on = BitmapFactory.decodeResource(activity.getResources(), R.drawable.favourite_on);
        if (fWords.getFavorit() == 0) {
            holder.imgOnFav.setImageBitmap(off);
        } else {
            holder.imgOnFav.setImageBitmap(on);
        }

        holder.valume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // spellText looks the word up again by this captured position.
                spellText(position);
            }
        });
        holder.linerumum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anima);
                holder.linerumum.startAnimation(animation);
                System.out.println(((Words) FavoruiteAdapter.this.getItem(position)).getEng());
                ClipData clipData = ClipData.newPlainText("Source Text", ((Words) FavoruiteAdapter.this.getItem(position)).getEng());
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);

                // Latin-script message for type 0 and Cyrillic for type 1. An empty type defaults
                // to 0 here and to 1 below, so both show; a non-numeric type makes parseInt throw.
                int value = (mhelper.getLanguageType().length() > 0) ? Integer.parseInt(mhelper.getLanguageType()) : 0;
                if (value == 0) {
                    Snackbar.make(view, "Matndan nusxa olindi." , Snackbar.LENGTH_LONG).show();
                }

                int values = (mhelper.getLanguageType().length() > 0) ? Integer.parseInt(mhelper.getLanguageType()) : 1;
                if (values == 1) {
                    Snackbar.make(view, "Матндан нусха олинди." , Snackbar.LENGTH_LONG).show();
                }
                // Returning true consumes the long press.
                return true;
            }
        });
        holder.imgOnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of 1 becomes 0 and anything else becomes 1, e.g. 1 gives 0. The word is
                // updated in memory first and then written to the database by id.
                int favoritUpdate = fWords.getFavorit() == 1 ? 0 : 1;
                fWords.setFavorit(favoritUpdate);
                dbHelper.favoriteCheck(fWords.getId(), fWords.getFavorit());

                if (favoritUpdate == 0) {
                    holder.imgOnFav.setImageBitmap(off);
                }
                if (favoritUpdate == 1) {
                    holder.imgOnFav.setImageBitmap(on);
                }
                // Recreating the activity runs its creation again, so the whole screen is rebuilt
                // after each toggle rather than only the icon changing.
                FavoruiteAdapter.this.activity.recreate();
            }
        });
        return view;
    }

    /**
     * Speaks s at once and drops anything still queued; tts must already be initialised.
     */
    private void ConvertTextToSpeech(String s) {
        if (s == null || "".equals(s)) {
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        } else
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * getView fills only linerumum, txtFavEng, txtFavUzbTrans, txtFavUzb, imgOnFav, imgBackTo and
     * valume.
     */
    class ViewHolder {
        LinearLayout linerumum;
        ListView fav_list;
        TextView txtFavEng;
        ImageView imgBackTo, imgShare, imgOn, imgOnFav;
        ListView listWords;
        TextView txtFavUzbTrans;
        TextView txtFavUzb;
        ImageView valume;
        ClipboardManager clipboardManager;
        ClipData clipData;
        Button copy;
        TextView ttxTrans;
        TextView txtUzb;
        TextView txtEng;

    }

    /**
     * Each call stops and shuts down the current engine and builds a new one. Speech runs in onInit
     * only after success and a usable locale.
     */
    private void spellText(int position) {
        final Words word = favWords.get(position);
        // Releases the previous engine so that it neither overlaps nor outlives the new one.
        onPause();
        tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Speaking goes ahead only if Locale.KOREAN is neither missing data nor
                    // unsupported.
                    int result = tts.setLanguage(Locale.KOREAN);
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // For either language type the Uzbek field is spoken; any other type
                        // speaks nothing.
                        if (SystemHelper.getInstance(activity).getLanguageType().equals("0")) {
                            ConvertTextToSpeech(word.getUzb());
                        }
                        if (SystemHelper.getInstance(activity).getLanguageType().equals("1")) {
                            ConvertTextToSpeech(word.getUzb());
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops speech and shuts the engine down. It is public so the owner can release it; the field
     * keeps the shut-down engine until spellText replaces it.
     */
    public void onPause() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }
}
