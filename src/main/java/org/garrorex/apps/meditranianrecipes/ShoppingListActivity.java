/*
 * Shows the shopping items stored through DatabaseHandler in a ListView and lets the user add new
 * ones. onCreate reads all items once and hands them to ShoppingListActivityAdapter with the list,
 * the empty-state text and the image, which the adapter toggles when rows are deleted. onResume
 * swaps a fresh database read into the current adapter, so it redraws with the latest stored
 * items. The add icon opens a dialog, and on confirm the trimmed inputs are saved as a new item
 * and the list is rebuilt with a new adapter over a fresh read.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ShoppingListActivity extends AppCompatActivity {
  ListView lv;
  List<ShoppingItem> contacts;
  DatabaseHandler db;
  ShoppingListActivityAdapter adapter;
   ShoppingItem sItem;
  Context mContext;
  TextView txt;
  ImageView add_item,img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        add_item=(ImageView)findViewById(R.id.add_recipes_data);
        mContext=this;
        txt=(TextView)findViewById(R.id.empty) ;
        img=(ImageView)findViewById(R.id.shoppingimage);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only shows a snackbar and does not add an item.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Kept in a field because onResume rereads through it.
        db = new DatabaseHandler(this);
        // Reading all contacts
        contacts= db.getAllContacts();

        Log.d("Reading: ", Integer.toString(contacts.size()));
        lv= (ListView)findViewById(R.id.listView);
        // The empty-state views are passed in so the adapter can show or hide them after a row is
        // deleted.
        adapter= new ShoppingListActivityAdapter(ShoppingListActivity.this,contacts,lv,txt,img);
         lv.setAdapter(adapter);
        // Logs each stored item's id, recipe reference and ingredient text, using the labels as
        // they stand in the string.
        for(ShoppingItem shop : contacts) {
            String log = "Id: "+shop.get_id()+" ,Name: " + shop.getRecipeRefrence() + " ,Phone: " + shop.shoppingItem;
            // Writing Contacts to log
            Log.d("Name: ", log);
        }
        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddItemDialog();

            }
        });

    }

    @Override
    public void onResume()  {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the items are read twice;
        // swapItems replaces the list in whichever adapter is current and redraws.
        adapter.swapItems(db.getAllContacts());

    }

    public void showAddItemDialog() {

        LayoutInflater li = getLayoutInflater();
        // Dialog view for adding a shopping item
        View layout = li.inflate(R.layout.recipedata,null);

        // editText3 holds the recipe reference and editText4 the ingredient.
        final EditText recipe = (EditText) layout.findViewById(R.id.editText3);
        final EditText ingredient=(EditText) layout.findViewById(R.id.editText4);
        ImageView closeDialog=(ImageView)layout.findViewById(R.id.close);
        final Button add_rep=(Button)layout.findViewById(R.id.add) ;

        final Dialog dialog = new Dialog(ShoppingListActivity.this);
        // The title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A cancel such as the back key closes the dialog without saving anything.
        dialog.setCancelable(true);
        dialog.show();

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        add_rep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on trimmed text, as stored. On empty input the dialog stays open
                // and a toast is shown.
                if(TextUtils.isEmpty(recipe.getText().toString().trim())||TextUtils.isEmpty(ingredient.getText().toString().trim())){
                    Toast.makeText(ShoppingListActivity.this,"Enter Some Information",Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // This local handler shadows the field and is the one the Runnable below reads
                // from.
                final DatabaseHandler db = new DatabaseHandler(mContext);
                ShoppingItem sItem = new ShoppingItem();
                sItem.setShoppingItem(ingredient.getText().toString().trim());
                sItem.setRecipeRefrence(recipe.getText().toString().trim());
                db.addContact(sItem);
                // The click already runs on the UI thread, so runOnUiThread runs the Runnable at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An item was just saved, so the empty-state text and image are hidden.
                        txt.setVisibility(View.INVISIBLE);
                        img.setVisibility(View.INVISIBLE);
                        contacts= db.getAllContacts();
                        // The new adapter replaces the field, so later onResume calls swap items
                        // into this one.
                        adapter= new ShoppingListActivityAdapter(ShoppingListActivity.this,contacts,lv,txt,img);
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        });
    }
}
