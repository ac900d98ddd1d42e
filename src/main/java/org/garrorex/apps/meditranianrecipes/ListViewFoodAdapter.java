/*
 * Adapts a list of FoodItem to ListView rows, reusing recycled row views and filling each with the
 * recipe name, an image loaded by Picasso from the app's assets, and the favourite mark. The count
 * and the items are read from the held list on every call, so the ListView picks up changes to
 * that list when it next asks for rows. Each bound row gets a fresh click listener that carries
 * its recipe to the next screen.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows FoodItem rows: the recipe image, its name and a mark for a favourite. Tapping a row opens
 * Main2Activity with that recipe. The list is read as it is when drawn, so items added after
 * construction show too.
 */
public class ListViewFoodAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<FoodItem> foodItems;

    public ListViewFoodAdapter(Context context, ArrayList<FoodItem> foodItems) {
        this.mContext = context;
        this.foodItems = foodItems;
    }

    @Override
    public int getCount() {
        return foodItems.size();
    }

    @Override
    public Object getItem(int position) {
        return foodItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field below is set again so nothing from its
        // earlier item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listviewfooditem, parent, false);
        }
        final FoodItem item = foodItems.get(position);
        ImageView recipeImage = (ImageView) convertView.findViewById(R.id.recipieimage);
        TextView name = (TextView) convertView.findViewById(R.id.titletext);
        ImageView favMark = (ImageView) convertView.findViewById(R.id.fav);

        name.setText(item.getRecipename());
        // The asset file must be named exactly as the recipe, with .jpg added, for the image to be
        // found.
        Picasso.with(mContext).load("file:///android_asset/southeren/" + item.getRecipename() + ".jpg").into(recipeImage);
        // Calling equals on the literal keeps a null fav from throwing; it simply hides the mark.
        favMark.setVisibility("dislike".equals(item.getFav()) ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind so a recycled row opens the item it now shows,
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Main2Activity.class);
                intent.putExtra("recipie", item);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
