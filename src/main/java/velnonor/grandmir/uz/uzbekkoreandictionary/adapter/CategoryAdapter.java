/*
 * Shows categories as rows with a title and an image, and filters them by title in place. The
 * constructor copies the given list into arraylist as the full set. filter clears the caller's
 * list, refills it from that copy and then notifies the list view.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velnonor.grandmir.uz.uzbekkoreandictionary.R;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Category;

public class CategoryAdapter extends BaseAdapter {
    Context context;
    /**
     * Unfiltered copy of the references taken at construction; later changes to the caller's list
     * do not reach it.
     */
    ArrayList<Category> arraylist;
    /**
     * The list passed in is what the view shows, and filter rewrites it in place, so the caller's
     * list changes too.
     */
    List<Category> categories;
    LayoutInflater inflater;
    int sizeFont;
    private String mSearchText;
    public CategoryAdapter(Context context, List<Category> categories,String mSearchText,int sizeFont) {
        this.context = context;
        this.categories = categories;
        this.sizeFont = sizeFont;
        this.mSearchText=mSearchText;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arraylist = new ArrayList<Category>();
        this.arraylist.addAll(categories);

    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.category_adapter, null);
        }
        TextView textView = view.findViewById(R.id.cat_title);
        ImageView imageView = view.findViewById(R.id.cat_image);
        Category category = categories.get(position);

        textView.setText(category.getTitle());
        textView.setTextSize(sizeFont);
        imageView.setImageResource(category.getImage());

        return view;
    }
    /**
     * charText must not be null. Matching is a case-insensitive substring test on the title: for
     * example, titles "Fruits" and "Food" with query "FO" become "fo" and keep only "Food". An
     * empty query restores every category.
     */
    public void filter(String charText) {


        charText = charText.toLowerCase(Locale.getDefault());

        mSearchText=charText;
        categories.clear();

        if (charText.length() == 0) {

            categories.addAll(arraylist);



        } else {

            for (Category wp : arraylist) {

                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {

                    categories.add(wp);

                }

            }

        }

        notifyDataSetChanged();

    }

}
