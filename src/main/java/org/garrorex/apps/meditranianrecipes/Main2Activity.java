/*
 * Shows one recipe that arrives in the launching Intent as a serialized FoodItem, and lets the
 * user act on it. onCreate reads the recipe, builds one row per ingredient, finds the remaining
 * views and fills them, then loads the ads and sets the favourite button. Each ingredient row has
 * a plus or minus icon that adds that ingredient to the shopping list in DatabaseHandler or
 * removes it, and the Snackbar it shows can open ShoppingListActivity. The favourite button adds
 * the recipe to the favourites table or removes it, then pushes the new list into the
 * SingeltonPattern instance. A dialog changes the size and colour of the method text, and an
 * interstitial ad is shown when the method screen is opened.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main2Activity extends AppCompatActivity {
    ImageView textsettingicon, mealTypeImage, ingredientIcon, foodTypeImage,  imageView1, imageView2, imageView3,lastIngredientIcon;
    TextView recipeName, nutritiions, ingredients, servings, time, calorieBudget, calorieLabel, calorieValue,method, ingredientCount, title,mealTypeText,ingredientTypeText,foodTypeText,productdetail;
    ArrayList<ShoppingItem> sItemglobal;
    Context mContext;
    /**
     * alreadyAdded is shared by the favourite click handler and enableDisableFav_Button, and each
     * of them sets it while matching the recipe name; minusFlag and plusFlag are only written by
     * the ingredient click handler.
     */
    boolean minusFlag, alreadyAdded, plusFlag;
    int i;
    Button fav_btn;
    String[] ingredientArray;
    FoodItem fItem;
    List taskList;
    BillingProcessor bp;
    private InterstitialAd interstitial;
    LayoutInflater inflater;
    ImageView recipeImage;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Each drawable here fills one cell of the colour grid, and a tap on cell i applies
     * colorIDs[i], so the two arrays must stay the same length and order (nine entries each).
     */
    Integer[] imageIDs = {
            R.drawable.first, R.drawable.second, R.drawable.third, R.drawable.fourth,R.drawable.sixth, R.drawable.seventh, R.drawable.eighth, R.drawable.nineth, R.drawable.tenth};
    String[] colorIDs = {"#0099cc","#000000", "#7d4b4b", "#9fc05a", "#ff8b5a", "#ff4081", "#ffce00","#684D91", "#63ffbb"};
    InterstitialAd mInterstitialAd;
    /**
     * seekbarvalue is the text size passed to method.setTextSize, which TextView reads as scaled
     * pixels; onCreate starts it at 12.
     */
    int resourceID,seekbarvalue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mealTypeImage=(ImageView) findViewById(R.id.mealtypeimg);
        foodTypeImage=(ImageView) findViewById(R.id.foodtypeimg);
        calorieBudget=(TextView) findViewById(R.id.ccal);
        foodTypeText=(TextView) findViewById(R.id.foodtypetext);
        ingredientTypeText=(TextView) findViewById(R.id.mealtype);
        fav_btn=(Button)findViewById(R.id.fav);
        mealTypeText = (TextView)findViewById(R.id.mealtypetext);
        // The interstitial is requested at creation so it has time to load before showInterstitial
        // is called from the method button.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        Intent intent = getIntent();
        // The key "recipie" must match the key the caller used; if the extra is missing, fItem is
        // null and the next line throws.
        fItem = (FoodItem) intent.getSerializableExtra("recipie");
        // The regex splits on both "\n" and "\r\n", so each nutrition line becomes one element;
        // setValues reads element 0 for the calorie figure.
        ingredientArray = fItem.getNutriInfo().split("\\r?\\n");
        // mContext must be set before addIngredients, because that method opens DatabaseHandler
        // with it.
        mContext = this;
        addIngredients(fItem);
        initializeView();
        // setValues writes into views found by initializeView, so the two calls must stay in this
        // order; productdetail is also found there, which is why its text is set only afterwards.
        setValues();
        productdetail.setText(fItem.getRecipename());
        setSupportActionBar(toolbar);


        seekbarvalue=12;
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.admainView);
        AdRequest nativeadRequest = new AdRequest.Builder().build();
        mAdView.loadAd(nativeadRequest);


       // Needs fItem and fav_btn, both assigned above, and switches the button to the dislike
       // image when the recipe is already stored as a favourite.
       enableDisableFav_Button();


        //added for favourite


        fav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click reads every favourite, then either inserts the recipe or deletes the
                // matching rows, so one button toggles the state.
                DatabaseHandler db = new DatabaseHandler(mContext);
                favouriteobject f_obj = new favouriteobject();
                f_obj.setRecipeName(fItem.getRecipename());
                ArrayList<favouriteobject> favourites = db.getAllFavourite();

                // this case execute when nothing is marked as favourite
                if (favourites.size() == 0) {
                    add_fav(f_obj);
                    fav_btn.setBackgroundResource(R.drawable.dislike);


                }

                //Already there are favourites;

                //Handling all favourites
                if (favourites.size() > 0) {
                    //checking already exist

                    String language = Locale.getDefault().getLanguage();
                    // Both branches do the same matching: names are lower-cased in the default
                    // locale and compared with contentEquals, and every matching row is deleted,
                    // duplicates included.
                    if (language.startsWith("ru")) {
                        alreadyAdded = false;
                        for (int i = 0; i < favourites.size(); i++) {
                            if (favourites.get(i).getRecipeName().toLowerCase((Locale.getDefault())).contentEquals(fItem.getRecipename().toLowerCase((Locale.getDefault())))) {
                                alreadyAdded = true;
                                db.deleteFavourite(favourites.get(i));
                                fav_btn.setBackgroundResource(R.drawable.like);

                            }
                        }
                    } else {
                        alreadyAdded = false;
                        for (int i = 0; i < favourites.size(); i++) {
                            if (favourites.get(i).getRecipeName().toLowerCase((Locale.getDefault())).contentEquals(fItem.getRecipename().toLowerCase((Locale.getDefault())))) {
                                alreadyAdded = true;
                                fav_btn.setBackgroundResource(R.drawable.like);
                                db.deleteFavourite(favourites.get(i));


                            }
                        }
                    }

                    // No stored name matched this recipe, so it is added and the button shows
                    // dislike.
                    if (!alreadyAdded) {
                        add_fav(f_obj);
                        fav_btn.setBackgroundResource(R.drawable.dislike);


                    }
                }
                // The singleton is refreshed from a new database read, so it reflects the add or
                // delete that just happened.
                SingeltonPattern p = SingeltonPattern.getInstance();
                p.setFavRecipes(db.getAllFavourite());
            }
        });
    }



        //Show method and ingredient quantity
    public void method_btn_click(View v)
    {
        // MethodNutriDetail gets the same FoodItem under the same "recipie" key; the interstitial
        // is requested after startActivity, so it appears over the new screen.
        Intent intent=new Intent(Main2Activity.this,MethodNutriDetail.class);
        intent.putExtra("recipie",fItem);
        startActivity(intent);
        showInterstitial();

    }
    /**
     * If the ad is loaded it is shown, otherwise a new request starts. The listener is replaced on
     * every call and requests the next ad once the shown one is closed.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise request a new one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        //prepare the next interstitial ad for display.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    //Add Db operation
    public void add_fav(favouriteobject f_obj) {
        // Opens a new DatabaseHandler for each insert.
        DatabaseHandler db = new DatabaseHandler(mContext);
        Log.d("Insert: ", "Inserting ..");
        db.addFavourite(f_obj);
        Log.d("Reading: ", "Reading all contacts..");
    }

    //intiialize all view
        public void initializeView(){
            // Finds the views that setValues fills, and connects the text settings icon to the
            // size and colour dialog.
            servings=(TextView)findViewById(R.id.mealtypevalue);
            calorieValue=(TextView)findViewById(R.id.foodtypevalue);
            method=(TextView)findViewById(R.id.method);
            recipeImage=(ImageView)findViewById(R.id.recipieimage);
            recipeName=(TextView)findViewById(R.id.titletext);
            nutritiions=(TextView)findViewById(R.id.nutritionalfacts);
            productdetail=(TextView)findViewById(R.id.product_details_title);
            textsettingicon=(ImageView)findViewById(R.id.textsettingsicon);
            textsettingicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seekbarTextSize();
                }
            });
        }

        //fill all the array item which we received via intent
        public void setValues(){
            CharSequence result = Html.fromHtml("<sup>five</sup>/<sub>9</sub>");
           SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("\n");
            builder.append(result);
            builder.append("\n");
            List<String> numbers = new ArrayList<String>();
            // Matches quantities in the ingredient text: a whole number of up to five digits,
            // optionally followed by a decimal part of up to three digits or by a fraction with an
            // optional whole part. For example "2", "1.5", "3/4" and "1 1/2" each count as one
            // match, and the matches are collected into numbers.
            Pattern pattern = Pattern.compile( "\\d{1,5}([.]\\d{1,3}|(\\s\\d{1,5})?[/]\\d{1,3})?" );
            Matcher matcher = pattern.matcher( fItem.getIngredients() );

            while ( matcher.find() ) {
                numbers.add( matcher.group() );
            }
            // Deletes every non-digit from the first nutrition line, so "Calories: 320 kcal"
            // becomes "320"; any other digits on that line are joined on, so "320 kcal, 15g" gives
            // "32015".
            String val = ingredientArray[0].replaceAll("\\D+","");
            servings.setText( fItem.getServings());
            calorieValue.setText(val+" calories");
            recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

            recipeName.setText(fItem.getRecipename());
            nutritiions.setText(fItem.getNutriInfo());
            // The image is loaded from the app's assets by recipe name, so the file must be named
            // exactly as the recipe with ".jpg" added.
            Picasso.with(mContext).load("file:///android_asset/southeren/"+fItem.getRecipename()+".jpg").into(recipeImage);
            calorieBudget.setText(fItem.getCaloriesBudget());
            foodTypeText.setText(fItem.getFoodType());
            ingredientTypeText.setText(fItem.getIngredientType());
            mealTypeText.setText(fItem.getMealType());

            // A switch on a null String throws; any value other than Lunch or Dinner keeps the
            // image set in the layout.
            switch(fItem.getMealType())
            {
                case "Lunch":
                    mealTypeImage.setImageResource(R.drawable.lunch);
                    break;
                case "Dinner":
                    mealTypeImage.setImageResource(R.drawable.dinner);
                    break;
            }
            method.setText(fItem.getMethod());
        }

    //Handling all engredient list items dynamically
        public void addIngredients(final FoodItem fItem) {
            // Inflates one ingredientitem row for each entry of the ingredients array and appends
            // the rows to optionlist in array order.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LinearLayout layout = (LinearLayout) findViewById(R.id.optionlist);

            final String[] options = fItem.getIngredientsArray();
            //inflate a row for each ingredient and add it to the option list
            for (int i = 0; i < fItem.getIngredientsArray().length; i++) {
                View view = inflater.inflate(R.layout.ingredientitem, layout, false);

                //Getting referance of view
                final TextView ingredientText = (TextView) view.findViewById(R.id.text);
                final ImageView ingredientIcon = (ImageView) view.findViewById(R.id.button);

//Checking ingredient item is present in database or not; as per situation setting plus and minus icon and handling db opertions
                DatabaseHandler db = new DatabaseHandler(mContext);
                // Called with the ingredient text; a non-empty result means the ingredient is
                // already on the shopping list.
                ArrayList<ShoppingItem> shoppingItemList = db.getRecipeName(options[i]);

                // Lines containing ':' that are not already listed get no icon and no tag, so a
                // click on them matches neither branch of the click handler and does nothing.
                if (shoppingItemList.size() == 0 && !fItem.getIngredientsArray()[i].contains(":")) {
                    ingredientIcon.setImageResource(R.drawable.plus);
                    ingredientIcon.setTag("positive");
                }
                if (shoppingItemList.size() > 0) {
                    ingredientIcon.setImageResource(R.drawable.minus);
                    ingredientIcon.setTag("negative");
                }
//add and remove an ingredient item to db
                final int index = i;
                // After the loop this holds the last row's icon; each click then overwrites it
                // with the icon that was tapped.
                lastIngredientIcon = ingredientIcon;
                ingredientIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        lastIngredientIcon = ingredientIcon;
                        DatabaseHandler db = new DatabaseHandler(mContext);
                        ArrayList<ShoppingItem> shoppingItemList = new ArrayList<ShoppingItem>();

                        // Without justAdded, an icon that the first branch has just tagged
                        // "negative" would match the second branch in the same click and be
                        // removed again.
                        boolean justAdded = false;
                        if (ingredientIcon.getTag() == "positive") {
                            ingredientIcon.setImageResource(R.drawable.minus);
                            minusFlag = true;
                            plusFlag = false;

                            //getting information from item against resipe index
                            ShoppingItem shoppingItem = new ShoppingItem(fItem.getRecipename(), options[index]);
                            //Adding item to db
                            add(shoppingItem, v);
                            ingredientIcon.setTag("negative");
                            justAdded = true;
                        }
                        if (ingredientIcon.getTag() == "negative" && justAdded == false) {
                            ingredientIcon.setImageResource(R.drawable.plus);
                            //getting information from item against resipe index
                            shoppingItemList = db.getRecipeName(options[index]);
                            //Deleting item from Db
                            delete(shoppingItemList, v);
                            ingredientIcon.setTag("positive");
                        }
                    }
                });

                //opening ingredient_item into the list
                ingredientText.setText(options[i]);
                //When line contains ':' making it as bold
                if (fItem.getIngredientsArray()[i].contains(":") && fItem.getIngredientsArray()[i].contains("")) {
                    ingredientText.setTypeface(Typeface.DEFAULT_BOLD);
                }
                layout.addView(view);
            }
        }
    //Add when user pressed (+) and opening view shopping below icon when pressed
    public void add(ShoppingItem shoppingItem, View v) {
        // Inserts the item, then shows a Snackbar whose action opens ShoppingListActivity; the
        // HTML font tags colour the message and the action text.
        DatabaseHandler db = new DatabaseHandler(mContext);

        Log.d("Insert: ", "Inserting ..");
        db.addContact(shoppingItem);

        Log.d("Reading: ", "Reading all contacts..");
        Snackbar.make(v, Html.fromHtml("<font color=\"#ffffff\">Ingredient Added</font>"), Snackbar.LENGTH_LONG).setAction(Html.fromHtml("<font color=\"#b4ac01\">View Shopping List</font>"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Main2Activity.this,ShoppingListActivity.class);
                startActivity(intent);
            }
        }).show();
    }

    //Delete when user pressed ( - )and opening view shopping list below icon when pressed
    public void delete(ArrayList<ShoppingItem> shoppingitem, View v) {
        // Deletes each row in the list; an empty list deletes nothing, and the Snackbar is still
        // shown.
        DatabaseHandler db = new DatabaseHandler(mContext);

        if (shoppingitem.size()>0) {
            for (int i=0;i<shoppingitem.size();i++)
                db.deleteContact(shoppingitem.get(i));

        }
        Snackbar.make(v, "Ingredient Item deleted", Snackbar.LENGTH_LONG)
                .setAction("View List", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Main2Activity.this, ShoppingListActivity.class);
                        startActivity(i);
                    }
                }).show();
    }

    //Textseeting dailog

    public void seekbarTextSize() {

        // Builds a dialog with a seek bar for text size and a grid of colour swatches, and both
        // act only on the method TextView.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customLayout = inflater.inflate(R.layout.textsizedialoge, (ViewGroup) findViewById(R.id.root));
        SeekBar seekBar = (SeekBar) customLayout.findViewById(R.id.textsizeseekbar);
        // The range is 0 to 40. Positions of 10 or less map to 12, so dragging to 8 gives 12 and
        // dragging to 25 gives 25. The value is applied only when Set is pressed, but it is kept
        // in seekbarvalue even after Cancel.
        seekBar.setMax(40);
        seekBar.setProgress(seekbarvalue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i>10)
                {
                    seekbarvalue=i;
                }
                else {
                    seekbarvalue=12;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the method text is resized.
                method.setTextSize(seekbarvalue);

            }
        });
        builder.setNegativeButton("Cancel", null);


        // A colour tap applies at once, so it stays even if the dialog is then cancelled.
        GridView gridview = (GridView) customLayout.findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Set The Text Colour change
                method.setTextColor(Color.parseColor(colorIDs[i]));
            }
        });
        builder.setView(customLayout);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    //image Adapter Class for Grid Layout (by setting background of images)
    public class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageIDs.length;
        }

        @Override
        public Object getItem(int i) {
            // The position itself is returned as the item, and the click handler uses the same
            // position.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView imageView;
            // A view handed back by the grid is reused, and only its image is replaced.
            if (view == null) {
                imageView = new ImageView(Main2Activity.this);

                //fixed cell size in pixels
                imageView.setLayoutParams(new AbsListView.LayoutParams(185, 185));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setPadding(5, 5, 5, 5);
            } else {
                imageView = (ImageView) view;
            }

            imageView.setImageResource(imageIDs[position]);
            return imageView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

    }

   /**
    * Only sets the dislike image when a stored name matches, ignoring case in the default locale;
    * otherwise the button keeps the background from the layout.
    */
   public void enableDisableFav_Button()
   {
       //checking database for appearing necesssary button
       DatabaseHandler db = new DatabaseHandler(mContext);
       ArrayList<favouriteobject> favourites = db.getAllFavourite();

           //checking already exist

            for (int i = 0; i < favourites.size(); i++) {

                if (fItem.getRecipename().toLowerCase((Locale.getDefault())).contentEquals(favourites.get(i).getRecipeName().toLowerCase((Locale.getDefault())))) {
                    alreadyAdded = true;
                    fav_btn.setBackgroundResource(R.drawable.dislike);

                }
            }

   }

    @Override
    public void onBackPressed() {
        // Only the default back behaviour runs, which finishes this screen.
        super.onBackPressed();

    }

}
