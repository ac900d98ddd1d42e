/*
 * Shows soup recipes read from a bundled JSON resource in a list, with a row of category buttons
 * that narrow it by keyword. Both loaders read and parse the whole resource, keep entries whose
 * food type contains "Soup", mark those matching a stored favourite, and store the result in a
 * shared singleton before returning it. On view creation and on every resume, the list is loaded,
 * copied through a slot-spacing loop into a new adapter and shown. A category tap instead loads
 * only the soups whose ingredients or name contain the button's label, and shows them directly.
 * The selected label and the scroll position recorded by the scroll listener are the state
 * refreshAdapter reads to choose a loader and restore the view.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends Fragment {
    /**
     * Database helper created in onCreateView. Both JSON loaders query its favourites, so they can
     * only run once the view has been created.
     */
    DatabaseHandler db;
    /**
     * Shared singleton whose food-item list is replaced by every load in this fragment; it is
     * fetched again before use in several methods.
     */
    SingeltonPattern sPattern;
    ListView listView ;

    /**
     * Ten category buttons plus the all button. Each click resets all eleven backgrounds so that
     * only the tapped one shows the selected drawable.
     */
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn_all;
    /**
     * Label of the most recently tapped button. The default matches the string refreshAdapter
     * tests, so the first resume loads the unfiltered list. Any other value is used as a
     * case-insensitive keyword filter.
     */
    String selectedType="All Recipes";

    /**
     * Loop state for the slot-spacing pass, held in fields rather than locals. Both passes reset
     * it before starting.
     */
    int itemIndex;
    /**
     * First visible row, recorded by the scroll listener and passed to setSelection after
     * refreshAdapter installs a new adapter.
     */
    int scrollPosition;
    int extraSlots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the view and an initial list. Order matters here. db must exist before any loader
     * runs, because each loader queries favourites for every soup. The buttons must be found
     * before scrollview_click_buttons attaches listeners to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view= inflater.inflate(R.layout.fragment_one, container, false);
        db = new DatabaseHandler(getContext());

        btn1= (Button) view.findViewById(R.id.btn1);
        btn2= (Button) view.findViewById(R.id.btn2);
        btn3= (Button) view.findViewById(R.id.btn3);
        btn4= (Button) view.findViewById(R.id.btn4);
        btn5= (Button) view.findViewById(R.id.btn5);
        btn6= (Button) view.findViewById(R.id.btn6);
        btn7= (Button) view.findViewById(R.id.btn7);
        btn8= (Button) view.findViewById(R.id.btn8);
        btn9= (Button) view.findViewById(R.id.btn9);
        btn10= (Button) view.findViewById(R.id.btn10);
        btn_all= (Button) view.findViewById(R.id.btn_all);


        sPattern = SingeltonPattern.getInstance();
        // The returned list is discarded. The call still rereads the resource and replaces the
        // singleton's list, which the next statement overwrites with the result of a second full
        // load.
        loadJSONFromAsset();

        sPattern.setFoodItems(loadJSONFromAsset());

        ArrayList<FoodItem> tempFoodItems = sPattern.getFoodItems();
        ArrayList<FoodItem> finalFoodItems = new ArrayList<>();
        Log.d("foodItemsbreak",Integer.toString(tempFoodItems.size()));

        listView = (ListView )view.findViewById(R.id.listView);

        // Trace with four items: the bound starts at 4+1=5. Slot 0 is skipped without growing it,
        // and slots 1 and 2 take items 0 and 1. Slot 3 is skipped and raises the bound to 6, then
        // slots 4 and 5 take items 2 and 3, and the loop stops at 6. Each skipped multiple of
        // three past zero adds one slot, so every source item is copied once, in order.
        extraSlots = 1;
        itemIndex = 0;
        // The adapter receives finalFoodItems before the loop fills it, and it is set on the list
        // view only after the loop finishes.
        ListViewFoodAdapter foodAdapter = new ListViewFoodAdapter(getActivity(), finalFoodItems);

        // every third slot is skipped
        for(int i = 0; i<tempFoodItems.size()+extraSlots;i++){
            if(i%3==0){
                if(i>0) {
                    extraSlots++;
                }
            }
            else{
                finalFoodItems.add(tempFoodItems.get(itemIndex));
                itemIndex++;
            }
        }
        listView.setAdapter(foodAdapter);

        scrollview_click_buttons();

        // A row tap only asks the list's current adapter to redraw. The adapter is read from the
        // parent rather than captured, so this still reaches the adapter a button installed later.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListViewFoodAdapter r = (ListViewFoodAdapter) parent.getAdapter();
                r.notifyDataSetChanged();
            }
        });

        // Only the first visible row is tracked; the state-change callback has nothing to do.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });


        return view;
    }
    /**
     * Reads the whole raw resource as one UTF-8 string, parses the "Southern" array and turns each
     * entry whose food type contains "Soup" into a FoodItem. It also replaces the singleton's list
     * with the result before returning it.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        ArrayList<FoodItem> foodItemsList = new ArrayList<>();
        String json = null;
        try {
            Resources res = getResources();
            InputStream inputStream = res.openRawResource(R.raw.southeren);
            // The buffer is sized from available() and filled by a single read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer,"UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A read failure returns null instead of an empty list, and the singleton is not
            // updated in that case.
            return null;
        }
        try {
            sPattern = SingeltonPattern.getInstance();
            JSONObject obj = new JSONObject(json);
            // A missing "Southern" key throws JSONException, which leaves the returned list empty.
            JSONArray m_jArry = obj.getJSONArray("Southern");//getting array
            for(int i = 0; i < m_jArry.length(); i++) {  //forloop through the objects.
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String foodType= jo_inside.getString("Food Type");
                // Case-sensitive substring test: a food type of "Hearty Soup" passes, while "soup"
                // or "Stew" does not.
                if (foodType.contains("Soup")) {
                    FoodItem mpItem = new FoodItem();
                    // The pattern splits on both \n and \r\n line ends, so "1 onion\r\n2 carrots"
                    // gives "1 onion" and "2 carrots" with no trailing carriage return.
                    String[] Lines = (jo_inside.getString("Ingredients")).split("\\r?\\n");
                    mpItem.setIngredientsArray(Lines);

                    mpItem.setRecipename(jo_inside.getString("Recipe Name"));
                    mpItem.setIngredients(jo_inside.getString("Ingredients"));
                    mpItem.setMethod(jo_inside.getString("Method"));
                    mpItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                    mpItem.setMealType(jo_inside.getString("Meal Type"));
                    mpItem.setFoodType(jo_inside.getString("Food Type"));
                    mpItem.setServings(jo_inside.getString("No. of Servings"));
                    mpItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                    mpItem.setNutriInfo(jo_inside.getString("Nutritional Information"));
                    // The JSON key for this field comes from a string resource, so each entry
                    // needs a key equal to that resource's value, or getString throws.
                    mpItem.setPremState(jo_inside.getString(getResources().getString(R.string.premStat)));


                    // Favourites are fetched again for each soup entry, not once per load.
                    ArrayList<favouriteobject> userFavList = db.getAllFavourite();
                    if(userFavList!=null) {

                        for (int l = 0; l < userFavList.size(); l++) {
                            // The test is whether the favourite's name contains the recipe name,
                            // both lowercased in the default locale. A favourite "Tomato Soup with
                            // Basil" marks the recipe "Tomato Soup", but a favourite "Tomato" does
                            // not.
                            if (userFavList.get(l).getRecipeName().toLowerCase(Locale.getDefault()).contains(jo_inside.getString("Recipe Name").toLowerCase(Locale.getDefault()))) {
                                // Any match sets fav to "dislike"; several matches set the same
                                // value. Entries without a match keep whatever value FoodItem
                                // starts with.
                                mpItem.setFav("dislike");
                            }
                        }
                    }

                    foodItemsList.add(mpItem);
                }
            }
        } catch (JSONException e) {
            // The first entry missing a key, or a malformed document, ends the whole loop. Soups
            // added before it are kept, and the one being built is dropped because it is added
            // last.
            e.printStackTrace();
        }
        // The singleton receives the list even when parsing stopped early.
        sPattern.setFoodItems(foodItemsList);


        return foodItemsList;
    }


    /**
     * Shows the category-filtered list directly, without the slot-spacing pass used by
     * onCreateView and refreshAdapter. loadSelectedTypeFromAsset also replaces the singleton list.
     */
    public void setUpAdapter() {
        ArrayList<FoodItem> itemArrayList = loadSelectedTypeFromAsset();
        ListViewFoodAdapter catogoryAdapater = new ListViewFoodAdapter(getActivity(), itemArrayList);
        // The new adapter replaces the old one outright, and scrollPosition is not applied here,
        // unlike in refreshAdapter.
        listView.setAdapter(catogoryAdapater);
    }


    /**
     * Marks the all button as selected at start and attaches a click listener to each of the
     * eleven buttons. The ten category listeners share one pattern: plain background on every
     * other button, then the selected background and white text on the tapped one. Each then
     * stores its label in selectedType and calls setUpAdapter.
     */
    public void scrollview_click_buttons() {
        btn_all.setBackgroundResource(R.drawable.round_corner_bg_selected);

        btn_all.setTextColor(Color.WHITE);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn1.setTextColor(Color.WHITE);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                // The button's visible label is the filter keyword, so changing a label in the
                // layout changes which recipes match.
                selectedType = btn1.getText().toString();
                setUpAdapter();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn2.setTextColor(Color.WHITE);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);


                selectedType = btn2.getText().toString();
                setUpAdapter();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn3.setTextColor(Color.WHITE);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);

                selectedType = btn3.getText().toString();
                setUpAdapter();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn4.setTextColor(Color.WHITE);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);

                selectedType = btn4.getText().toString();

                setUpAdapter();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn5.setTextColor(Color.WHITE);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setTextColor(Color.WHITE);
                selectedType = btn5.getText().toString();

                setUpAdapter();
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn6.setTextColor(Color.WHITE);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                selectedType = btn6.getText().toString();

                setUpAdapter();
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn7.setTextColor(Color.WHITE);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);

                selectedType = btn7.getText().toString();
                setUpAdapter();
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn8.setTextColor(Color.WHITE);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                // Only this listener rewrites the all button's label, and it sets the exact string
                // that refreshAdapter treats as unfiltered.
                btn_all.setText("All Recipes");
                selectedType = btn8.getText().toString();

                setUpAdapter();
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn9.setTextColor(Color.WHITE);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                selectedType = btn9.getText().toString();

                setUpAdapter();
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn10.setTextColor(Color.WHITE);
                btn_all.setBackgroundResource(R.drawable.butten_bg);
                selectedType = btn10.getText().toString();
                setUpAdapter();
            }
        });

        // Reloads the full soup list and shows it without the slot-spacing pass. Its label becomes
        // selectedType, so a resume shows all soups too.
        btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundResource(R.drawable.butten_bg);
                btn2.setBackgroundResource(R.drawable.butten_bg);
                btn3.setBackgroundResource(R.drawable.butten_bg);
                btn4.setBackgroundResource(R.drawable.butten_bg);
                btn5.setBackgroundResource(R.drawable.butten_bg);
                btn6.setBackgroundResource(R.drawable.butten_bg);
                btn7.setBackgroundResource(R.drawable.butten_bg);
                btn8.setBackgroundResource(R.drawable.butten_bg);
                btn9.setBackgroundResource(R.drawable.butten_bg);
                btn10.setBackgroundResource(R.drawable.butten_bg);
                btn_all.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn_all.setTextColor(Color.WHITE);
                selectedType = btn_all.getText().toString();
                // This load also replaces the singleton's list. Its result goes to the adapter
                // without passing through the spacing loop.
                ArrayList<FoodItem> foodItemsList = loadJSONFromAsset();
                ListViewFoodAdapter adapt = new ListViewFoodAdapter(getActivity(), foodItemsList);
                listView.setAdapter(adapt);
            }
        });
    }

    /**
     * Nested callback type with a single no-argument method.
     */
    public interface YourFragmentInterface {

        void fragmentBecameVisible();

    }
    /* Loads the soup recipes whose ingredients or name contain the selected type */
    public ArrayList<FoodItem> loadSelectedTypeFromAsset() {
        // Repeats loadJSONFromAsset's reading, parsing, favourite marking and singleton update,
        // with one extra keyword test for each soup.
        ArrayList<FoodItem> foodItemsList = new ArrayList<>();
        String json = null;
        try {
            Resources res = getResources();
            InputStream inputStream = res.openRawResource(R.raw.southeren);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer,"UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // As in the unfiltered loader, a read failure returns null and leaves the singleton as
            // it was.
            return null;
        }
        try {
            sPattern = SingeltonPattern.getInstance();
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");//getting array
            for(int i = 0; i < m_jArry.length(); i++) {  //forloop through the objects.
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String foodType= jo_inside.getString("Food Type");

                if (foodType.contains("Soup")) {
                    String ingredients = jo_inside.getString("Ingredients").toLowerCase(Locale.getDefault());
                    String recipeName = jo_inside.getString("Recipe Name").toLowerCase(Locale.getDefault());
                    // Both sides are lowercased, so the match is case-insensitive and by
                    // substring. With selectedType "Bean", ingredients "2 cups green beans" match
                    // through "beans", and so does a recipe named "Black Bean Soup". A soup whose
                    // ingredients and name both lack the keyword is dropped.
                    if (ingredients.contains(selectedType.toLowerCase())||(recipeName.contains(selectedType.toLowerCase()))) {

                        FoodItem mpItem = new FoodItem();
                        String[] Lines = (jo_inside.getString("Ingredients")).split("\\r?\\n");
                        mpItem.setIngredientsArray(Lines);
                        mpItem.setRecipename(jo_inside.getString("Recipe Name"));
                        mpItem.setIngredients(jo_inside.getString("Ingredients"));
                        mpItem.setMethod(jo_inside.getString("Method"));
                        mpItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                        mpItem.setMealType(jo_inside.getString("Meal Type"));
                        mpItem.setFoodType(jo_inside.getString("Food Type"));
                        mpItem.setServings(jo_inside.getString("No. of Servings"));
                        mpItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                        mpItem.setNutriInfo(jo_inside.getString("Nutritional Information"));
                        mpItem.setPremState(jo_inside.getString(getResources().getString(R.string.premStat)));


                        // Favourites are queried again for each soup that passes the keyword test.
                        ArrayList<favouriteobject> userFavList = db.getAllFavourite();
                        if (userFavList != null) {

                            for (int l = 0; l < userFavList.size(); l++) {
                                if (userFavList.get(l).getRecipeName().toLowerCase(Locale.getDefault()).contains(jo_inside.getString("Recipe Name").toLowerCase(Locale.getDefault()))) {
                                    mpItem.setFav("dislike");
                                }
                            }
                        }

                        foodItemsList.add(mpItem);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop here too, keeping the matches already added.
            e.printStackTrace();
        }
        // The singleton now holds only the filtered soups, replacing any unfiltered list.
        sPattern.setFoodItems(foodItemsList);


        return foodItemsList;
    }


    /*
       Update Fragment when resumed onto the screen
     */
    @Override
    public void onResume() {
        // Runs before super.onResume, so the list is rebuilt each time the fragment returns to the
        // foreground. On first display this follows onCreateView, so the resource is loaded again
        // right after the initial build.
        refreshAdapter();
        super.onResume();
    }

    /**
     * Rebuilds the list for the current selectedType, runs the slot-spacing pass on it, and
     * restores the last recorded scroll position.
     */
    public void refreshAdapter() {
        sPattern = SingeltonPattern.getInstance();
        // Exact comparison with the default label: any other value, including a different casing,
        // takes the filtered path.
        if(selectedType.contentEquals("All Recipes")) {

            // As in onCreateView, this result is discarded and the next statement loads again, so
            // the singleton ends up holding the second load.
            loadJSONFromAsset();

            sPattern.setFoodItems(loadJSONFromAsset());
        }else{
            // Unlike setUpAdapter, this path sends the filtered result through the spacing pass
            // before display.
            sPattern.setFoodItems(loadSelectedTypeFromAsset());
        }
        ArrayList<FoodItem> tempFoodItems = sPattern.getFoodItems();
        ArrayList<FoodItem> finalFoodItems = new ArrayList<>();
        Log.d("foodItemsbreak",Integer.toString(tempFoodItems.size()));


        ListViewFoodAdapter foodAdapter = new ListViewFoodAdapter(getActivity(), finalFoodItems);
        // Resetting is needed because the fields keep the previous pass's values. A stale
        // extraSlots of 3 with itemIndex at 4 on a four-item list would raise the bound and make
        // get(4) throw.
        extraSlots = 1;
        itemIndex = 0;

        for(int i = 0; i<tempFoodItems.size()+extraSlots;i++){
            if(i%3==0){
                if(i>0) {
                    extraSlots++;
                }
            }
            else{
                finalFoodItems.add(tempFoodItems.get(itemIndex));
                itemIndex++;
            }
        }
        listView.setAdapter(foodAdapter);
        // scrollPosition is the first visible row of whichever list was shown last, so after a
        // filter change it can point at a different recipe.
        listView.setSelection(scrollPosition);


    }

}
