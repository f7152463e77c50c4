/*
 * Reads theatre image entries from a JSON response into two parallel lists, where index i in
 * hall_id and hall_images belongs to the same entry.
 */
package com.tr.galtebex.Volley;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheaterImage {
	public static int ARRAY_SIZE=6;
	public  ArrayList<String> hall_images=new ArrayList<String>();
	
	public  ArrayList<String> hall_id=new ArrayList<String>();
	public TheaterImage()
	{}
	
	public void parseJSON(JSONObject response)
	{
		String ids="";
		try {
			String theatre_images=response.getString("theatre_images");
			Log.d("volley ball",theatre_images);
			// The theatre_images value is a string holding JSON, so it is parsed a second time to
			// reach count and data.
			JSONObject job=new JSONObject(theatre_images);
		    int   count =	job.getInt("count");
		    Log.d("count count count count ",String.valueOf(count));
		    if(count==0)
		    {
		    	Log.d("error:", "error  images");
		    }
		    else
		    {
		    	JSONArray array=job.getJSONArray("data");
		    	
		    	// Always reads exactly ARRAY_SIZE entries; with fewer than six in data,
		    	// getJSONObject throws, the catch below prints it, and the lists keep only the
		    	// entries added before that point.
		    	for(int i=0;i<ARRAY_SIZE;i++)
		    	{
		    	
			    	JSONObject c=array.getJSONObject(i);
			    	 int id=c.getInt("id");
			    		 ids=String.valueOf(id);
			    		Log.d("id id id id id id id id id ", ids);
			    	   String images= c.getString("parent_image");
			    	    Log.d("testing testing",images);
					   
					     hall_id.add(ids);
					   hall_images.add(images);
		    	}
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
