/*
 * Stores and reads string values in the private shared-preferences file "mp". Each save returns
 * the same object so calls can be chained.
 */
package com.ralrefen.fgs;

import android.content.Context;
import android.content.SharedPreferences;

public class Data
{

	
	Context context;

public Data(Context context)
{
this.context=context;
}	
//SAVE KEY VALUE (STRING)
public Data saveStringpreferences(String key,String value)
	{
				SharedPreferences preferences=context.getSharedPreferences("mp",context.MODE_PRIVATE);
				SharedPreferences.Editor editor=preferences.edit();
				// The key is removed and committed before the new value is put and committed, so
				// each save makes two synchronous writes.
				editor.remove(key);
				editor.commit();
				editor.putString(key,value);
				editor.commit();
				return this;
	}
//GET VALUE USING KEY (STRING)
public String getStringpreferences(String key,String def)
	{
        return context.getSharedPreferences("mp",context.MODE_PRIVATE).getString(key,def);
	}

}
