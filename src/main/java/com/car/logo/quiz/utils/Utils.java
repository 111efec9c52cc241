/*
 * Static helpers for display size, connectivity, int/byte array packing, level puzzle ranges and
 * version-change detection. They share no state. The one exception is checkIfVersionCodeChanged,
 * which keeps the last seen version code in default SharedPreferences under "versionCode".
 */
package com.car.logo.quiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class Utils {

	 /**
	  * Treats the input as dp and returns pixels, truncated toward zero.
	  * For example, 10 at density 2.0 gives 20.
	  */
	 public static int convertDptoPixel(Context mContext,float dp){
	        
	        DisplayMetrics metrics=mContext.getResources().getDisplayMetrics();
	        float px=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	        return (int)px;
	    }
	 
	 
	/**
	 * True only when an active network exists and reports connected; no active network gives
	 * false.
	 */
	public static boolean isInternetConnected(Context context) {

	    	ConnectivityManager conMgr = (ConnectivityManager) context
	    			.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

	    	if (activeNetwork != null && activeNetwork.isConnected()) {
	    		return true;
	    	} else {
	    		return false;
	    	}	    
	    }
  
	  
	    /**
	     * Width in pixels of the default display, read through the deprecated Display.getWidth.
	     */
	    @SuppressWarnings("deprecation")
		public static int getScreenWidth(Activity activity)
	    {
	    	Display display = activity.getWindowManager().getDefaultDisplay();	    
	    	return display.getWidth();
	    	
	    }



    		/**
    		 * Packs each int into four bytes, most significant byte first, which is ByteBuffer's
    		 * default big-endian order. For example, 0x01020304 becomes bytes 1, 2, 3, 4, and the
    		 * result has pixels.length * 4 bytes.
    		 */
    		public static byte[] convertInttoByte(int[] pixels){
	    			
	    			ByteBuffer byteBuf= ByteBuffer.allocate(pixels.length*4);
	    			IntBuffer intBuf= byteBuf.asIntBuffer();
	    			intBuf.put(pixels);
	    			

	    			return byteBuf.array();
	    		}

	    	/**
	    	 * Inverse of convertInttoByte: it reads each group of four bytes big-endian. Masking
	    	 * with 0xFF stops sign extension, so byte -1 adds 255 rather than all ones. Bytes past
	    	 * the last full group of four are dropped, so 10 bytes give 2 ints.
	    	 */
	    	public static int[] convert(byte [] buf){
	    		int[] intArr = new int[buf.length / 4];
	    		int offset = 0;
	    		for(int i = 0; i<intArr.length; i++){
	    			intArr[i] =  ( buf[3 + offset]&0xFF) 
	    			           | ((buf[2 + offset]&0xFF) << 8) 
	    			           | ((buf[1 + offset]&0xFF) << 16) 
	    			           | ((buf[0 + offset]&0xFF) << 24);
	    			offset += 4;
	    		}
	    		return intArr;
	    	}


    /**
     * First puzzle number of a level, equal to 15 * (level - 1) + 1, so level 3 gives 31. Levels
     * outside 1 to 14 give 0.
     */
    public static int getLevelMin(int selectedLevel){

        int levelMin=0;
        if(selectedLevel==1){
            levelMin=1;
        }else  if(selectedLevel==2){
            levelMin=16;
        }else  if(selectedLevel==3){
            levelMin=31;
        }else  if(selectedLevel==4){
            levelMin=46;
        }else if(selectedLevel==5){
            levelMin=61;
        }else if(selectedLevel==6){
            levelMin=76;
        }else if(selectedLevel==7){
            levelMin=91;
        }else if(selectedLevel==8){
            levelMin=106;
        }else if(selectedLevel==9){
            levelMin=121;
        }else if(selectedLevel==10){
            levelMin=136;
        }else if(selectedLevel==11){
            levelMin=151;
        }else if(selectedLevel==12){
            levelMin=166;
        }else if(selectedLevel==13){
            levelMin=181;
        }else if(selectedLevel==14){
            levelMin=196;
        }

        return levelMin;
    }

    /**
     * Last puzzle number of a level, equal to 15 * level, so level 3 gives 45. Levels outside 1 to
     * 14 give 0.
     */
    public static int getLevelMax(int selectedLevel){

        int levelMax=0;
        if(selectedLevel==1){
            levelMax=15;
        }else  if(selectedLevel==2){
            levelMax=30;
        }else  if(selectedLevel==3){
            levelMax=45;
        }else  if(selectedLevel==4){
            levelMax=60;
        }else if(selectedLevel==5){
            levelMax=75;
        }else if(selectedLevel==6){
            levelMax=90;
        }else if(selectedLevel==7){
            levelMax=105;
        }else if(selectedLevel==8){
            levelMax=120;
        }else if(selectedLevel==9){
            levelMax=135;
        }else if(selectedLevel==10){
            levelMax=150;
        }else if(selectedLevel==11){
            levelMax=165;
        }else if(selectedLevel==12){
            levelMax=180;
        }else if(selectedLevel==13){
            levelMax=195;
        }else if(selectedLevel==14){
            levelMax=210;
        }

        return levelMax;
    }

	 /**
	  * Returns true only when the installed version code is higher than the saved one, and in that
	  * case saves the new code.
	  */
	 public static boolean checkIfVersionCodeChanged(Context mContext){

	        int currentVersionCode=0;
	        boolean status=false;
	        try {
	            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
	            currentVersionCode = pInfo.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }

	        SharedPreferences mPrefs= PreferenceManager.getDefaultSharedPreferences(mContext);

	        // A stored 0 means no earlier run was recorded, so the current code is saved and false
	        // is returned; the first launch therefore never counts as a change. If the version
	        // lookup failed, 0 is written and the next call takes this branch again.
	        if(mPrefs.getInt("versionCode",0)==0){
	            SharedPreferences.Editor editor = mPrefs.edit();
	            editor.putInt("versionCode",currentVersionCode);
	            editor.commit();
	        }

	        else{
	            int previousVersionCode=mPrefs.getInt("versionCode", 0);

	            // A lower or equal code leaves the stored value untouched. For example, with 5
	            // stored, a current code of 7 returns true and stores 7, while a current code of 5
	            // returns false.
	            if(currentVersionCode>previousVersionCode){
	                status=true;
	                SharedPreferences.Editor editor = mPrefs.edit();
	                editor.putInt("versionCode",currentVersionCode);
	                editor.commit();
	            }


	} return status;
    }
}
