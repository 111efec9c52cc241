/*
 * Supplies an adapter view with one square logo cell per puzzle of a chosen level, drawing images
 * from fourteen fixed tables of drawable ids. The constructor picks the table for a 1-based level
 * number, and setData later supplies that level's puzzles. getView then pairs position n with
 * table entry n and puzzle n, loads the image through the shared ImageLoader, and shows a
 * checkmark on finished puzzles. The static getImage reads the same tables without needing an
 * adapter instance.
 */
package com.car.logo.quiz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.car.logo.quiz.R;
import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.utils.AppLog;
import com.car.logo.quiz.utils.GameStatus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LevelDetailAdapter extends BaseAdapter {

	/**
	 * Logo tables for levels 1 to 14, each holding fifteen drawable ids. The index within a table
	 * is the puzzle's position in its level, so reordering entries changes which logo a puzzle
	 * shows in both getView and getImage.
	 */
	private static int[] firstLevel = { R.drawable.logo_ford,
			R.drawable.logo_audi, R.drawable.logo_skoda,
			R.drawable.logo_citroen, R.drawable.logo_mercedes,
			R.drawable.logo_chevrolet, R.drawable.logo_volkswagen,
			R.drawable.logo_suzuki, R.drawable.logo_ferrari,
			R.drawable.logo_bricklin, R.drawable.logo_daewoo,
			R.drawable.logo_kia,
			R.drawable.logo_honda,
			R.drawable.logo_hundai,
			R.drawable.logo_yamaha
		};

	private static int[] secLevel = { R.drawable.logo_toyota,
			R.drawable.logo_chrysler, R.drawable.logo_mazda,
			R.drawable.logo_iveco, R.drawable.logo_opel,
			R.drawable.logo_maserati, R.drawable.logo_volvo,
			R.drawable.logo_kenworth, R.drawable.logo_daimler,
			R.drawable.logo_corvette, R.drawable.logo_chery,
			R.drawable.logo_peterbilt,
			R.drawable.logo_fiat,
			R.drawable.logo_lancia,
			R.drawable.logo_tata
	};

	private static int[] thirdLevel = { R.drawable.logo_isuzu,
			R.drawable.logo_jeep, R.drawable.logo_kawasaki,
			R.drawable.logo_lexus, R.drawable.logo_mitsubishi,
			R.drawable.logo_lincoln, R.drawable.logo_peugeot,
			R.drawable.logo_renault, R.drawable.logo_subaru,
			R.drawable.logo_infiniti, R.drawable.logo_aston_martin,
			R.drawable.logo_acura, 
			R.drawable.logo_mahindra, 
			R.drawable.logo_hino,
			R.drawable.logo_holden
		};

	private static int[] fourthLevel = { R.drawable.logo_koenigsegg,
			R.drawable.logo_brabus, R.drawable.logo_astra,
			R.drawable.logo_aixam, R.drawable.logo_dacia,
			R.drawable.logo_luxgen, R.drawable.logo_ib, R.drawable.logo_lada,
			R.drawable.logo_seat, R.drawable.logo_steyer,
			R.drawable.logo_vauxhall, R.drawable.logo_zastava,
			R.drawable.logo_tesla, R.drawable.logo_rolls_royce,
			R.drawable.logo_bmw
	};
	
	private static int[] fifthLevel = { 
		R.drawable.logo_jaguar,
		R.drawable.logo_porsche,
		R.drawable.logo_vector,
		R.drawable.logo_aptera,
		R.drawable.logo_ac_propulsion,
		R.drawable.logo_polaris,
		R.drawable.logo_geo,
		R.drawable.logo_bristol,
		R.drawable.logo_temsa,
		R.drawable.logo_karsan,
		R.drawable.logo_thairung,
		R.drawable.logo_taura,
		R.drawable.logo_fap,
		R.drawable.logo_uaz,
		R.drawable.logo_fso
	};
	
	private static int[] sixthLevel = { 
		R.drawable.logo_dina,
		R.drawable.logo_hero,
		R.drawable.logo_matra,
		R.drawable.logo_ligier,
		R.drawable.logo_hommell,
		R.drawable.logo_new_flyer,
		R.drawable.logo_brp,
		R.drawable.logo_magna,
		R.drawable.logo_agrale,
		R.drawable.logo_puch,
		R.drawable.logo_ktm_racing,
		R.drawable.logo_ika,
		R.drawable.logo_hosv,
		R.drawable.logo_mclaren,
		R.drawable.logo_dastun
	};
	
	private static int[] seventhLevel = { 
		R.drawable.logo_daihastu,
		R.drawable.logo_bajaj,
		R.drawable.logo_eicher,
		R.drawable.logo_tvs,
		R.drawable.logo_ashok_leyland,
		R.drawable.logo_premier,
		R.drawable.logo_man,
		R.drawable.logo_ikco,
		R.drawable.logo_melkus,
		R.drawable.logo_oldsmobile,
		R.drawable.logo_fpv,
		R.drawable.logo_hillman,
		R.drawable.logo_nask,
		R.drawable.logo_international_harvester,
		R.drawable.logo_gem
	};
	
	private static int[] eighthLevel = { 
		R.drawable.logo_buick,
		R.drawable.logo_zenvo,
		R.drawable.logo_jensen,
		R.drawable.logo_ssangyong,
		R.drawable.logo_rossion,
		R.drawable.logo_radical,
		R.drawable.logo_troller,
		R.drawable.logo_caterham,
		R.drawable.logo_mini,
		R.drawable.logo_diahstu,
		R.drawable.logo_hafei,
		R.drawable.logo_ascari,
		R.drawable.logo_ariel,
		R.drawable.logo_reva,
		R.drawable.logo_siata_torina
	};
	
	private static int[] ninthLevel = { 
		R.drawable.logo_dr,
		R.drawable.logo_american_motors,
		R.drawable.logo_mercury,
		R.drawable.logo_autobacs,
		R.drawable.logo_minardi,
		R.drawable.logo_foton,
		R.drawable.logo_hispano,
		R.drawable.logo_greatwall,
		R.drawable.logo_coda,
		R.drawable.logo_perodua,
		R.drawable.logo_naza,
		R.drawable.logo_facel,
		R.drawable.logo_western_star,
		R.drawable.logo_artega,
		R.drawable.logo_eagle
	};
	
	private static int[] tenthLevel = { 
		R.drawable.logo_pgo,
		R.drawable.logo_ginettr,
		R.drawable.logo_proton,
		R.drawable.logo_piaggio,
		R.drawable.logo_rambler,
		R.drawable.logo_rover,
		R.drawable.logo_lotus,
		R.drawable.logo_wiesmann,
		R.drawable.logo_westfield,
		R.drawable.logo_triumph,
		R.drawable.logo_lister,
		R.drawable.logo_british_leyland,
		R.drawable.logo_ducati,
		R.drawable.logo_smart,
		R.drawable.logo_think
	};
	
	private static int[] eleventhLevel = { 
		R.drawable.logo_daf,
		R.drawable.logo_franklin,
		R.drawable.logo_geely,
		R.drawable.logo_elfin,
		R.drawable.logo_willys,
		R.drawable.logo_ldv,
		R.drawable.logo_liaz,
		R.drawable.logo_packard,
		R.drawable.logo_zimmer,
		R.drawable.logo_callaway,
		R.drawable.logo_shelby,
		R.drawable.logo_scania,
		R.drawable.logo_brilliance_auto,
		R.drawable.logo_lagonda,
		R.drawable.logo_isilera
	};
	
	private static int[] twelthLevel = { 
		R.drawable.logo_parskhodro,
		R.drawable.logo_alpine,
		R.drawable.logo_jawa,
		R.drawable.logo_navistar,
		R.drawable.logo_avia,
		R.drawable.logo_kamaz,
		R.drawable.logo_bugatti,
		R.drawable.logo_mansory,
		R.drawable.logo_aro,
		R.drawable.logo_zagato_milano,
		R.drawable.logo_tatra,
		R.drawable.logo_spyker,
		R.drawable.logo_scion,
		R.drawable.logo_ruf,
		R.drawable.logo_pagani
	};
	
	private static int[] thirteenLevel = {
		R.drawable.logo_morgan,
		R.drawable.logo_marcos,
		R.drawable.logo_gumpert,
		R.drawable.logo_tvr,
		R.drawable.logo_erf,
		R.drawable.logo_alfa_romeo,
		R.drawable.logo_abarth,
		R.drawable.logo_mg,
		R.drawable.logo_amg,
		R.drawable.logo_land_rover,
		R.drawable.logo_robur,
		R.drawable.logo_ford_mustang,
		R.drawable.logo_carlsson,
		R.drawable.logo_figo_arey,
		R.drawable.logo_caparo
	};
	
	private static int[] fourteenLevel = {
		R.drawable.logo_cadillac,
		R.drawable.logo_bentley,
		R.drawable.logo_bufori,
		R.drawable.logo_mitsuoka,
		R.drawable.logo_mastretta,
		R.drawable.logo_duesenberg,
		R.drawable.logo_elva,
		R.drawable.logo_saab,
		R.drawable.logo_hennessey,
		R.drawable.logo_unimog,
		R.drawable.logo_innocenti,
		R.drawable.logo_marussia,
		R.drawable.logo_saleen,
		R.drawable.logo_plymouth,
		R.drawable.logo_bertone
	};
	
	
	private Context mContext;
	/**
	 * Holds a reference to one of the static tables, not a copy, so writing through it would
	 * change that table for every adapter and for getImage.
	 */
	int[] selectedImageArray;
	private List<Puzzle> puzzleList;
	/**
	 * Side length in pixels, applied to both width and height of each logo view.
	 */
	private int width;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	

	/**
	 * pos is the 1-based level number passed on to initSelectedArray.
	 */
	public LevelDetailAdapter(Context context, int pos, int width) {
		this.mContext = context;
		this.width = width;
		imageLoader = ImageLoader.getInstance();
		// The icon drawable is shown while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel and
		// has no alpha.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		initSelectedArray(pos);
	}
	
	/**
	 * Maps level 1 to firstLevel and so on up to 14 to fourteenLevel. For any other value no case
	 * matches, and selectedImageArray keeps its default null.
	 */
	private void initSelectedArray(int pos){
		switch (pos){
		case 1 : 
			this.selectedImageArray = firstLevel;
			break;
		case 2 : 
			this.selectedImageArray = secLevel;
			break;
		case 3 :
			this.selectedImageArray = thirdLevel;
			break;
		case 4 :
			this.selectedImageArray = fourthLevel;
			break;
		case 5 : 
			this.selectedImageArray = fifthLevel;
			break;
		case 6 : 
			this.selectedImageArray = sixthLevel;
			break;
		case 7 : 
			this.selectedImageArray = seventhLevel;
			break;
		case 8 : 
			this.selectedImageArray = eighthLevel;
			break;
		case 9 : 
			this.selectedImageArray = ninthLevel;
			break;
		case 10 : 
			this.selectedImageArray = tenthLevel;
			break;
		case 11 : 
			this.selectedImageArray = eleventhLevel;
			break;
		case 12 : 
			this.selectedImageArray = twelthLevel;
			break;
		case 13 : 
			this.selectedImageArray = thirteenLevel;
			break;
		case 14 : 
			this.selectedImageArray = fourteenLevel;
			break;
		}
	}

	/**
	 * A null list is ignored and the previous data stays. Otherwise the list is stored by
	 * reference, and notifyDataSetChanged makes the view call getCount and getView again.
	 */
	public void setData(List<Puzzle> puzzleList) {
		if (puzzleList != null) {
			this.puzzleList = puzzleList;
			this.notifyDataSetChanged();
			AppLog.i("set data executed " + puzzleList.size());
		}
	}
	
	/**
	 * Returns 0 until setData has supplied a list, so the view asks for no cells before then.
	 */
	public int getCount() {
		return puzzleList == null ? 0 : puzzleList.size();
	}

	/**
	 * Needs setData to have run first; positions outside the list throw from the list lookup.
	 */
	public Object getItem(int pos) {
		return puzzleList.get(pos);
	}

	/**
	 * The position doubles as the id, so ids are not stable if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}
	


	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageView imageView;
		ImageView checkImageView;
		
		AppLog.i("getView executed : " + pos);
		// A new view is inflated only when none is offered for reuse. Its size, holder and
		// animation are set up once here.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_categorydetail_layout,
					parent, false);
			imageView = (ImageView) convertView.findViewById(R.id.itemLogoImageView);
			checkImageView = (ImageView) convertView.findViewById(R.id.checkImage);
			RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			// Both dimensions take the same value, which keeps every logo cell square.
			imageLayout.width = this.width;
			imageLayout.height = this.width;
			imageView.setLayoutParams(imageLayout);
			ViewHolder holder = new ViewHolder();
			holder.imageView = imageView;
			holder.checkImageView = checkImageView;
			// The appearing animation runs only for freshly inflated cells, not for recycled ones.
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.apearing_animation);
			holder.imageView.setAnimation(animation);
			holder.imageView.startAnimation(animation);
			convertView.setTag(holder);
			
		} else {
			// Recycled views carry their ViewHolder as the tag, which avoids repeating the
			// findViewById lookups.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			imageView = holder.imageView;
			checkImageView = holder.checkImageView;
		}
		// Universal Image Loader resolves "drawable://" URIs to app resources
		final String imageURI = "drawable://" + selectedImageArray[pos];
		// pos indexes both the logo table and puzzleList, so the puzzle list must not be longer
		// than the table's fifteen entries. For example, pos 3 in level 2 loads the drawable id
		// stored in secLevel[3].
		imageLoader.displayImage(imageURI, imageView, options);
		Puzzle puzzle = puzzleList.get(pos);
		// The checkmark is reset first because a recycled view may still show it from an earlier
		// puzzle. It is shown only when the puzzle is finished.
		checkImageView.setVisibility(View.INVISIBLE);
		if (puzzle.getState() == GameStatus.FINISHED.status()){
			checkImageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * selectedArray is the 1-based level and selectedImage the 0-based position. For example,
	 * getImage(3, 0) returns thirdLevel[0], the logo_isuzu id. A level outside 1 to 14 yields 0,
	 * while a position outside 0 to 14 throws ArrayIndexOutOfBoundsException.
	 */
	public static int getImage(int selectedArray, int selectedImage){
		return selectedArray == 1 ? firstLevel[selectedImage] : 
			selectedArray == 2 ? secLevel[selectedImage] :
			selectedArray == 3 ? thirdLevel[selectedImage] :
			selectedArray == 4 ? fourthLevel[selectedImage] :
			selectedArray == 5 ? fifthLevel[selectedImage] :
			selectedArray == 6 ? sixthLevel[selectedImage] :
			selectedArray == 7 ? seventhLevel[selectedImage] :
			selectedArray == 8 ? eighthLevel[selectedImage] :
			selectedArray == 9 ? ninthLevel[selectedImage] :
			selectedArray == 10 ? tenthLevel[selectedImage] :
			selectedArray == 11 ? eleventhLevel[selectedImage] :
			selectedArray == 12 ? twelthLevel[selectedImage] :
			selectedArray == 13 ? thirteenLevel[selectedImage] :
			selectedArray == 14 ? fourteenLevel[selectedImage] : 0;
	}

	/**
	 * Keeps a cell's two child views; it is stored as the cell's tag so recycled cells skip the
	 * lookups.
	 */
	private static final class ViewHolder {
		ImageView imageView;
		ImageView checkImageView;
	}

}
