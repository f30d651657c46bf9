/*
 * Feeds a list view with news items from its own list rather than the base ArrayAdapter's storage,
 * so addAll, getItem, clear and getCount are overridden together. getItemViewType maps each item's
 * image type to one of three row kinds. getView inflates the matching layout and holder only when
 * no recycled view is passed in; otherwise it reuses the holder kept in the view's tag. The
 * holder's fill then writes the item into the views, and image holders also load the picture with
 * Picasso.
 */
package com.telderel.clubsfoot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.utils.RemoteConfig;
import com.telderel.clubsfoot.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActualitesAdapter extends ArrayAdapter<Actualite> {

	public static final int VIEWTYPE_NORMAL = 0;
	public static final int VIEWTYPE_IMAGE = 1;
	public static final int VIEWTYPE_GRANDE_IMAGE = 2;
	/**
	 * super(context, 0) receives no items, so the base adapter's list stays empty and only this
	 * list is read.
	 */
	private List<Actualite> data = new ArrayList<>();
	
	public ActualitesAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public void addAll(Collection<? extends Actualite> newData){
		data.addAll(newData);
	}


	@Override
	public Actualite getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public void clear(){
		data.clear();
	}

	@Override
	public int getViewTypeCount() {
		// The list keeps recycled views in one pool per type, so this count must exceed every
		// value getItemViewType returns, which is at most 2 here.
		return 4;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		int viewType;
		// image type 0: no image, 2: large image, anything else: regular image
		if (getItem(position).getImageType() == Actualite.IMAGE_TYPE_NONE){
			viewType = VIEWTYPE_NORMAL;
		} else{
			if (getItem(position).getImageType() == Actualite.IMAGE_TYPE_BIG){
				viewType = VIEWTYPE_GRANDE_IMAGE;
			} else {
				viewType = VIEWTYPE_IMAGE;
			}
		}
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled view only comes back for the same view type, so the holder in its tag always
		// matches the layout. A new row builds its holder once and tags it.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			int viewType = getItemViewType(position);
			if (viewType == VIEWTYPE_IMAGE) {
				convertView = inflater.inflate(R.layout.news_row_image, parent, false);
				holder = new HolderImage(convertView);
			} else if (viewType == VIEWTYPE_GRANDE_IMAGE){
				convertView = inflater.inflate(R.layout.news_row_image_grand, parent, false);
				holder = new HolderGrandeImage(convertView);
			} else {
				convertView = inflater.inflate(R.layout.news_row, parent, false);
				holder = new Holder(convertView);
			}
			convertView.setTag(holder);
		} else {
			// All three holder classes extend Holder, so this cast works, and the overriding fill
			// of the actual subclass is the one that runs.
			holder = (Holder) convertView.getTag();
		}
		holder.fill(getItem(position));
		return convertView;
	}

	public class Holder {
		@Bind(R.id.titre) TextView titre;
		@Bind(R.id.fournisseur) TextView fournisseur;
		@Bind(R.id.date) TextView date;
		@Bind(R.id.description) TextView description;

		Holder(View view) {
			ButterKnife.bind(this, view);
		}

		/**
		 * Every view is rewritten on each call because a recycled row still shows the previous
		 * item.
		 */
		public void fill(Actualite news) {
			titre.setText(news.getTitre());
			// An unparsable date is only logged. The date view then keeps whatever text the
			// recycled row already had.
			try {
				date.setText(Utils.formatDate(news.getDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			fournisseur.setText(news.getFournisseur());
			description.setText(news.getDescription());
			// Visibility is set in both branches so that a recycled row hidden for an empty
			// description shows again for the next item.
			if (news.getDescription().equals("")){
				description.setVisibility(View.GONE);
			} else {
				description.setVisibility(View.VISIBLE);
			}
		}
	}

	public class HolderImage extends Holder {
		@Bind(R.id.image) ImageView image;

		HolderImage(View view) {
			super(view);
		}

		@Override
		public void fill(Actualite news) {
			super.fill(news);

			// The image is loaded on every fill, so a recycled row receives the new item's
			// picture.
			Picasso.with(getContext()).load(news.getImageUrl()).into(image);
		}
	}
	
	public class HolderGrandeImage extends HolderImage {

		/**
		 * Differs from HolderImage only in the image height, which is read once from the
		 * RemoteConfig key IMAGE_TRUE_HEIGHT when the row is created. The params are changed in
		 * place, and the cast requires the image's parent to be a LinearLayout.
		 */
		HolderGrandeImage(View view) {
			super(view);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
			params.height = RemoteConfig.getInstance().getInt("IMAGE_TRUE_HEIGHT");
		}
	}

}
