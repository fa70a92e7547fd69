/*
 * Binds a list of Words to rows of R.layout.all, each showing the English text, a pronunciation
 * and the Uzbek text, and wires up each row's icons. SystemHelper's language type, "0" or "1",
 * decides which text is the headword and which pronunciation is shown. The first case-insensitive
 * match of mSearchText in the headword is drawn bold red. Tapping the star flips the word's
 * favorit flag and writes it through DbHelper, and the speaker builds a fresh TextToSpeech through
 * spellText. A long press copies the English text, and the share icon sends all three texts; the
 * tts field is shared by spellText, ConvertTextToSpeech and onPause.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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

import java.util.List;
import java.util.Locale;

import velnonor.grandmir.uz.uzbekkoreandictionary.R;
import velnonor.grandmir.uz.uzbekkoreandictionary.SystemHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Words;

public class AllWordsAdapter extends BaseAdapter {
    /**
     * Read by position only; the list itself is not resized here, but the favorit flag of its
     * items is changed by the star tap.
     */
    List<Words> wordsList;
    Context context;
    LayoutInflater inflater;
    private String mSearchText;
    Words word;
    int textSize;
    DbHelper dbHelper;
    ClipData clipData;
    ClipboardManager clipboardManager;
    SystemHelper mhelper;
    private ImageView valume;
    private ImageView volume;
    /**
     * Null until the first speaker tap; spellText replaces it on every tap, and onPause stops and
     * shuts down the current one.
     */
    private TextToSpeech tts;
    /**
     * textSize is the text size of all three text views in every row. mSearchText may be null or
     * empty, and then nothing is highlighted.
     */
    public AllWordsAdapter(Context context, List<Words> wordsList, int textSize, String mSearchText) {
        this.context = context;
        this.wordsList = wordsList;
        this.textSize = textSize;
        this.mSearchText=mSearchText;
        clipboardManager= (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mhelper = SystemHelper.getInstance(this.context);
        dbHelper = new DbHelper(this.context);

    }

    @Override
    public int getCount() {
        return wordsList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordsList.get(position);
    }

    /**
     * The id is just the row position, not the word's database id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Words word = wordsList.get(position);
        View rowView;
        final ViewHolder viewHolder;

        // Only a new row is inflated and has its child views looked up; a recycled row reuses the
        // holder stored in its tag. Because of this, every text and listener below is set again on
        // each call so that a reused row shows this position's word.
        if (view == null) {
            rowView = inflater.inflate(R.layout.all, null);
            viewHolder = new ViewHolder();
            viewHolder.linerumum = rowView.findViewById(R.id.linerumum);
            viewHolder.listWords = rowView.findViewById(R.id.listWords);
            viewHolder.valume = rowView.findViewById(R.id.valume);
            viewHolder.txtEng = rowView.findViewById(R.id.txtEng);
            viewHolder.txtUzb = rowView.findViewById(R.id.txtUzb);
            viewHolder.ttxTrans = rowView.findViewById(R.id.ttxTrans);
            viewHolder.imgOn = rowView.findViewById(R.id.imgOn);
            viewHolder.imgShare = rowView.findViewById(R.id.imgShare);
            rowView.setTag(viewHolder);

        } else {
            rowView = view;
            viewHolder = (ViewHolder) rowView.getTag();

        }

        // With language type "0" the English text is the headword that is matched against the
        // search, and it is paired with getLotPronounce.
        if (mhelper.getLanguageType().equals("0")) {
            String nameWordvalue = word.getEng();
            // The match ignores case and marks only the first occurrence. For example, headword
            // "Apple" and search "pp" give startPos 1 and endPos 3, so "pp" is bold red; no match
            // (startPos -1) shows plain text.
            if (mSearchText != null && !mSearchText.isEmpty() && mSearchText.length() != 0) {
                int startPos = nameWordvalue.toLowerCase().indexOf(mSearchText.toLowerCase());
                int endPos = startPos + mSearchText.length();
                if (startPos != -1) {
                    Spannable spannable = new SpannableString(nameWordvalue);
                    // A ColorStateList with a single empty state set applies red in every view
                    // state.
                    ColorStateList redColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.RED});
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, redColor, null);
                    spannable.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.txtEng.setText(spannable);
                    viewHolder.ttxTrans.setText(word.getLotPronounce());
                    viewHolder.txtUzb.setText(word.getUzb());
                } else {
                    viewHolder.txtEng.setText(nameWordvalue);
                    viewHolder.ttxTrans.setText(word.getLotPronounce());
                    viewHolder.txtUzb.setText(word.getUzb());
                }
            } else {
                viewHolder.txtEng.setText(nameWordvalue);
                viewHolder.ttxTrans.setText(word.getLotPronounce());
                viewHolder.txtUzb.setText(word.getUzb());
            }
        }

        // With language type "1" this mirrors the block above, with the Uzbek text as the headword
        // and getUzbPronounce as the pronunciation.
        if (mhelper.getLanguageType().equals("1")) {
            String nameWordvalue = word.getUzb();
            if (mSearchText != null && !mSearchText.isEmpty() && mSearchText.length() != 0) {
                int startPos = nameWordvalue.toLowerCase().indexOf(mSearchText.toLowerCase());
                int endPos = startPos + mSearchText.length();
                if (startPos != -1) {
                    Spannable spannable = new SpannableString(nameWordvalue);
                    ColorStateList redColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.RED});
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, redColor, null);
                    spannable.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.txtUzb.setText(spannable);
                    viewHolder.ttxTrans.setText(word.getUzbPronounce());
                    viewHolder.txtEng.setText(word.getEng());
                } else {
                    viewHolder.txtUzb.setText(nameWordvalue);
                    viewHolder.ttxTrans.setText(word.getUzbPronounce());
                    viewHolder.txtEng.setText(word.getEng());
                }
            } else {
                viewHolder.txtUzb.setText(nameWordvalue);
                viewHolder.ttxTrans.setText(word.getUzbPronounce());
                viewHolder.txtEng.setText(word.getEng());
            }
        }
        // setTextSize(float) reads textSize as scaled pixels (sp).
        viewHolder.txtEng.setTextSize(textSize);
        viewHolder.ttxTrans.setTextSize(textSize);
        viewHolder.txtUzb.setTextSize(textSize);

        // Both bitmaps are decoded on every getView call and are captured by the star's click
        // listener so it can swap icons later.
        final Bitmap off = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.favourite_off_copy);
        final Bitmap on = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.favourite_on);
        if (word.getFavorit() == 0) {
            viewHolder.imgOn.setImageBitmap(off);
        } else {
            viewHolder.imgOn.setImageBitmap(on);
        }
        viewHolder.imgOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(AllWordsAdapter.this.context, R.anim.anima);
                viewHolder.imgOn.startAnimation(animation);
                // A value of 1 becomes 0 and any other value becomes 1, e.g. 0 gives 1. The
                // in-memory word is updated first, and then the same value is written to the
                // database under the word's id.
                int favoritUpdate = word.getFavorit() == 1 ? 0 : 1;
                word.setFavorit(favoritUpdate);
                dbHelper.favoriteCheck(word.getId(), word.getFavorit());

                // The icon follows the new value directly, without reloading the list.
                if (favoritUpdate == 0) {
                    viewHolder.imgOn.setImageBitmap(off);

                }
                if (favoritUpdate == 1) {
                    viewHolder.imgOn.setImageBitmap(on);
                }
            }
        });
        viewHolder.valume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(AllWordsAdapter.this.context, R.anim.anima);
                viewHolder.valume.startAnimation(animation);

                // spellText looks the word up again by this captured position.
                spellText(position);

            }
        });
        viewHolder.linerumum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(AllWordsAdapter.this.context, R.anim.anima);
                viewHolder.linerumum.startAnimation(animation);
                System.out.println(((Words) getItem(position)).getEng());
                // The English text is copied whatever the language type.
                ClipData data = ClipData.newPlainText("Source Text", ((Words) getItem(position)).getEng());
                clipboardManager.setPrimaryClip(data);
                // The Snackbar text follows the language type: "0" shows the Latin-script message
                // and "1" the Cyrillic one. An empty type defaults to 0 here and to 1 below, so
                // both Snackbars are made; a non-numeric type makes parseInt throw.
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

        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(AllWordsAdapter.this.context, R.anim.anima);
                viewHolder.imgShare.startAnimation(animation);
            Intent   Shares=new Intent(Intent.ACTION_SEND);
                Shares.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Shares.setType("text/plain");
                // The texts are taken as currently shown, and toString turns a highlighted
                // headword into plain text.
                Shares.putExtra(Intent.EXTRA_TEXT, viewHolder.txtEng.getText().toString()+"\n"+viewHolder.ttxTrans.getText().toString()+"\n"+viewHolder.txtUzb.getText().toString());
                AllWordsAdapter.this.context.startActivity(Intent.createChooser(Shares, "Share via"));
            }
        });
        return rowView;

    }

    /**
     * Speaks s at once and drops anything still queued (QUEUE_FLUSH); tts must already be
     * initialised when this runs.
     */
    private void ConvertTextToSpeech(String s) {
    if(s==null||"".equals(s)) {
        tts.speak(s,TextToSpeech.QUEUE_FLUSH,null);
    }else
        tts.speak(s,TextToSpeech.QUEUE_FLUSH,null);
    }

    /**
     * Caches one row's child views so that findViewById runs only when a row is inflated; getView
     * fills only the first eight fields.
     */
    class ViewHolder {
        LinearLayout linerumum;
        ImageView valume;
        TextView txtEng;
        ListView listWords;
        TextView txtUzb;
        TextView ttxTrans;
        ImageView imgOn;
        ImageView imgShare;

        ClipboardManager clipboardManager;
        ClipData clipData;
        Button copy;

    }
    /**
     * Each call stops and shuts down the current engine and builds a new TextToSpeech. Speaking
     * happens only in onInit, once the engine reports success and the locale is usable.
     */
    private void spellText(int position) {
        final Words word=wordsList.get(position);
        // Stops and shuts down the previous engine so it neither overlaps nor outlives the new one.
        onPause();
        tts=new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            if (status==TextToSpeech.SUCCESS){
                    int result = tts.setLanguage(Locale.KOREAN);
            if(result!=TextToSpeech.LANG_MISSING_DATA && result!=TextToSpeech.LANG_NOT_SUPPORTED){
                // For either language type the Uzbek field is spoken; any other type speaks
                // nothing.
                if(SystemHelper.getInstance(context).getLanguageType().equals("0")){
                    ConvertTextToSpeech(word.getUzb());
                }
                if(SystemHelper.getInstance(context).getLanguageType().equals("1")){
                    ConvertTextToSpeech(word.getUzb());
                }

            }
    }
            }
        });
}
    /**
     * Stops speech and releases the engine. It is public so the adapter's owner can call it too;
     * the field keeps the shut-down engine until spellText replaces it.
     */
    public void onPause(){
        if(tts!=null){
            tts.stop();
            tts.shutdown();
        }
    }

}
