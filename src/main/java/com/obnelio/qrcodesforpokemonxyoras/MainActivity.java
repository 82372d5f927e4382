/*
 * Builds a spinner of numbered entries whose labels come from string resources, and shows a QR
 * drawable and a cropped icon for whichever entry is picked, both found by name at runtime. The
 * chosen code is kept in the shared field pokecode: updateView sets it first, then calls updateQR
 * and updateIcon. The checkbox handler reuses that code to switch between the plain QR drawable
 * and its "s"-suffixed form. Failed lookups fall back to fixed images and the marker "Cho".
 */
package com.obnelio.qrcodesforpokemonxyoras;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
	
	private ArrayList<String> names;
	private Spinner spinner;
	private ImageView qrcode;
    private ImageView iconpoke;
	private String pokecode;
    private boolean isShiny;
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		names = new ArrayList<String>();
		isShiny = false;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Position 0 is a placeholder whose first three characters, "Cho", match no code, so
		// picking it ends in updateView's fallback.
		names.add("Choose pokemon here");
		
		// Codes are zero-padded to three digits, e.g. 7 becomes "007" and 42 becomes "042", and
		// each label is the string resource named "qr" plus that code.
		for(Integer i = 1; i <= 721; i++){
			
			// 201 becomes 26 entries, 201a to 201z, plus 201em; pokecode is then left as 201qm,
			// which the shared add at the end of the loop appends, giving 28 entries.
			if (i==201)
			{
					
				char l;
				
				
				for(l = 'a'; l <= 'z'; l++){
					
					pokecode = i.toString()+l;	
					names.add(pokecode+" - "+getString(getResources().getIdentifier("qr"+pokecode,"string",getPackageName())));
				}
				
				pokecode = i.toString()+"em";	
			    names.add(pokecode+" - "+getString(getResources().getIdentifier("qr"+pokecode,"string",getPackageName())));
			    pokecode = i.toString()+"qm";	
			}
			else if (i<100)
			{
				if (i<10)
					pokecode = "00"+i.toString();
				else
					pokecode = "0"+i.toString();
			}
			else
				pokecode = i.toString();
			
			names.add(pokecode+" - "+getString(getResources().getIdentifier("qr"+pokecode, "string", getPackageName())));
			
		}
		
		spinner = findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);
		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, names);
		spinner.setAdapter(adapter);
		
		qrcode = findViewById(R.id.imageView);
		
		iconpoke = findViewById(R.id.imageView2);
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the checkbox after the framework restores view state, so isShiny matches the box
		// the user sees.
		isShiny = ((CheckBox) findViewById(R.id.checkBox)).isChecked();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
		updateView(parent, view, pos, id);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	private void updateView(AdapterView<?> parent, View view, int pos,
			long id)
	{
        // The code is the first three characters of the label, except for 201 variants: in "201a -
        // ..." index 4 is a space, so four characters are kept, while "201em - ..." keeps five.
        pokecode = ((String) parent.getItemAtPosition(pos)).substring(0, 3);
		try{
			
			if (pokecode.equals("201"))
			{
				if (((String) parent.getItemAtPosition(pos)).charAt(4) ==  ' ')
					pokecode = ((String) parent.getItemAtPosition(pos)).substring(0, 4);
				else
					pokecode = ((String) parent.getItemAtPosition(pos)).substring(0, 5);
			}
			
		    updateQR();			
		    updateIcon();
		}
		catch (Exception e) {

            // Reached on any exception from the two updates, including picking the placeholder.
            qrcode.setImageResource(R.drawable.intro);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.oak);
            Bitmap pokeicon;
            try
            {
                 // Crops the top-left 128x128 pixels; if the bitmap is smaller, createBitmap
                 // throws IllegalArgumentException and a 64x64 crop is tried instead.
                 pokeicon = Bitmap.createBitmap(icon, 0, 0, 128, 128, null, false);
                iconpoke.setImageBitmap(pokeicon);
            }
            catch (IllegalArgumentException f)
            {
                 pokeicon = Bitmap.createBitmap(icon, 0, 0, 64, 64, null, false);
                 iconpoke.setImageBitmap(pokeicon);

            }

            // The "Cho" marker makes later checkbox toggles leave the QR image alone.
            pokecode = "Cho";

		}
	}
	
	/**
	 * Stores the new checkbox state and redraws only the QR image, keeping the current pokecode.
	 */
	public void onCheckboxClicked(View view) {
	    // Is the view now checked?
	    boolean checked = ((CheckBox) view).isChecked();
	    
	    // Check which checkbox was clicked
	    switch(view.getId()) {
	        case R.id.checkBox:
	            if (checked)
	            	{
		            	isShiny = true;
		            	updateQR();
		            	
	            	}
	            else
	            {
		            isShiny = false;
		            updateQR();
	            }
	            break;	        
	    }
	}
	
	/**
	 * Any failure except the size case propagates to updateView's fallback.
	 */
	private void updateIcon()
	{
		Bitmap icon = BitmapFactory.decodeResource(getResources(),
			    getResources().getIdentifier("icon"+pokecode,"drawable",getPackageName()));
            Bitmap pokeicon;
            try
            {
                 pokeicon = Bitmap.createBitmap(icon, 0, 0, 128, 128, null, false);
                iconpoke.setImageBitmap(pokeicon);
            }
            catch (IllegalArgumentException e)
            {
                pokeicon = Bitmap.createBitmap(icon, 0, 0, 64, 64, null, false);
                iconpoke.setImageBitmap(pokeicon);

            }


	}
	
	private void updateQR()
	{
		try{
			if(!(pokecode.substring(0, 2).equals("Ch")))
			{
				// When shiny, 201 variants other than 201a show qr000 rather than an "s"-suffixed
				// drawable.
				if (pokecode.substring(0, 3).equals("201") && isShiny && !(pokecode.equals("201a")))
					qrcode.setImageResource(getResources().getIdentifier("qr000","drawable",getPackageName()));		    
				else if (isShiny)
					qrcode.setImageResource(getResources().getIdentifier("qr"+pokecode+"s","drawable",getPackageName()));		    
				else
					qrcode.setImageResource(getResources().getIdentifier("qr"+pokecode,"drawable",getPackageName()));
			}
		}
		catch (Exception e)
		{
			// Used when pokecode is too short to slice or setting the image fails.
			qrcode.setImageResource(getResources().getIdentifier("qr000","drawable",getPackageName()));		    
		}

	}
}
