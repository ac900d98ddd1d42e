/*
 * Binds shopping items to list rows that show a recipe reference and an ingredient, and deletes an
 * item when its row is tapped. The item list is held in a static field, so every instance shares
 * whichever list was last passed to a constructor or to swapItems. After a delete, the click
 * handler rereads the database and sets a new adapter on the same ListView. It shows the
 * empty-state text and image only when no items remain.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ShoppingListActivityAdapter extends BaseAdapter
{
	/**
	 * The data array.
	 */
	private static List<ShoppingItem> listContact;
	Context mContext;
	DatabaseHandler db;
	List<ShoppingItem> contacts;
	/**
	 * The inflater used to turn XML into Views
	 */
	private LayoutInflater mInflater;

	TextView emptyText;
	ListView listView;
	ImageView emptyImage;
    String extractedIntegers;

	/**
	 * Sets no fields, so the instance reads whatever list was last stored statically.
	 */
	public ShoppingListActivityAdapter()
	{

	}
	public ShoppingListActivityAdapter(Context context, List<ShoppingItem> array,ListView listView, TextView emptyText, ImageView emptyImage)
	{
		super();

		// Assigning the static field changes the list for every existing instance too.
		listContact = array;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listView=listView;
		this.emptyImage=emptyImage;
		this.emptyText=emptyText;
		this.db = new DatabaseHandler(mContext);
	}

	/**
	 * @return The size of the array
	 */
	public int getCount()
	{
		return listContact.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position)
	{
		return listContact.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position)
	{
		// A row's id is simply its position in the list.
		return position;
	}

	/**
	 * Recycles rows as user scrolls. If a row is made visible that already exists, it will not be
	 * recreated.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			// A holder is attached only to newly inflated rows, so recycled rows skip the
			// findViewById lookups.
			convertView = mInflater.inflate(R.layout.shopinglistitem, null);

			holder = new ViewHolder();

			holder.recipeRefrence= (TextView) convertView.findViewById(R.id.reciperefrence);
			holder.shopingIngredient = (TextView) convertView.findViewById(R.id.ingredientitem);
		 holder.minusButton=(ImageView)convertView.findViewById(R.id.minusbutton);
			holder.shp=(ImageView)convertView.findViewById(R.id.shoppingimage);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// position indexes the shared listContact, so both texts come from the item drawn at that
		// row.
		holder.recipeRefrence.setText(listContact.get(position).getRecipeRefrence());
		holder.shopingIngredient.setText(listContact.get(position).getShoppingItem());
       // Tapping a row deletes its item and rebuilds the list
       convertView.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View view) {
		            	// position indexes listContact, the list the rows are drawn from.
		            	db.deleteContact(listContact.get(position));
		            	// The list is reread after the delete, so the rebuilt adapter never shows
		            	// the removed item.
		            	contacts= db.getAllContacts();
		            	// Constructing this adapter also replaces the shared static list with the
		            	// fresh read.
		            	ShoppingListActivityAdapter adapter=new ShoppingListActivityAdapter(mContext,contacts,listView,emptyText,emptyImage);
		              // For example, deleting the last item leaves an empty read, so the
		              // empty-state text and image become visible.
		              if(contacts.isEmpty()){
						  emptyText.setVisibility(View.VISIBLE) ;
						  emptyImage.setVisibility(View.VISIBLE) ;

					  } else {
						emptyText.setVisibility(View.INVISIBLE) ;
						emptyImage.setVisibility(View.INVISIBLE) ;
					  }
		            	listView.setAdapter(adapter);
		            	adapter.notifyDataSetChanged();
		            }
		        });
		        
		return convertView;

	}

	/**
	 * Redraws from the current list without replacing it.
	 */
	public void updateList(){
		notifyDataSetChanged();
	}




	/**
	 * Replaces the shared list and redraws, so no new adapter has to be set on the ListView.
	 */
	public void swapItems(List<ShoppingItem> items){
		listContact = items;
		notifyDataSetChanged();
	}
	/**
	 * Caches a row's views; getView sets only recipeRefrence, shopingIngredient, minusButton and
	 * shp.
	 */
	private class ViewHolder
	{
		TextView recipeRefrence,shopingIngredient,txtempty;
		ImageView del,shp;
		ImageView minusButton ;


	}
}
